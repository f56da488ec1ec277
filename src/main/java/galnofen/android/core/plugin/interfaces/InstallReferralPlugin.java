package galnofen.android.core.plugin.interfaces;

import android.content.Context;
import android.content.Intent;

/**
 * An install-referral tracker, given the referrer broadcast.
 */
public interface InstallReferralPlugin extends Plugin {

	void onInstall(Context context, Intent intent);
}
