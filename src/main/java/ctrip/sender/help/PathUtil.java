/*
 * Builds local cache locations for downloaded images: a folder under the app's cache directory and
 * a file name derived from the image URL.
 */
package ctrip.sender.help;

import java.io.File;

import ctrip.business.controller.BusinessController;
import ctrip.business.util.StringUtil;

public class PathUtil {

	/**
	 * The folder downloaded images are cached in, ending with a separator.
	 */
	public static String getCacheImagePath() {
		File dir = new File(BusinessController.getApplication().getCacheDir(), "image");
		// mkdirs runs on every call, so the folder is recreated if the cache was cleared.
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	/**
	 * A file name for an image URL: the MD5 of the URL, with the URL's image extension if it has
	 * one, so every URL gets its own safe name.
	 */
	public static String getLocalImageFileName(String url) {
		String name = FileUtil.getFileName(url);
		int dot = name.lastIndexOf('.');
		String extension = "";
		// Only a dot with 1 to 5 letters or digits after it counts: "p.jpeg" keeps ".jpeg", while
		// "v1.0-beta" keeps none because of the '-'.
		if (dot >= 0 && name.substring(dot).matches("\\.[A-Za-z0-9]{1,5}")) {
			extension = name.substring(dot);
		}
		// getBytes uses the platform charset, so the same URL always gives the same hash on one
		// device.
		return StringUtil.getMD5(url.getBytes()) + extension;
	}
}
