/*
 * Builds where a downloaded file of a page is stored, under the page's sandbox folder inside the
 * webapp root. getSandboxName supplies the folder name from WebCacheEntry.parseHost, and
 * buildAbsolutePath joins root, "wb_cache", sandbox, optional relative folder and file name.
 */
package com.ctrip.fun.h5.plugin;

import com.ctrip.fun.h5.url.WebAppPaths;

import ctrip.business.util.StringUtil;

import java.io.File;

/**
 * The File_a sandbox of a page: <webapp root>/wb_cache/<module of a local page, or host of a remote one>/,
 * the folder downloadData saves that page's files into.
 */
public class DownloadPathHelper {

    public static String getSandboxName(String pageUrl) {
        String host = WebCacheEntry.parseHost(pageUrl);
        // null becomes "" so callers need only one emptiness check.
        return host == null ? "" : host;
    }

    /**
     * <sandbox>/<relativePath>/<fileName>; "" when the page has no sandbox.
     */
    public static String buildAbsolutePath(String pageUrl, String fileName, String relativePath) {
        String sandboxName = getSandboxName(pageUrl);
        if (StringUtil.emptyOrNull(sandboxName)) {
            // Without a sandbox no path is built at all.
            return "";
        }
        StringBuilder path = new StringBuilder(WebAppPaths.getWebAppRoot())
                .append("wb_cache").append(File.separator).append(sandboxName).append(File.separator);
        // With sandbox m, relativePath "img" and fileName "a.png" the result ends in
        // wb_cache/m/img/a.png; "img/" gives the same path without a doubled separator.
        if (!StringUtil.emptyOrNull(relativePath)) {
            path.append(relativePath);
            if (!relativePath.endsWith(File.separator)) {
                path.append(File.separator);
            }
        }
        return path.append(fileName).toString();
    }
}
