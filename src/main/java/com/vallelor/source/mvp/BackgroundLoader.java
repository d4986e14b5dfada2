/*
 * Starts each UnicastInfoLoader on its own thread with the helper class at the same position. It
 * marks completion through a CyclicBarrier whose action sets already once every loader has reached
 * it. loadAllInformation returns as soon as the threads are started, so callers wait with
 * waitLoading or check isAlready.
 */
package com.vallelor.source.mvp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CyclicBarrier;

public class BackgroundLoader {

	private CyclicBarrier barrier;
	private volatile boolean already;
	
	private UnicastInfoLoader[] all_loaders;
	
	public BackgroundLoader(UnicastInfoLoader... loaders) {
		
		int loaders_size = loaders.length;
		
		// The party count equals the number of loaders; zero loaders make CyclicBarrier throw
		// IllegalArgumentException.
		this.barrier = new CyclicBarrier(loaders_size,new AlreadySetter());
		
		this.already = false;
		
		this.all_loaders = loaders;
	}
	
	public void loadAllInformation(Class<? extends AbstractLoadHelper>... helpers) {
		
		System.out.println("loadAllInformation");
		
		int loaders = all_loaders.length;
		int helpers_size = helpers.length;
		
		if(loaders != helpers_size) throw new IllegalArgumentException("NUMBER OF LOADERS NOT EQUALS NUMBER OF HELPERS");
		
		ArrayList<LoaderRunner> runners = new ArrayList<LoaderRunner>();
		
		for(int i = 0;i < loaders;i++){
			runners.add(new LoaderRunner(all_loaders[i],helpers[i]));
		}
		
		startLoaders(runners);
		
		System.out.println("Loading Done!");
	}
	
	private void startLoaders(ArrayList<LoaderRunner> runners) {
		
		Iterator<LoaderRunner> iter = runners.iterator();
		
		while(iter.hasNext()){
			Thread tr = new Thread(iter.next());
			tr.start();
		}
		
	}

	class LoaderRunner implements Runnable{
		
		private UnicastInfoLoader loader;
		private Class<? extends AbstractLoadHelper> class_helper;
		
		public LoaderRunner(UnicastInfoLoader loader,
							Class<? extends AbstractLoadHelper> class_helper) {
			this.loader = loader;
			this.class_helper = class_helper;
		}

		public void run() {
			
			// A runner whose load or shutdown throws never reaches await, so the barrier does not
			// trip and already stays false.
			try {
				loader.loadInfo(class_helper);
				loader.shutDownLoader();
				barrier.await();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	class AlreadySetter implements Runnable{

		public void run() {
			already = true;
			
		}
		
	}
	
	public void waitLoading(){
		
		try {
			// Polls every 100 ms; because the flag is volatile, the barrier thread's write is
			// visible here.
			while(!already){
				Thread.sleep(100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean isAlready() {
		return already;
	}
}
