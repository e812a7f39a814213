/*
 * Streams an HTTP response body into a local file on a pool thread and reports progress and the
 * outcome to a listener. Both public entry points only choose the target file and hand it to
 * start, which runs save and then calls finish with the absolute path, or fail. Every callback
 * therefore runs on the pool thread. A non-200 status, any exception, and a progress callback that
 * throws all end in fail.
 */
package ctrip.business.filedownloader;

import android.content.Context;
import android.os.Environment;

import ctrip.business.util.LogUtil;
import ctrip.business.util.ThreadPoolForGolf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url into a file on a pool thread; the listener hears the progress and the saved path.
 */
public class FileDownloadManager {

	private static FileDownloadManager instance;

	private FileDownloadManager() {
	}

	/**
	 * Created lazily under the class lock; the manager keeps no per-download state, so one
	 * instance serves every download.
	 */
	public static synchronized FileDownloadManager getInstance() {
		if (instance == null) {
			instance = new FileDownloadManager();
		}
		return instance;
	}

	/**
	 * Saves url as saveDir/fileName; version is the caller's label of the file and is not checked.
	 */
	public void download(Context context, String fileName, String saveDir, String url, String version,
			DownloadListener listener) {
		start(url, new File(saveDir, fileName), listener);
	}

	/**
	 * Saves the installer as <appName>.apk in the public download folder.
	 */
	public void downloadApk(Context context, String url, String appName, DownloadListener listener) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		start(url, new File(dir, appName + ".apk"), listener);
	}

	private void start(final String url, final File target, final DownloadListener listener) {
		ThreadPoolForGolf.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				if (save(url, target, listener)) {
					listener.onDownloadFinish(target.getAbsolutePath());
				} else {
					listener.onDownLoadFail();
				}
			}
		});
	}

	private boolean save(String url, File target, DownloadListener listener) {
		HttpURLConnection conn = null;
		try {
			target.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Both limits are in milliseconds, so a stalled connect or read gives up after 20
			// seconds and is reported as a failure.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// -1 when the length is unknown, and then no progress is reported at all. E.g. a
			// 100000-byte body read into the 8192-byte buffer needs at least 13 reads, and the
			// last report is (100000, 100000).
			int total = conn.getContentLength();
			int current = 0;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
					current += len;
					if (total > 0) {
						listener.onDownloadSize(current, total);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (Exception e) {
			LogUtil.e("download failed: " + url, e);
			return false;
		} finally {
			// The disconnect runs on every exit, including the early return for a non-200 status.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
