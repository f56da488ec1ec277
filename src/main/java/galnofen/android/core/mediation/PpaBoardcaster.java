/*
 * Broadcasts a completed action key to every action plugin. It queues each plugin's call on the
 * executor and moves on to the next plugin without waiting.
 */
package galnofen.android.core.mediation;

import java.util.concurrent.ThreadPoolExecutor;

import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.plugin.interfaces.PpaPlugin;

public class PpaBoardcaster extends Mediation<PpaPlugin> {
	
	private ThreadPoolExecutor executor;
	private String ppaKey;

	public PpaBoardcaster(PluginManager manager, ThreadPoolExecutor executor){
		this(manager, new BoardcastSelector<PpaPlugin>(manager, PpaPlugin.class));
		this.executor = executor;
	}
	
	/**
	 * Leaves executor unset; callPlugin needs it, and only the public constructor assigns it.
	 */
	protected PpaBoardcaster(PluginManager manager, Selector selector) {
		super(manager, selector);
	}
	
	/**
	 * Call this before execute, because each queued task reads ppaKey only when it runs.
	 */
	public void setPpaKey(String ppaKey){
		this.ppaKey = ppaKey;
	}
	
	@Override
	protected  void callPlugin(final PpaPlugin plugin, final String feature) {
		executor.execute(new Runnable(){
			@Override
			public void run() {
				plugin.actionComplete(ppaKey);
			}
		});
		execute();
	}

	@Override
	protected void failedParentListener() {
	}

}
