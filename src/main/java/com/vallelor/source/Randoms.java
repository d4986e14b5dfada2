/*
 * Shares one lazily created random source; removeInstance drops it, so the next getInstance builds
 * a new one.
 */
package com.vallelor.source;

import java.util.Random;

public class Randoms {

	private static Randoms instance;
	
	public static Randoms getInstance(){
		if(instance == null){
			instance = new Randoms();
		}
		return instance;
	}
	
	public static void removeInstance(){
		instance = null;
	}
	
	private Random rnd = new Random();
	
	public int getRandomInt(int low,int high){
		
		if(low == high) return low;
		// When high is above low the result lies in low to high-1: low 3 and high 7 give a value
		// from 3 to 6.
		return (low + Math.abs(rnd.nextInt())%(high - low));
	}
}
