/*
 * Delivers one activity lifecycle event to every plugin in turn. execute asks the selector for the
 * next plugin name, and callPlugin runs that plugin's matching callback and then calls execute
 * again. The chain repeats until the selector returns null, and failedParentListener, which does
 * nothing here, ends it.
 */
package galnofen.android.core.mediation;

import java.util.concurrent.ThreadPoolExecutor;

import galnofen.android.core.mediation.lifecycle.ActivityResultLifecycleParams;
import galnofen.android.core.mediation.lifecycle.LifecycleParams;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.plugin.interfaces.Plugin;
import galnofen.android.util.Logger;

public class LifecycleBoardcaster extends Mediation<Plugin> {
	
	private static final Logger log = new Logger(LifecycleBoardcaster.class);

	protected final ThreadPoolExecutor executor;
	/**
	 * False by default, so callbacks run on the caller's thread unless setThreaded(true) is called
	 * before execute.
	 */
	private boolean threaded = false;
	private final Lifecycle cycle;
	private final LifecycleParams params;
	
	public LifecycleBoardcaster(PluginManager manager, ThreadPoolExecutor executor,
			Lifecycle cycle, LifecycleParams params){
		super(manager, new BoardcastSelector<Plugin>(manager, Plugin.class));
		this.executor = executor;
		this.cycle = cycle;
		this.params = params;
	}
	

	public void setThreaded(boolean threaded) {
		this.threaded = threaded;
	}
	

	@Override
	public void execute() {
		String plugin = selector.next();
		log.d(cycle.toString() + " for:"+plugin);
		if(plugin == null) {
			failedParentListener();
		}
		else {
			// When callbacks run inline, a ClassCastException thrown inside one also lands in this
			// catch, for example from the params cast for onActivityResult.
			try{
				callPlugin(plugin);
			}catch(ClassCastException e){
				retryNext();  //Skip plugins of an unexpected type
			}
		}
	}

	@Override
	protected  void callPlugin(final Plugin plugin, final String feature) {
		Runnable task = new Runnable() {
			@Override
			public void run() {
				switch (cycle) {
				case onStart: plugin.onStart(params.getActivity()); break;
				case onStop: plugin.onStop(params.getActivity()); break;
				case onCreate: plugin.onCreate(params.getActivity()); break;
				case onPause: plugin.onPause(params.getActivity()); break;
				case onResume: plugin.onResume(params.getActivity()); break;
				case onDestroy: plugin.onDestroy(params.getActivity()); break;
				case onRestart: plugin.onRestart(params.getActivity()); break;
				case onActivityResult: 
					// For onActivityResult, params must be an ActivityResultLifecycleParams; any
					// other type throws ClassCastException here.
					ActivityResultLifecycleParams activityResultParams = (ActivityResultLifecycleParams) params;
					plugin.onActivityResult(
							activityResultParams.getActivity(),
							activityResultParams.getRequestCode(), 
							activityResultParams.getResultCode(),
							activityResultParams.getData()); break;
				}
			}
		};
		if (threaded) {
			executor.execute(task);
		}else{
			task.run();
		}
		// The next plugin is asked only after this one's task has run or been queued; each plugin
		// adds one more nested call to the stack.
		execute();
	}

	@Override
	protected void failedParentListener() {
		
	}

}
