/*
 * Runs background work on one process-wide pool of five named daemon threads, created lazily by
 * getInstance and reached only through execute.
 */
package ctrip.business.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background pool for HTTP requests and score database work.
 */
public class ThreadPoolForGolf implements Executor {
	private static final int POOL_SIZE = 5;
	private static ThreadPoolForGolf instance;

	private final ExecutorService pool;

	private ThreadPoolForGolf() {
		final AtomicInteger count = new AtomicInteger(1);
		// A fixed pool queues tasks without limit, so a sixth task waits for a free thread instead
		// of failing.
		pool = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "golf-pool-" + count.getAndIncrement());
				// Daemon threads do not keep the process alive; they are named golf-pool-1,
				// golf-pool-2 and so on.
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	public static synchronized ThreadPoolForGolf getInstance() {
		if (instance == null) {
			instance = new ThreadPoolForGolf();
		}
		return instance;
	}

	@Override
	public void execute(Runnable command) {
		pool.execute(command);
	}
}
