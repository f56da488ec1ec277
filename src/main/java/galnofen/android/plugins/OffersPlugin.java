/*
 * Builds an offers feed from the envars offeringItems array, keeping only items whose zone the
 * mediation manager can mediate, and shows it. With one item, the takeover for its zone loads at
 * once behind a spinner; with several, a list dialog of item titles lets the user pick one.
 * OffersProxy sits between the mediation manager and the caller's listener, which is wrapped in
 * OffersSingleCallOffersListener. The running flag that class exposes makes showOffers skip while
 * another offers flow is running. Takeover callbacks are posted to the activity's UI thread, and a
 * dismissed takeover also triggers a check for credit messages.
 */
package galnofen.android.plugins;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

import galnofen.android.core.Galnofen;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.core.mediation.MediationManager;
import galnofen.android.core.messages.Message;
import galnofen.android.core.messages.MessageType;
import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.Listeners.OffersListener;
import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.core.services.EnvarsListener;
import galnofen.android.core.ui.OffersSingleCallOffersListener;
import galnofen.android.core.ui.SpinnerTakeoverListener;
import galnofen.android.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Plugin(version = "1.0")
public class OffersPlugin extends BasePlugin implements EnvarsListener{

	private static Logger log = new Logger(OffersPlugin.class);

	private static final String KEY_TITLE = "title";
	private static final String KEY_MSG = "messages";
	private static final String KEY_OFFERINGITEMS = "offeringItems";
	private static final String KEY_IMAGE = "image";
	private static final String KEY_ERRMSG = "errorMessage";
	private static final String KEY_ZONE = "zone";

	@Override
	public void init() {
	}

	@Override
	public void onEnvarsChange() {
	}

	public void showOffers(OffersListener offersListener, Activity activity) {
		// A call made while the flag is set only logs; the caller's listener is never notified.
		if(!OffersSingleCallOffersListener.getRunning().get()){
			JSONArray feed = getFeed();
			// The feed is computed once here, so the proxy works on this snapshot even if envars
			// change while offers are shown.
			OffersProxy proxy = new OffersProxy(getMessage(), feed, new OffersSingleCallOffersListener(offersListener), activity , Galnofen.INSTANCE.getMediationManager());
			proxy.showOffers();
		}else{
			log.d("another offers is showing");
		}
	}

	public JSONObject getOffers() {
		JSONObject offers;
		try {
			// When envars has no messages object, put with a null value leaves that key out, so
			// the result holds only offeringItems.
			offers = new JSONObject().put(KEY_MSG, getMessage()).
					put(KEY_OFFERINGITEMS, getFeed());
		} catch (JSONException e) {
			offers = new JSONObject();
		}
		return offers;
	}

	public JSONObject getMessage() {
		return getEnvars().optJSONObject(KEY_MSG);
	}

	/**
	 * Keeps only offering items whose zone the mediation manager can mediate, in envars order.
	 * Without an offeringItems array in envars the feed is empty.
	 */
	public JSONArray getFeed() {
		JSONArray feed = new JSONArray();
		JSONArray offeringItems = getEnvars().optJSONArray(KEY_OFFERINGITEMS);
		for (int i = 0; offeringItems != null && i < offeringItems.length(); i++) {
			JSONObject offer = offeringItems.optJSONObject(i);
			// An item without a zone gets the empty string, which is passed to canMediateTakeover
			// as is.
			String zone = offer.optString(KEY_ZONE);
			if (Galnofen.INSTANCE.getMediationManager().canMediateTakeover(zone)) {
				feed.put(offer);
			}
		}
		return feed;
	}

	public boolean isAvailable(String feature) {
		// Rebuilds the feed on every call, so the answer follows the latest envars and mediation
		// state.
		return getFeed().length() > 0;
	}

	/**
	 * Forwards takeover events to the wrapped listener and passes itself to
	 * SpinnerTakeoverListener, so spinner events come back through it before they reach the
	 * caller.
	 */
	class OffersProxy implements OffersListener {
		private JSONObject message;
		private JSONArray feed;
		private OffersListener listener;
		private Activity activity;
		private MediationManager mediationManager;
		
		OffersProxy(JSONObject message, JSONArray feed, OffersListener listener, Activity activity, MediationManager manager){
			this.message = message;
			this.feed =feed;
			this.listener = listener;
			this.activity = activity;
			this.mediationManager = manager;
		}

		public void showOffers() {
			// There are three cases: an empty feed reports a load failure, a single item loads its
			// zone directly, and more items show a chooser.
			if (feed.length() > 0) {
				if (feed.length() == 1) {
					String zone = feed.optJSONObject(0)
							.optString(KEY_ZONE);
					try {
						// If building the SpinnerTakeoverListener or loading the takeover throws
						// GalnofenException, the failure reaches the listener through
						// didFailedToLoadTakeover.
						mediationManager.loadTakeover(zone,
								new SpinnerTakeoverListener(this, activity), activity);
					} catch (GalnofenException e) {
						log.d(e);
						didFailedToLoadTakeover();
					}
				} else {
					String[] items = new String[feed.length()];
					for (int i = 0; i < feed.length(); i++) {
						// Items without a title show as empty rows, which keeps row i aligned with
						// feed index i so the click handler can look up the zone by position.
						items[i] = feed.optJSONObject(i).optString(KEY_TITLE, "");
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					// Falls back to "title" when there is no messages object or it has no title.
					builder.setTitle(message == null ? "title" : message.optString(KEY_TITLE, "title"));
					// Captured because inside the anonymous classes below, this refers to them
					// rather than to the proxy.
					final OffersProxy proxy = this;
					builder.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, final int i) {
							// The selected zone is loaded from a Runnable posted to the UI thread,
							// with the same failure handling as the single-item case.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									String zone = feed.optJSONObject(i).optString(KEY_ZONE);
									try {
										mediationManager.loadTakeover(zone, new SpinnerTakeoverListener(proxy, activity), activity);
									} catch (GalnofenException e) {
										log.d(e);
										didFailedToLoadTakeover();
									}
								}
								});
						}
					});
					// Cancelling the chooser is reported as a dismiss, not as a load failure.
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							listener.onDismissTakeover();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();        
				}
			}else{
				didFailedToLoadTakeover();
			}
		}

		@Override
		public void didFinishedLoadingTakeover() {
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					listener.didFinishedLoadingTakeover();
					
				}
			});
			
		}

		@Override
		public boolean shouldShowTakeover() {
			return listener.shouldShowTakeover();
		}

		@Override
		public void onDismissTakeover() {
			// The Credits message check runs before the dismiss reaches the listener, with the
			// proxy as callback, so its results arrive through onMessagesReceived or
			// onMessagesFailed.
			mediationManager.checkMessages(this, MessageType.Credits);
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					listener.onDismissTakeover();
				}
			});
			
		}

		@Override
		public void didFailedToLoadTakeover() {
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					listener.didFailedToLoadTakeover();
				}
			});
			
		}

		@Override
		public void onMessagesReceived(List<Message> messages) {
			// Message callbacks are passed on directly on the calling thread, unlike the takeover
			// callbacks, which are posted to the UI thread.
			listener.onMessagesReceived(messages);
		}

		@Override
		public void onMessagesFailed(GalnofenException e) {
			listener.onMessagesFailed(e);
		}
	}
}
