/*
 * Stores four resource counts and exposes them through getters, by type, and as a tagged
 * description string.
 */
package com.vallelor.source;

import com.vallelor.source.mvp.DesriblableIF;

import java.io.Serializable;

public class Resources implements DesriblableIF, Serializable{

	protected int wood;
	protected int stone;
	protected int iron;
	protected int food;

	/**
	 * Each code is the array index that FullResources.toArray uses for that type.
	 */
	public static enum RESOURSE_TYPES{
		WOOD(0),
		STONE(1),
		IRON(2),
		FOOD(3),
		PEOPLE(4);

		private int code;

		private RESOURSE_TYPES(int code){
			this.code = code;
		}

		public int getCode() {
			return code;
		}

		/**
		 * Maps a code back to its constant; any code outside 0 to 4 gives null.
		 */
		public static RESOURSE_TYPES valueOf(int code){

			switch (code) {
			case 0:{
				return WOOD;
			}
			case 1:{
				return STONE;
			}
			case 2:{
				return IRON;
			}
			case 3:{
				return FOOD;
			}
			case 4:{
				return PEOPLE;
			}
			}
			return null;
		}
	}

	public Resources() {

		wood = 0;
		stone = 0;
		iron = 0;
		food = 0;
	}

	public Resources(int wood,int stone,int iron,int food){

		this.wood = wood;
		this.stone = stone;
		this.iron = iron;
		this.food = food;
	}

	public int getFood() {
		return food;
	}

	public int getIron() {
		return iron;
	}

	public int getStone() {
		return stone;
	}

	public int getWood() {
		return wood;
	}
	
	/**
	 * Resources holds no people count, so PEOPLE falls through to the final return of 0.
	 */
	public int getCountbyType(RESOURSE_TYPES type){
		
		switch (type) {
		case WOOD:{
			return wood;
		}
		case STONE:{
			return stone;
		}
		case IRON:{
			return iron;
		}
		case FOOD:{
			return food;
		}
		}
		
		return 0;
		
	}
	
	public boolean isZero(){
		if(this.wood == 0
			&& this.stone == 0
			&& this.iron == 0
			&& this.food == 0) return true;
		else return false;
	}

	@Override
	public String getDescription() {
		
		// Wood 5, stone 0, iron 2 and food 1 give {i0}5{i1}0{i2}2{i3}1.
		String descr = "{i0}" + wood + "{i1}" + stone + "{i2}" + iron + "{i3}" + food;
		return descr;
	}

}
