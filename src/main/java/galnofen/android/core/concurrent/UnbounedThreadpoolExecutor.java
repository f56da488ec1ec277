/*
 * Runs tasks on a thread pool backed by an unbounded queue and keeps any task the pool rejects in
 * a static list. Each later execute call first resubmits the stored tasks in their stored order
 * and then the new command.
 */
package galnofen.android.core.concurrent;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class UnbounedThreadpoolExecutor extends ThreadPoolExecutor implements RejectedExecutionHandler{
		
	
	/**
	 * Shared executor
	 */
	public static final UnbounedThreadpoolExecutor SHARED_EXECUTOR = new UnbounedThreadpoolExecutor(4, 10, 30, TimeUnit.SECONDS);
	
	/**
	 * Static, so a task rejected by one instance is resubmitted by whichever instance's execute
	 * runs next.
	 */
	private final static AtomicReference<ArrayList<Runnable>> rejectedList 
			= new AtomicReference<ArrayList<Runnable>>(new ArrayList<Runnable>());
	
	public UnbounedThreadpoolExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new  LinkedBlockingQueue<Runnable>());
		setRejectedExecutionHandler(this);
		// Starts one core thread right away instead of waiting for the first task.
		prestartCoreThread();
	}
	
	@Override
	public void execute(Runnable command) {
		// resubmit every previously rejected task once
		int count = rejectedList.get().size();
		// count is read before the loop, so a task rejected again here goes to the back and waits
		// for a later call; with two stored tasks, exactly two are taken from the front.
		for(int i = 0; i < count; i++) {
			super.execute(rejectedList.get().remove(0));
		}
		super.execute(command);
	}

	@Override
	public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
		rejectedList.get().add(runnable);
	}

}
