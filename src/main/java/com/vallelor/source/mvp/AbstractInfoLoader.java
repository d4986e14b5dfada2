/*
 * Loads a counted set of records in parallel. loadInfo splits the count into pages of part_size
 * and builds one helper per page from the given class. It runs the helpers on a fixed pool and
 * polls them every 100 ms. Results from finished helpers go to proccessResults on the calling
 * thread, one helper at a time.
 */
package com.vallelor.source.mvp;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class AbstractInfoLoader {

	private int part_size;
	private ThreadPoolExecutor base_executor;
	
	protected int count_tasks;
	
	public AbstractInfoLoader(int base_threads){
		// This is the default page size; call setPart_size before loadInfo to change it.
		this.part_size = 5000;
		this.base_executor = (ThreadPoolExecutor)Executors.newFixedThreadPool(base_threads);
	}
	
	public <T extends AbstractLoadHelper> void loadInfo(Class<? extends AbstractLoadHelper> cls){
		System.out.println("Start " + getClass().getSimpleName());
		long start = System.currentTimeMillis();
		try {
			count_tasks = getCountTasks();
			String query = getQueryForProccess();
			
			// One extra page covers the remainder: 12000 records with pages of 5000 give 3 helpers
			// starting at 0, 5000 and 10000. Exactly 10000 records also give 3 helpers, the last
			// starting at the end.
			int countPartition = count_tasks/part_size;
			
			ArrayList<T> checker = new ArrayList<T>();
			
			// The first declared constructor is used, but getDeclaredConstructors returns
			// constructors in no fixed order. A helper class should therefore declare only one,
			// taking no arguments, since newInstance is called with none.
			Constructor constructor = cls.getDeclaredConstructors()[0];
			constructor.setAccessible(true);
			
			for(int i = 0;i < countPartition + 1;i++){
				
				T tmp = (T)constructor.newInstance();
				
				setParams(tmp,i * part_size,this.part_size,query);
				
				base_executor.execute(tmp);
				checker.add(tmp);
			}
			
			while(!checker.isEmpty()){
				
				Thread.sleep(100);
				
				expireThreads(checker);
			}
			
			long diff = System.currentTimeMillis() - start;
			
			System.out.println("" + getClass().getSimpleName() + " " + diff);
		}catch (Exception e) {
			System.err.println(" --> " + getClass().getSimpleName() + e);
			e.printStackTrace();
			// A failed load reaches the caller, so it is not taken as done.
			throw new RuntimeException(e);
		}finally {
			// The pool is shut down after one load, even a failed one, so later calls cannot
			// submit to it.
			base_executor.shutdown();
		}
		
	}
	
	private <T extends AbstractLoadHelper> void expireThreads(ArrayList<T> tasks) {
		Iterator<T> itr = tasks.iterator();
		
		while(itr.hasNext()){
			T tHelp = itr.next();
			
			// A helper counts as finished once isWork() returns false; its results are handed over
			// and it is removed from the list.
			if(!tHelp.isWork()){
				
				proccessResults(tHelp.getResults());
				
				itr.remove();
			}
		}
	}
	
	

	private <T extends AbstractLoadHelper> void setParams(T tmp, int from,int count,String query) {
		tmp.setCount(count);
		tmp.setFrom(from);
		tmp.setQuery(query);
}
	
	public abstract void proccessResults(ArrayList results);
	
	public abstract int getCountTasks();
	
	public abstract String getQueryForProccess();

	public void setPart_size(int part_size) {
		this.part_size = part_size;
	}
	

	
}
