package com.ctrip.fun.h5.url;

import android.content.Context;
import android.os.Environment;

import com.ctrip.fun.BaseApplication;

import java.io.File;

public class WebAppPaths {
	/**
	 * This flag is mutable and shared by all callers. Changing it alters every root, module path
	 * and cache path computed afterwards.
	 */
	static public boolean useExternalStorage = false;

    public final static String MODULE_CAR = "car";
    public final static String MODULE_MYCTRIP = "myctrip";
    public final static String MODULE_CPAGE = "cpage";
    public final static String MODULE_HOTEL = "hotel";
    public final static String MODULE_RES = "res";
    public final static String MODULE_APP = "app";
    public final static String MODULE_LIPIN = "lipin";
    public final static String MODULE_DESTINATION = "destionation";
    public final static String MODULE_TRAIN = "train";
    public final static String MODULE_TUAN = "tuan";
    public final static String MODULE_NONE = "";    
    public final static String MODULE_TOUR = "tour";
    public final static String MODULE_PROMOCODE = "promocode";
    public final static String MODULE_PAYMENT = "payment";
    public final static String MODULE_GOLF = "golf";
    public final static String MODULE_MALL = "mall";
    public final static String MODULE_COMMUNE = "commune";
    public final static String MODULE_PUBLIC = "public";
    public final static String MODULE_TICKET = "ticket";
    public final static String MODULE_SCORING = "scoring";
    
    public static String getWebAppRoot() {
        String ret = null;
        if (useExternalStorage) {
            ret = Environment.getExternalStorageDirectory().getPath() + "/webapp/";
        } else {
            // getDir creates the directory if it does not exist, so computing the root can touch
            // the disk.
            File dir = BaseApplication.getInstance().getDir("ctripwebapp", Context.MODE_PRIVATE);
            // java.io.File drops a trailing separator, so the path is rebuilt and one separator is
            // appended, giving a root that ends in exactly one separator.
            File filesDir = new File(dir.getAbsolutePath()+File.separator);
            ret = filesDir.getAbsolutePath()+File.separator;
        }
        return ret;
    }

    public static String getWebAppRootUrl() {
        String ret = null;
        if (useExternalStorage) {
            ret = "file://"+Environment.getExternalStorageDirectory().getPath() + "/webapp/";
        } else {
            File dir = BaseApplication.getInstance().getDir("ctripwebapp", Context.MODE_PRIVATE);
            File filesDir = new File(dir.getAbsolutePath()+File.separator);
            ret = "file://"+filesDir.getAbsolutePath()+File.separator;
        }
        return ret;
    }
    public static String getModulePath(String module){
    	// Appends the module folder and a separator, so golf gives <root URL>golf/, to which the
    	// URL builders add index.html.
    	return getWebAppRootUrl() + module + File.separator;
    }


}
