// Stand-in for AndEngine's FileUtils.
package org.anddev.andengine.util;

import android.content.Context;

public class FileUtils {
	public static String getAbsolutePathOnInternalStorage(final Context pContext, final String pFilePath) {
		return pContext.getFilesDir().getAbsolutePath() + pFilePath;
	}
}
