/*
 * Gathers the application context, the settings wrapped in Configuration, the device ID helper and
 * read-only package, build and screen facts in one object that the API manager and plugin context
 * are given.
 */
package galnofen.android.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONObject;

/**
 * The application context, the settings, and the package and device facts that ApiHeader sends.
 */
public class GalnofenContext {

	private final Context context;
	private final Configuration configuration;
	private final DeviceId deviceId;

	public GalnofenContext(Context context, JSONObject settings) {
		this.context = context;
		this.configuration = new Configuration(settings);
		this.deviceId = new DeviceId(context);
	}

	public Context getContext() {
		return context;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public DeviceId getDeviceId() {
		return deviceId;
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	public String getPackageVersionName() {
		PackageInfo info = packageInfo();
		return (info == null ? null : info.versionName);
	}

	public int getPackageVersionCode() {
		PackageInfo info = packageInfo();
		return (info == null ? 0 : info.versionCode);
	}

	/**
	 * Looked up again on each call; any failure, such as the package not being found, gives null,
	 * so the version name is then null and the code 0.
	 */
	private PackageInfo packageInfo() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The Build fields are fixed constants of the device and its OS image.
	 */
	public String getDeviceManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getDeviceModel() {
		return Build.MODEL;
	}

	public String getProduct() {
		return Build.PRODUCT;
	}

	public String getOSCodename() {
		return Build.VERSION.CODENAME;
	}

	public String getOSRelease() {
		return Build.VERSION.RELEASE;
	}

	public String getBuildId() {
		return Build.ID;
	}

	public String getFingerprint() {
		return Build.FINGERPRINT;
	}

	/**
	 * "widthxheight" in pixels, e.g. "480x800".
	 */
	public String getDeviceScreenSize() {
		// widthPixels and heightPixels follow the current orientation, so the two numbers swap
		// when the screen rotates.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}
}
