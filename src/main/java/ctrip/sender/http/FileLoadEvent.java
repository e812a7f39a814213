/*
 * Turns FileLoad's success and failure signals into onSuccess, with the full local path, or
 * onFail. mPath is joined directly to mFileName, so it must end with a separator. Success is only
 * passed on if that path is absolute and the file exists.
 */
package ctrip.sender.http;

import java.io.File;

/**
 * http下载结果回调抽象类
 */
public abstract class FileLoadEvent implements FileLoad.ILoadEvent {

	private String mPath;
	private String mFileName;

	public FileLoadEvent(String path, String fileName) {
		this.mPath = path;
		this.mFileName = fileName;
	}

	/**
	 * 通知图片下载成功
	 * 
	 * @param filePath
	 *            下载后图片存储路径
	 */
	public abstract void onSuccess(String filePath);

	/**
	 * 通知图片下载失败，除了图片下载失败和网络下载失败同样回调
	 */
	public abstract void onFail();

	@Override
	public final void downloadSucess() {
		String path = mPath + mFileName;
		if (path == null || !isFile(path)) {
			onFail();
		} else {
			onSuccess(path);
		}
	}

	@Override
	public final void downloadFail() {
		onFail();
	}

	public boolean isFile(String path) {
		assert (path != null);
		// Only absolute paths count; a relative path fails here even if such a file exists
		// relative to the working directory.
		return path.startsWith("/") && new File(path).exists();
	}
}
