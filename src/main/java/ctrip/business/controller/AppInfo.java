/*
 * Static strings for the client version, platform code and source id; the source id is read from
 * ChannelConfig once, when this class initializes.
 */
package ctrip.business.controller;

/**
 * Client version and source sent to the web pages and their requests.
 */
public class AppInfo {
    // the manifest's versionName
    public static final String version = "1.0";

    // Android, as the pages' "platform" field
    public static final String syscode = "2";

    public static final String sourceId = String.valueOf(ChannelConfig.channelId);

    // sent where the login request takes the app id
    public static final String deviceInfo = ClientConfig.appId;
}
