/*
 * Carries either a list or a single value; each one-argument constructor sets one of them and
 * leaves the other null.
 */
package com.vallelor.source;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelReturner <K> implements Serializable{
	
	protected ArrayList<K> data;
	K single;
	
	public ModelReturner() {
		data = null;
		single = null;
	}	

	public ModelReturner(ArrayList<K> data) {
		this.data = data;
	}

	public ModelReturner(K single) {
		this.single = single;
	}

	public K getSingle() {
		return single;
	}

	public ArrayList<K> getData() {
		return data;
	}
	
}
