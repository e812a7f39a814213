/*
 * Queues score records for a single background thread. enqueue appends while holding the queue's
 * lock, and start2 launches the worker while none exists. The worker keeps removing the head of
 * the queue until stop sets the volatile flag. Every access to pending synchronizes on it.
 */
package com.ctrip.fun.service;

import ctrip.business.score.model.ScoreDetailModel;

import java.util.LinkedList;

public class ScoreManager {
	private LinkedList<ScoreDetailModel> pending = new LinkedList<ScoreDetailModel>();
	
	
	private static ScoreManager instance;
	
    private ScoreWorker worker;
    
    private volatile boolean stopped;
   
	public static ScoreManager getInstance(){
		if(instance == null){
			instance = new ScoreManager();
		}
		return instance;
	}

	class ScoreWorker implements Runnable {
		@Override
		public void run() {
				while (!stopped) {
					synchronized (pending) {
						if (pending != null && pending.size() > 0) {
							ScoreDetailModel model = pending.removeFirst();
						}
					}
				}

		}
	}

	public void start2() {
		// A thread starts only while worker is null, and stop leaves worker set.
		if (worker == null) {
			stopped = false;
			worker = new ScoreWorker();
			new Thread(worker).start();
		}
	}
	public void enqueue(ScoreDetailModel score){
		synchronized (pending) {
			pending.add(score);
		}
	}
	
	public void stop(){
	  stopped = true;				
	}
	
}
