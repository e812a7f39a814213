/*
 * Downloads a file into a directory and reports the outcome through ILoadEvent. The download runs
 * on a background HandlerThread. The result is posted back to the looper of the thread that first
 * called getInstance, so callbacks arrive on that thread. A file already on disk skips the
 * download and is reported as a success at once, on the caller's own thread.
 */
package ctrip.sender.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import ctrip.sender.help.FileUtil;

@SuppressLint("HandlerLeak")
public class FileLoad {
	Looper looper = null;
	Looper downloadLooper = null;

	private static FileLoad imageLoad = null;

	public static FileLoad getInstance() {
		if (imageLoad == null) {
			imageLoad = new FileLoad();
		}
		return imageLoad;
	}

	private FileLoad() {
		// Captures the calling thread's looper, so getInstance must first be called from a thread
		// that has one, such as the main thread.
		looper = Looper.myLooper();
		HandlerThread thread = new HandlerThread("loadImg");
		thread.start();
		downloadLooper = thread.getLooper();
	}

	@SuppressLint("HandlerLeak")
	public void loadImage(final ILoadEvent event, final String url, final String dirPath, final String fileName) {
		if (FileUtil.isFileExist(dirPath + fileName)) {
			event.downloadSucess();
		} else {
			final Handler resultHandle = new Handler(looper) {
				@Override
				public void handleMessage(Message msg) {
					event.downloadSucess();
				}
			};

			final Handler failHandle = new Handler(looper) {
				@Override
				public void handleMessage(Message msg) {
					event.downloadFail();
				}
			};

			Handler downloadHandle = new Handler(downloadLooper) {
				@Override
				public void handleMessage(Message msg) {
					// A return value of 0 from downFile counts as success; any other value goes to
					// the fail handler.
					int result = new HttpUtil().downFile(url, dirPath, fileName);
					if (result == 0) {
						resultHandle.sendEmptyMessage(0);
					} else {
						failHandle.sendEmptyMessage(0);
					}
				}
			};

			downloadHandle.sendEmptyMessage(0);
		}
	}

	public interface ILoadEvent {
		void downloadSucess();

		void downloadFail();
	}
}
