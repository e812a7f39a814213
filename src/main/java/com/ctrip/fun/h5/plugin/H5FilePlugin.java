/*
 * Gives a web page file access confined to a per-page sandbox directory. Each JavaScript-callable
 * method parses its JSON command on the UI thread, resolves a path, performs one file operation
 * through FileUtil or File, and answers the command's callback tag with a small JSON object. Paths
 * for file operations come from getAbsoluteFilePathWithCommand, which builds them with
 * DownloadPathHelper and passes them through isInSandbox. A path outside the sandbox comes back as
 * an empty string. Most callers then answer with a null result, readTextFromFile answers with
 * empty text and makeDir answers with isSuccess false.
 */
package com.ctrip.fun.h5.plugin;

import android.webkit.JavascriptInterface;

import com.ctrip.fun.h5.activity.H5Container;

import ctrip.business.util.StringUtil;
import ctrip.sender.help.FileUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  文件插件
 *
 */
public class H5FilePlugin extends H5Plugin {

    public static final String TAG = "File_a";

    /**
     * Creates a new instance of this class.
     *
     * @param h5Container The H5 container.
     */
    public H5FilePlugin(H5Container h5Container) {
        super(h5Container);
    }

    /**
     * 获取当前沙盒的名称
     * callback：{sandboxName: xxx}
     */
    @JavascriptInterface
    public void getCurrentSandboxName(final String jsonCommand) {
        // Work runs on the UI thread; a missing pageUrl is treated as "" before the sandbox name
        // is derived.
        h5Container.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final H5URLCommand h5URLCommand = new H5URLCommand(jsonCommand);
                JSONObject argumentsJSON = h5URLCommand.getArgumentsDict();
                String pageUrl = argumentsJSON.optString("pageUrl", "");
                String sandboxName = DownloadPathHelper.getSandboxName(pageUrl);
                JSONObject result = null;
                try {
                    result = new JSONObject();
                    result.put("sandboxName", sandboxName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply always has a sandboxName key, filled from whatever DownloadPathHelper
                // returns for the URL.
                callBackToH5(h5URLCommand.getCallbackTagName(), result);
            }
        });
    }


    /**
     * 写字符串到文件
     *
     * input:  pageUrl， 页面url
     * fileName,文件名
     * isAppend， 是否追加到原文件内容之后
     * text， 待写入的字符串
     * relativeFilePath， 在sandbox的相对路径
     *
     * callback：{isSuccess: (true)||(false)}
     */
    @JavascriptInterface
    public void writeTextToFile(final String jsonCommand) {
        h5Container.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final H5URLCommand h5URLCommand = new H5URLCommand(jsonCommand);
                JSONObject argumentsJSON = h5URLCommand.getArgumentsDict();
                JSONObject result = null;
                // An empty path means the command named a location outside the page's sandbox, and
                // the callback then receives null instead of an isSuccess flag.
                String filePath = getAbsoluteFilePathWithCommand(h5URLCommand);
                if (!StringUtil.emptyOrNull(filePath)) {
                    String text = argumentsJSON.optString("text", "");
                    boolean isAppend = argumentsJSON.optBoolean("isAppend", false);
                    // Appending reads the existing file and writes old plus new content back as a
                    // whole, so an existing "ab" with text "cd" becomes "abcd".
                    if (isAppend && text.length() > 0 && FileUtil.isFileExist(filePath)) {
                        File file = FileUtil.getFile(filePath);
                        if (file != null) {
                            String str = FileUtil.file2String(file);
                            text = str + text;
                        }
                    }
                    // The write replaces the file with the final text, which is the concatenation
                    // when appending.
                    boolean isSuccess = FileUtil.string2File(text, filePath);
                    try {
                        result = new JSONObject();
                        result.put("isSuccess", isSuccess);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBackToH5(h5URLCommand.getCallbackTagName(), result);
            }
        });
    }


    /**
     * 读取文件内容
     *
     * callback：{text:xxxxxxx}
     */
    @JavascriptInterface
    public void readTextFromFile(final String jsonCommand) {
        h5Container.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final H5URLCommand h5URLCommand = new H5URLCommand(jsonCommand);
                // A rejected path is not reported separately here; it leaves str as "".
                String filePath = getAbsoluteFilePathWithCommand(h5URLCommand);
                String str = "";
                if (!StringUtil.emptyOrNull(filePath)) {
                    // With a rejected path the page still gets {text: ""}, which looks the same as
                    // an empty file.
                    str = FileUtil.file2String(new File(filePath));
                }
                JSONObject result = null;
                try {
                    result = new JSONObject();
                    result.put("text", str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBackToH5(h5URLCommand.getCallbackTagName(), result);
            }
        });
    }


    /**
     * 删除沙盒中的文件
     */
    @JavascriptInterface
    public void deleteFile(final String jsonCommand) {
        h5Container.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final H5URLCommand h5URLCommand = new H5URLCommand(jsonCommand);
                JSONObject result = null;
                String filePath = getAbsoluteFilePathWithCommand(h5URLCommand);
                if (!StringUtil.emptyOrNull(filePath)) {
                    // Deletion happens only after the sandbox check has passed, and FileUtil's
                    // boolean is passed straight through.
                    boolean isSuccess = FileUtil.delFile(filePath);
                    try {
                        result = new JSONObject();
                        result.put("isSuccess", isSuccess);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBackToH5(h5URLCommand.getCallbackTagName(), result);
            }
        });
    }

    /**
     * 获取文件大小
     */
    @JavascriptInterface
    public void getFileSize(final String jsonCommand) {
        h5Container.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final H5URLCommand h5URLCommand = new H5URLCommand(jsonCommand);
                JSONObject result = null;
                String filePath = getAbsoluteFilePathWithCommand(h5URLCommand);
                if (!StringUtil.emptyOrNull(filePath)) {
                    // Size falls back to 0 when FileUtil yields no File, so a missing file and an
                    // empty file both report 0.
                    File file = FileUtil.getFile(filePath);
                    long fileSize = 0;
                    if (file != null) {
                        fileSize = file.length();
                    }
                    try {
                        result = new JSONObject();
                        result.put("fileSize", fileSize);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBackToH5(h5URLCommand.getCallbackTagName(), result);
            }
        });
    }

    /**
     * 检测文件是否存在
     */
    @JavascriptInterface
    public void checkFileExist(final String jsonCommand) {
        h5Container.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final H5URLCommand h5URLCommand = new H5URLCommand(jsonCommand);
                JSONObject result = null;
                String filePath = getAbsoluteFilePathWithCommand(h5URLCommand);
                if (!StringUtil.emptyOrNull(filePath)) {
                    // Existence is only checked for paths inside the sandbox; otherwise the
                    // callback gets null rather than false.
                    boolean isExist = FileUtil.exists(filePath);
                    try {
                        result = new JSONObject();
                        result.put("isExist", isExist);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBackToH5(h5URLCommand.getCallbackTagName(), result);
            }
        });
    }

    /**
     * 创建文件夹
     */
    @JavascriptInterface
    public void makeDir(final String jsonCommand) {
        h5Container.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final H5URLCommand h5URLCommand = new H5URLCommand(jsonCommand);
                JSONObject argumentsJSON = h5URLCommand.getArgumentsDict();
                String pageUrl = argumentsJSON.optString("pageUrl", "");
                // Directories use dirName and relativeDirPath, unlike the fileName and
                // relativeFilePath keys read by the file methods.
                String dirName = argumentsJSON.optString("dirName", "");
                String relativeDirPath = argumentsJSON.optString("relativeDirPath", "");
                String absolutePath = DownloadPathHelper.buildAbsolutePath(pageUrl, dirName, relativeDirPath);
                if (!absolutePath.startsWith("/")) {
                    absolutePath = absolutePath.substring(1);
                }
                // A trailing separator is added so the path names a directory before the sandbox
                // check and mkdirs.
                if (!absolutePath.endsWith("/")) {
                    absolutePath += "/";
                }
                File file = new File(absolutePath);
                boolean isSuccess = false;
                // The sandbox check comes first, so an existing directory outside the sandbox
                // still reports false.
                if (!isInSandbox(pageUrl, absolutePath)) {
                    isSuccess = false;
                } else if (file.exists()) {
                    isSuccess = true;
                } else {
                    // mkdirs also creates missing parent directories and returns false if any part
                    // cannot be created.
                    isSuccess = file.mkdirs();
                }
                JSONObject result = null;
                try {
                    result = new JSONObject();
                    result.put("isSuccess", isSuccess);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBackToH5(h5URLCommand.getCallbackTagName(), result);
            }
        });
    }

    /**
     * 获取文件在沙盒中的绝对路径
     */
    private String getAbsoluteFilePathWithCommand(H5URLCommand command) {
        // Shared by every file operation except makeDir; it returns the built path only if it
        // stays inside the page's sandbox, otherwise "".
        JSONObject argumentsJSON = command.getArgumentsDict();
        String pageUrl = argumentsJSON.optString("pageUrl", "");
        String fileName = argumentsJSON.optString("fileName", "");
        String relativeFilePath = argumentsJSON.optString("relativeFilePath", "");
        String absolutePath = DownloadPathHelper.buildAbsolutePath(pageUrl, fileName, relativeFilePath);
        if (!isInSandbox(pageUrl, absolutePath)) {
            return "";
        }
        return absolutePath;
    }

    /**
     * 判断路径是否位于页面对应的沙盒目录之内
     */
    private static boolean isInSandbox(String pageUrl, String absolutePath) {
        // An empty or null path is rejected before any file-system work.
        if (StringUtil.emptyOrNull(absolutePath)) {
            return false;
        }
        // The sandbox root is built by passing an empty name and an empty relative path for the
        // same page URL.
        String base = DownloadPathHelper.buildAbsolutePath(pageUrl, "", "");
        try {
            // Canonical paths resolve ".." segments and symbolic links, so a target such as
            // root/../other is resolved away from the root and then rejected.
            String basePath = new File(base == null ? "" : base).getCanonicalPath();
            String targetPath = new File(absolutePath).getCanonicalPath();
            // Appending the separator before the prefix test keeps a sibling like /x/sb10 from
            // matching root /x/sb1, while the root itself is still accepted by the equality test.
            return targetPath.equals(basePath) || targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            // If canonical resolution fails, the path is treated as outside the sandbox.
            return false;
        }
    }

}
