/* Stand-in for the AndEngine (GLES1) engine: a list of update handlers run in turn. */
package org.anddev.andengine.engine.handler;

import java.util.ArrayList;

/**
 * Runs its handlers in registration order. A handler may add or remove handlers, itself included,
 * from inside onUpdate: the pass works on a copy and skips handlers removed meanwhile.
 */
public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {

	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : this.toArray(new IUpdateHandler[this.size()])) {
			if (this.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		for (final IUpdateHandler handler : this.toArray(new IUpdateHandler[this.size()])) {
			handler.reset();
		}
	}
}
