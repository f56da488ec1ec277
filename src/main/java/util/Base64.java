package util;

/**
 * Fallback for android.util.Base64 (URL_SAFE): the JDK's URL-safe Base64 with "=" padding.
 */
public class Base64 {

	/**
	 * lineSep: break lines every 76 characters.
	 */
	public static byte[] encodeToByte(byte[] data, boolean lineSep) {
		if (!lineSep) {
			return java.util.Base64.getUrlEncoder().encode(data);
		}
		return java.util.Base64.getMimeEncoder().encodeToString(data).replace('+', '-').replace('/', '_').getBytes();
	}
}
