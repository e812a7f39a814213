/*
 * Plain data holder for an H5 update package. It has no methods, so callers read and write the
 * fields directly: app version strings, package version strings, a download address, an install
 * path, a hash value and two flags for recommended and forced update.
 */
package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

public class H5UpdateModel extends FunBusinessBean {

    /**
     * 上次app完整版本号AppFullVersion <param majorVersion, minorVersion></param>
     */
    public String appFullVersion;

    /**
     * appMajorVersion and appMinorVersion are the parts that the appFullVersion Javadoc names.
     */
    public String appMajorVersion;

    public String appMinorVersion;

    /**
     * majorVersion and minorVersion belong to the package, not the app.
     */
    public String majorVersion;

    public String minorVersion;

    /**
     * 更新包完整版本号
     */
    public String fullVersion;

    /**
     * 更新包编号
     */
    public String buildNumber;

    /**
     * 修订版本号
     */
    public String revisionNumber;

    /**
     * 更新包下载地址
     */
    public String downloadURL;

    /**
     * 文件存放路径
     */
    public String installationPath;

    /**
     * 哈希校验值
     */
    public String hashCode;

    /**
     * H5应用名称
     */
    public String h5AppName;

    /**
     * 是否推荐更新
     */
    public boolean isNeedUpdate;

    /**
     * 是否强制更新
     */
    public boolean isForceUpdate;

}
