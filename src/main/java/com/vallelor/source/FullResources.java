/*
 * Adds a people count and a time value to the four resource counts, and provides arithmetic over
 * all five counts. toArray lays the counts out by their RESOURSE_TYPES code. compare, diff and
 * getSumOfRes work on that array, and compare and diff write their results back through
 * setByNumber. Results built by compare and diff start from the empty constructor, so their time
 * is 0.
 */
package com.vallelor.source;

import com.vallelor.source.mvp.DesriblableIF;

import java.io.Serializable;

public class FullResources extends Resources implements DesriblableIF, Serializable{

	private long time;
	private int people;
	public FullResources() {
		people = 0;
	}
	
	/**
	 * Reads old_res as wood, stone, iron, food and people at indexes 0 to 4, so the array needs at
	 * least five entries; time stays 0.
	 */
	public FullResources(int[] old_res) {
		super(old_res[0],old_res[1],old_res[2],old_res[3]);
		people = old_res[4];
	}
	
	public FullResources(int wood,int stone,int iron,int food,int people,long time){
		super(wood,stone,iron,food);
		this.time = time;
		this.people = people;
	}
	
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
	
	public int getPeople() {
		return people;
	}
	
	@Override
	public FullResources clone(){
		return new FullResources(wood,stone,iron,food,people,time);
	}
	
	/**
	 * Subtracts second from this for each type: 10 wood minus 15 wood gives -5, and negative
	 * results are kept.
	 */
	public FullResources compare(FullResources second){
		int[] this_array = this.toArray();
		int[] second_array = second.toArray();
		
		FullResources to_return = new FullResources();
		
		for(int i = 0;i < this_array.length;i++){
			to_return.setByNumber(i, this_array[i] - second_array[i]);
		}
		
		return to_return;
		
	}
	
	public int[] toArray(){
		int[] to_return = new int[5];
		
		to_return[RESOURSE_TYPES.WOOD.getCode()] = wood;
		to_return[RESOURSE_TYPES.STONE.getCode()] = stone;
		to_return[RESOURSE_TYPES.IRON.getCode()] = iron;
		to_return[RESOURSE_TYPES.FOOD.getCode()] = food;
		to_return[RESOURSE_TYPES.PEOPLE.getCode()] = people;
		
		return to_return;
	}
	
	
	@Override
	public int getCountbyType(RESOURSE_TYPES type) {
		int count;
		switch (type) {
		case PEOPLE:{
			count = getPeople();
			break;
		}
		default:{
			count = super.getCountbyType(type);
			break;
		}
		}
		return count;
	}
	
	/**
	 * A num outside 0 to 4 makes valueOf return null, and the switch on that null then throws
	 * NullPointerException.
	 */
	public void setByNumber(int num,int value){
		RESOURSE_TYPES res = RESOURSE_TYPES.valueOf(num);
		
		switch (res) {
		case PEOPLE:{
			people = value;
			break;
		}
		case WOOD:{
			wood = value;
			break;
		}
		case STONE:{
			stone = value;
			break;
		}
		case IRON:{
			iron = value;
			break;
		}
		case FOOD:{
			food = value;
			break;
		}
		}
	}
	
	/**
	 * Returns true as soon as any of the five counts is negative, and false when all of them are
	 * zero or more.
	 */
	public boolean isClear(){
		if( wood >= 0
			&&stone >= 0
			&&iron >= 0
			&&food >= 0
			&&people >= 0) return false;
		return true;
	}
	
	@Override
	public boolean isZero() {
		return super.isZero() && people == 0;
	}
	
	/**
	 * Gives, for each type, how much other exceeds this, and 0 otherwise: having 10 wood against
	 * 15 gives 5, and having 20 against 15 gives 0.
	 */
	public FullResources diff(FullResources other){
		FullResources to_send = new FullResources();
		
		int[] have_res = toArray();
		int[] other_res = other.toArray();
		
		for(int i = 0;i < have_res.length;i++){
			int tmp_value = have_res[i] - other_res[i];
			
			tmp_value = tmp_value >= 0 ? 0 :-tmp_value;
			
			to_send.setByNumber(i, tmp_value);
		}
		
		return to_send;
	}
	
	/**
	 * Removes percent of each count using truncating integer division: 55 wood at 10 percent loses
	 * 5 and leaves 50. A negative percent raises the counts instead.
	 */
	public void changeResourceOnPercent(int percent){
		
		this.wood -= (this.wood * percent) / 100;
		this.stone -= (this.stone * percent) / 100;
		this.iron -= (this.iron * percent) / 100;
		this.food -= (this.food * percent) / 100;
		this.people -= (this.people * percent) / 100;
	}
	
	public void changeTimeOnPercent(int percent){
		this.time -= (this.time * percent) / 100;
	}
	
	/**
	 * Replaces each count with its truncated product; people change only when with_people is true.
	 */
	public void miltiplyAllRes(double coeff,boolean with_people){
		
		wood = (int)(wood * coeff);
		stone = (int)(stone * coeff);
		iron = (int)(iron * coeff);
		food = (int)(food * coeff);
		if(with_people) people = (int)(people * coeff);
	}
	
	public long miltiplyTime(double coeff){
		time = (long)(time * coeff);
		return time;
	}
	
	/**
	 * Adds the truncated product to each count: 10 wood with coeff 0.25 gains 2 and becomes 12.
	 */
	public void multiplyAndAdd(double coeff) {
		
		wood += (int)(wood * coeff);
		stone += (int)(stone * coeff);
		iron += (int)(iron * coeff);
		food += (int)(food * coeff);
		people += (int)(people * coeff);
	}
	
	public void plus(FullResources res){
		wood+=res.getWood();
		stone += res.getStone();
		iron += res.getIron();
		food += res.getFood();
		people += res.getPeople();
	}
	
	/**
	 * The sum includes people along with the four resources.
	 */
	public int getSumOfRes() {
		int[] old_style = toArray();
		int sum = 0;
		
		for(int i = 0;i < old_style.length;i++){
			sum += old_style[i];
		}
		
		return sum;
	}
	
	public static enum PERCENT_TYPE{
		RESOURCE,
		TIME;
	}
	
	@Override
	public String getDescription() {
		String descr = super.getDescription();
		descr = descr + "{i4}" + people;
		return descr;
	}
}
