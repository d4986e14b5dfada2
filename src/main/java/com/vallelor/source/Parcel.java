/*
 * Extends ModelReturner with two independent counters alongside the list, which is kept in the
 * inherited data field; count2 starts at 0.
 */
package com.vallelor.source;

import java.io.Serializable;
import java.util.ArrayList;

public class Parcel<K> extends ModelReturner implements Serializable{

	int count;
	int count2;
	
	public Parcel(int c, ArrayList<K> nws){
		count = c;
		this.data = nws;
	}
	
	public ArrayList<K> getParcel(){
		return data;
	}

	public int getCount() {
		return count;
	}

	public int getCount2() {
		return count2;
	}

	public void setCount2(int count2) {
		this.count2 = count2;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
