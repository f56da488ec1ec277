/*
 * Handles an install referral broadcast. It boots Galnofen, stores the intent extras as the
 * referral, passes the intent to every InstallReferralPlugin, then tries to report the referral to
 * the server. A failure in one plugin is logged and stops neither the other plugins nor the
 * report; any other failure is logged and ends the handling.
 */
package galnofen.android.integration.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import galnofen.android.core.Galnofen;
import galnofen.android.core.plugin.interfaces.InstallReferralPlugin;
import galnofen.android.core.services.InstallationTracker;
import galnofen.android.util.Logger;

public class InstallationTrackingReceiver extends BroadcastReceiver{
	private final static Logger log = new Logger(InstallationTrackingReceiver.class);
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Galnofen.boot(context);
			Galnofen galnofen = Galnofen.INSTANCE;
			InstallationTracker tracker = new InstallationTracker(context);
			// Saving comes before send so that send finds the stored referral and the reset
			// installed value.
			tracker.saveReferral(intent);
			List<InstallReferralPlugin> plugins = galnofen.getPluginManager().getPlugins(InstallReferralPlugin.class);
			for (InstallReferralPlugin installationPlugin : plugins) {
				try {
					installationPlugin.onInstall(context, intent);
				} catch (Exception e) {
				    log.d(e);
				}
			}
			
			tracker.send();
		} catch (Exception e) {
			log.d(e);
		}
	}

}
