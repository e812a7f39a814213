/*
 * Size updates come only when the response states a length; each download then ends with either
 * finish or fail.
 */
package ctrip.business.filedownloader;

/**
 * Progress and result of a FileDownloadManager download; called on the download thread.
 */
public interface DownloadListener {

	public void onDownloadSize(int currentSize, int totalSize);

	public void onDownloadFinish(String saveFilePath);

	public void onDownLoadFail();
}
