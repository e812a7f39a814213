/*
 * Maps a page URL and a local file path to a cache file under the web-app root, inside a folder
 * wb_cache/<host>/. parseHost derives the host folder name and also creates that folder on disk.
 * The factory methods and buildCachePath all call parseHost first, so every lookup also makes the
 * directory. Each entry holds an absolute basePath and a relativePath, which is either prefixed
 * with .. or taken from the given local path.
 */
package com.ctrip.fun.h5.plugin;

import ctrip.business.util.StringUtil;

import com.ctrip.fun.h5.url.WebAppPaths;

import java.io.File;
import java.net.URI;

class WebCacheEntry {
    private String basePath;
	private String relativePath;
	private final static String cacheDirName = "wb_cache";
	
	public WebCacheEntry(final String basePath, final String relativePath) {
		this.basePath = basePath;
		this.relativePath = relativePath;
	}
	
	private static void ensureCacheDir(String module){
        if(!StringUtil.emptyOrNull(module)){
            // The module is a single folder name, so golf gives <root>wb_cache/golf/; mkdirs also
            // creates wb_cache when it is absent.
            String cacheRealDir = WebAppPaths.getWebAppRoot() + cacheDirName + File.separator + module + File.separator;

              File cacheDir = new File(cacheRealDir);
            if(cacheDir != null && !cacheDir.exists()){
            	   cacheDir.mkdirs();
            }
        }       
	}
	
	public static String parseHost(final String url){
        String host = null;
        if (StringUtil.emptyOrNull(url)) return null;
        String rootUrl = WebAppPaths.getWebAppRoot();
        if (url.contains(rootUrl)) {
            host = url.substring(url.indexOf(rootUrl) + rootUrl.length());
            if (host.contains("/")) {
            	host = host.substring(0, host.indexOf("/"));
            }
        } else {
	        // Other URLs use the URI host, which is null for forms without an authority, and
	        // callers then return null; URI.create throws on malformed strings.
	        URI uri = URI.create(url);
	        host = (uri != null? uri.getHost() : "");
        }
        ensureCacheDir(host);//确保缓存文件夹

        return host;    
	}
	
	public static WebCacheEntry createWithFileName(String url, String localPath, String fileName) {
        WebCacheEntry entry = null;
        if (StringUtil.emptyOrNull(url) || StringUtil.emptyOrNull(localPath)) return null;
        
        String host = parseHost(url);
        if (host != null) {
	        // The cache name hashes the whole local path, and fileName acts as an extension. With
	        // host golf and fileName jpg this gives wb_cache/golf/<md5>.jpg, and the relative path
	        // ../wb_cache/golf/<md5>.jpg.
	        String md5 = StringUtil.getMD5(localPath.getBytes());
	        String suffix = (StringUtil.emptyOrNull(fileName) ? "" : "."+fileName);

             String relativePath = cacheDirName + File.separator + host + File.separator + md5 + suffix;
             String basePath =  WebAppPaths.getWebAppRoot() + relativePath;
             entry = new WebCacheEntry(basePath, ".." + File.separator + relativePath);
        }
        return entry;
	}
	
	public static WebCacheEntry fromLocalPath(String url, String localPath) {
		 WebCacheEntry entry = null;
         if(StringUtil.emptyOrNull(url) || StringUtil.emptyOrNull(localPath))  return null;
         String host = parseHost(url);
         // Accepts only paths in which wb_cache is followed by the separator and the host, such as
         // /wb_cache/golf/a.png for host golf.
         if(host != null && localPath.contains(cacheDirName) &&
                 localPath.substring(localPath.indexOf(cacheDirName) + cacheDirName.length()).startsWith(File.separator + host)){
                 // One leading separator is dropped, so that example becomes wb_cache/golf/a.png
                 // as relativePath. basePath is then the root plus the part from wb_cache onward.
                 if (localPath.startsWith(File.separator)) {
                localPath = localPath.substring(1);    
            }
                 String basePath = WebAppPaths.getWebAppRoot() + localPath.substring(localPath.indexOf(cacheDirName));

            entry = new WebCacheEntry(basePath, localPath);
         }
         return entry;
	}
	
	public static String buildCachePath(String url, String fileName, String localPath) {
        String buildPath = null;
        if (StringUtil.emptyOrNull(url) || (StringUtil.emptyOrNull(fileName) && StringUtil.emptyOrNull(localPath))) return null;
        String rootUrl = WebAppPaths.getWebAppRoot();
        String host = WebCacheEntry.parseHost(url);
        if (host == null) return null;
        // Without a local path that mentions the host, fileName goes straight into the host
        // folder. Otherwise everything after the first occurrence of the host is kept, so
        // a/golf/img/x.png for host golf gives <root>wb_cache/golf/img/x.png.
        if (StringUtil.emptyOrNull(localPath) || !localPath.contains(host)) {
        	buildPath = rootUrl + cacheDirName + File.separator + host + File.separator + fileName;
        } else {
        	String basePath = localPath.substring(localPath.indexOf(host) + host.length());
        	buildPath = rootUrl + cacheDirName + File.separator + host + basePath;	
        }
        

        return buildPath;
    }
	
	public String getBasePath() {
		return basePath;
	}

	public String getRelativePath() {
		return relativePath;
	}
}
