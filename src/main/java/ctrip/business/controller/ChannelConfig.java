/*
 * A mutable channel id; AppInfo copies it once when AppInfo initializes.
 */
package ctrip.business.controller;

public class ChannelConfig {
    public static int channelId = 1;
}
