/*
 * Downloads H5 web packages listed by H5UpdateDao on a background thread, checks each against an
 * MD5 hash, and stages it in the wbDownload directory. unzipDownloadedPackages later expands the
 * staged zips into ctripwebapp. A staged file is first written under a .tmp name and renamed only
 * when complete, which is why the unzip step skips .tmp names. The bundled webapp.zip asset can
 * either be unpacked directly or only staged. Downloads from all update threads serialize on one
 * shared monitor, and the retry backoff lives in an instance field of the singleton.
 */
package com.ctrip.fun.h5.activity;

import android.content.res.AssetManager;

import com.ctrip.fun.BaseApplication;

import ctrip.business.controller.NetworkConfig;
import ctrip.business.other.model.H5UpdateModel;
import ctrip.business.storage.H5UpdateDao;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.DateUtil;
import ctrip.business.util.FileUtil;
import ctrip.business.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class H5PackageUpdater{
	
	private static H5PackageUpdater instance; 
	
	public final static int STATE_NEW = 1;
	public final static int STATE_READY = 2;
	public final static int STATE_WAITING = 3;
	public final static int STATE_FAILED = 4;
	
	/**
	 * Keyed by h5AppName. downloadPackage sets STATE_READY only after the hash check passes, and
	 * no shown code writes the other states.
	 */
	public HashMap<String,Integer> statusMap = new HashMap<>();
	
	/**
	 * Lazily creates the single instance. It is synchronized so that concurrent first calls cannot
	 * create two.
	 */
	public static synchronized H5PackageUpdater getInstance() {
		if (instance == null)
		{
			instance = new H5PackageUpdater();
		}
		return instance;
    }
	
	public void writeLog(String strMessage) {
		if (NetworkConfig.testEnv) {
			// Each entry gets a yyyyMMddHHmmss timestamp and a pipe prefix and is appended, so the
			// file grows across runs. Nothing is written outside the test environment.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			Date d = new Date(DateUtil.getCurrentCalendar().getTimeInMillis());
			String curTime = sdf.format(d);
			FileUtil.writeToFile(curTime + "|" + strMessage, FileUtil.FOLDER + "H5.txt", true);
		}
	}

	private void noteEvent(String strName){
	}
	
	/**
	 * Backoff in seconds. Each failure doubles it before sleeping, so the delays run 10 and then
	 * 20, and a failure seen at 20 ends the thread. A success resets it to 5.
	 */
	private int retryDelaySeconds = 5;
	private H5PackageUpdater(){};
	public synchronized void startUpdate(){
		// Each call works on its own list and its own thread. The method's lock covers only
		// fetching the list and starting the thread.
		final ArrayList<H5UpdateModel> models = H5UpdateDao.getH5IncreaseDataList();
		if(models != null && models.size() > 0 ){
			writeLog("开始:有" + models.size() + "个H5包需要更新");
			noteEvent("开始:有" + models.size() + "个H5包需要更新");
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The head of the list is retried until it succeeds or the thread gives up, so
					// one failing package holds back all later ones.
					while (models.size() > 0) {
						// The backoff sleep below runs while this monitor is held, so threads from
						// other startUpdate calls also wait it out.
						synchronized (lock) {
							H5UpdateModel model = models.get(0);
							if (model != null && model.isNeedUpdate) {
								LogUtil.d("开始下载:[" + model.h5AppName + "]" + model.downloadURL);
								writeLog("开始下载:[" + model.h5AppName + "]" + model.downloadURL);
								noteEvent("开始下载:[" + model.h5AppName + "]" + model.downloadURL);
								if (downloadPackage(model.downloadURL, model.h5AppName, model.h5AppName, model.hashCode)) {
									retryDelaySeconds = 5;
									LogUtil.d("下载完成:[" + model.h5AppName + "]" + model.downloadURL);
									writeLog("下载完成:[" + model.h5AppName + "]" + model.downloadURL);
									noteEvent("下载完成:[" + model.h5AppName + "]" + model.downloadURL);
									// The force-update flag is cleared only after the package has
									// been verified and staged.
									H5UpdateDao.clearH5IncreaseForceUpdate(model.h5AppName);
									models.remove(model);
								} else {
									LogUtil.d("下载失败！失败等待时间:" + retryDelaySeconds);
									noteEvent("下载失败！失败等待时间:" + retryDelaySeconds);
									// Trace: the first failure turns 5 into 10 and sleeps 10 s,
									// the second turns 10 into 20 and sleeps 20 s, and the third
									// sees 20 and returns with the rest of the list unprocessed.
									if (retryDelaySeconds == 20) {
										return;
									} else {
										retryDelaySeconds *= 2;
										try {
											Thread.sleep(retryDelaySeconds * 1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
											return;
										}
									}
								}
							} else {
								// Null entries and models that don't need an update are dropped
								// without a download.
								models.remove(0);
							}
						}
					}
				}
			}).start();			
		}
	}
	
    private Lock lock = new ReentrantLock();
    
	/**
	 * Returns true only when the response is 200, the file's MD5 matches hashCode ignoring case,
	 * and the file has been copied and renamed into wbDownload. zipFileName names both the
	 * temporary download and the staged file, and any exception yields false.
	 */
	public boolean downloadPackage(String downloadURLStr,String zipFileName,String h5AppName, String hashCode){
		File f = null;
		try{
			URL downloadURL = new URL(downloadURLStr);
			HttpURLConnection conn = (HttpURLConnection) downloadURL.openConnection();
			conn.setConnectTimeout(20000);
			conn.setRequestMethod("GET");
			conn.connect();
			if(conn.getResponseCode() == 200){
				File dirFile = BaseApplication.getInstance().getDir("tmp", 0);
				f = new File(dirFile.getAbsolutePath()+File.separator+zipFileName);
				// Rejects names that resolve outside tmp, such as ones containing '..', before
				// anything is written.
				if (!isInsideDir(dirFile, f)) {
					conn.disconnect();
					return false;
				}
				f.createNewFile();
				BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
				byte[] inblock = new byte[8192];
				int read;
				while ((read = bis.read(inblock)) != -1) {
					bos.write(inblock, 0, read);
				}
				bos.flush();
				bos.close();
				bis.close();
			}
			// f stays null when the status is not 200.
			if(f == null)
			{
				return false;
			}
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		//判断下载文件的hashcode
		try {
			String fileHashCode = FileUtil.getHash(f, "MD5");
			LogUtil.d("hashCode:" + fileHashCode + ",dataHashCode:" + hashCode);
			if(! fileHashCode.equalsIgnoreCase( hashCode)){
				return false;
			}
			
			statusMap.put(h5AppName, STATE_READY);
			
			File newDirFile = BaseApplication.getInstance().getDir("wbDownload", 0);
			newDirFile.mkdir();
			// Writing under a .tmp name first means unzipDownloadedPackages never sees a partly
			// copied zip.
			File tmpFile = new File(newDirFile.getAbsolutePath()+File.separator+zipFileName + ".tmp");
			if (!isInsideDir(newDirFile, tmpFile)
					|| !isInsideDir(newDirFile, new File(newDirFile.getAbsolutePath()+File.separator+zipFileName))) {
				return false;
			}
			if(FileUtil.copyFile(new FileInputStream(f), new FileOutputStream(tmpFile))){
				f.delete();
			}else
			{
				return false;
			}
			File newFile = new File(newDirFile.getAbsolutePath()+File.separator+zipFileName);
			// The existing staged zip is deleted so that renameTo has a free target, and the
			// rename's result becomes the method's result.
			if(newFile.exists())
			{
				newFile.delete();
			}
			return tmpFile.renameTo(newFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private static boolean isInsideDir(File dir, File file) throws IOException {
		// The trailing separator keeps a sibling such as tmp2 from passing as inside tmp.
		// Canonical paths resolve '..' and links before the comparison.
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Copies the bundled webapp.zip into a fresh wbDownload, unzips it into ctripwebapp, adds the
	 * font, and then records success in user settings. An IOException skips the flag.
	 */
	public boolean unpackBundledWebApp() {
		AssetManager assetsManager = BaseApplication.getInstance().getAssets();
		try {
			InputStream is = assetsManager.open("webapp.zip");
			File newDirFile = BaseApplication.getInstance().getDir("wbDownload", 0);
			if (newDirFile.exists())
			{
				FileUtil.deleteFolderAndFile(newDirFile);
				newDirFile.mkdir();
			}
			File newFile = new File(newDirFile.getAbsolutePath() + File.separator + "webapp.zip");
			if (FileUtil.copyFile(is, new FileOutputStream(newFile))) 
			{
				File unPackDirFile = BaseApplication.getInstance().getDir("ctripwebapp", 0);
				File zipDirFile = BaseApplication.getInstance().getDir("webapp", 0);
				if (zipDirFile.exists())
				{
					zipDirFile.delete();
				}
				if (newDirFile.exists())
				{
					newDirFile.delete();
				}
				newDirFile.mkdir();
				unPackDirFile.mkdirs();
				FileUtil.unZipFile(newFile, unPackDirFile.getAbsoluteFile());
				newFile.delete();
				copyFontAssets(unPackDirFile.getAbsoluteFile().getAbsolutePath());
				UserInfoDao.setUserSetting(UserInfoDao.h5CopyToDataSuccessKey, "T");
			} 
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Unlike unpackBundledWebApp, this only places webapp.zip into an emptied wbDownload and
	 * leaves unpacking to unzipDownloadedPackages.
	 */
	public void stageBundledZip() {
		AssetManager assetsManager = BaseApplication.getInstance().getAssets();
		try {
			InputStream is = assetsManager.open("webapp.zip");
			File newDirFile = BaseApplication.getInstance().getDir("wbDownload", 0);			
			File newFile = new File(newDirFile.getAbsolutePath() + File.separator	+ "webapp.zip");
			FileUtil.deleteFolderAndFile(newDirFile);
			newDirFile.mkdir();
			FileUtil.copyFile(is, new FileOutputStream(newFile));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void copyFontAssets(String newFilePath) {		
		LogUtil.d("开始拷贝字体资源------------------------");
		AssetManager assetsManager = BaseApplication.getInstance().getAssets();
		try{
			//字体文件名
			String fontFileName = "pingfangregular.ttf";		
			InputStream is = assetsManager.open("fonts/" + fontFileName);			
			
			// The font is placed under assets/fonts inside the unpacked web app directory, and
			// failures are only logged.
			File newDirFile = new File(newFilePath + File.separator + "assets/fonts");
			if(!newDirFile.exists()){
				newDirFile.mkdirs();
			}
						
			File newFile = new File(newFilePath + File.separator + "assets/fonts/"+ fontFileName);
			if(!FileUtil.copyFile(is, new FileOutputStream(newFile))){
				LogUtil.d("拷贝字体资源错误！！！");
			}
			
		}catch (IOException e) {
			e.printStackTrace();
			LogUtil.d("拷贝字体资源错误！！！");
		}
		
	}

	//读取下载的包，写到正式的包中
	public void unzipDownloadedPackages(){
		// Each non-.tmp file in wbDownload is unzipped into ctripwebapp and then deleted. Any
		// exception silently stops the loop and leaves the remaining files for a later call.
		try{
			File dirFile = BaseApplication.getInstance().getDir("wbDownload", 0);
			File unPackDirFile = BaseApplication.getInstance().getDir("ctripwebapp", 0);
			unPackDirFile.mkdirs();
			File[] childs = dirFile.listFiles();
			for(File f : childs){
				if(f != null && f.isFile()) {
					if (f.getName().endsWith(".tmp")) {
						continue;
					}
					String packageName = f.getName();
					writeLog("开始解压:["+packageName+"]");
					if (packageName != null && packageName.length()>0) {
						// The extension is stripped only for the log text, so app.zip logs as app.
						int i = packageName.lastIndexOf('.');
						if(i > -1 && i < packageName.length()) {
							packageName = packageName.substring(0, i);
						}
					}
					FileUtil.unZipFile(f, unPackDirFile.getAbsoluteFile());
					f.delete();

					writeLog("解压完成:["+packageName+"]");
					noteEvent("解压完成:["+packageName+"]");
				}
			}
		}catch (Exception e) {
		}
	}
	
	public void clearFiles(File dir){
		// Only direct children are deleted. A non-empty subdirectory remains, because File.delete
		// removes only files and empty directories.
		if (dir.isDirectory()) {	
		    File[] childs = dir.listFiles();			
			for (File f : childs) {
				f.delete();
			}
		}
	}
	/**
	 * Children are removed depth first, so each directory is empty by the time delete is called on
	 * it.
	 */
	public void deleteRecursively(File dir){
		if(dir.exists()){
			if (dir.isDirectory()) {	
			    File[] childs = dir.listFiles();
				for (File f : childs) {
					if(f.isDirectory()){
						deleteRecursively(f);
					}else{
						f.delete();
					}
				}
			}
			dir.delete();					
		}
	}
}
