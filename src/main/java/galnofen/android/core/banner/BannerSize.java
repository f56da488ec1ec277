package galnofen.android.core.banner;

/**
 * Banner format asked of the ad plugins. Galnofen.loadAd asks for BANNER.
 */
public enum BannerSize {
	BANNER
}
