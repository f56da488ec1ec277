// Stands in for the takeover, interstitial and offer-wall networks behind the galnofen SDK
// (featured, offer walls, more apps, customer support).
package galnofen.android.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.Listeners.TakeoverListener;
import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.core.plugin.interfaces.TakeoverPlugin;

/**
 * Shows each takeover as a full-screen dialog with a word and one button. On an offer it reads
 * "Complete", and pressing it credits the offer's points at the server stand-in; otherwise it reads
 * "Close". Closing the dialog in any way tells the listener onDismissTakeover.
 */
@Plugin(version = "1.0")
public class StubTakeoverPlugin extends BasePlugin implements TakeoverPlugin {

	/** Points an offer credits when completed. */
	static final int OFFER_CREDITS = 50;

	/** The word each feature's takeover shows. */
	private static final Map<String, String> WORDS = new HashMap<String, String>(Map.of("interstitial", "Featured",
			"offerwall", "Offer wall", "video", "Video offer", "moreapps", "More apps", "support", "Customer support"));

	@Override
	public void init() {
	}

	@Override
	public boolean isAvailable(String zone, String feature) {
		return WORDS.containsKey(feature);
	}

	@Override
	public void loadTakeover(String zone, final String feature, final TakeoverListener listener, final Activity activity) {
		if (!WORDS.containsKey(feature)) {
			listener.didFailedToLoadTakeover();
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.didFinishedLoadingTakeover();
				if (listener.shouldShowTakeover()) {
					show(feature, listener, activity);
				}
			}
		});
	}

	private void show(String feature, final TakeoverListener listener, Activity activity) {
		final boolean offer = feature.equals("offerwall") || feature.equals("video");
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView word = new TextView(activity);
		word.setText(WORDS.get(feature));
		layout.addView(word);
		Button button = new Button(activity);
		button.setText(offer ? "Complete" : "Close");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (offer) {
					StubApiTransport.addCredits(OFFER_CREDITS, "Offer completed");
				}
				dialog.dismiss();
			}
		});
		layout.addView(button);
		dialog.setContentView(layout);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				listener.onDismissTakeover();
			}
		});
		dialog.show();
	}
}
