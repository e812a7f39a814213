/*
 * from is defined as appId, so changing appId changes both; macAddress is a fixed value and is not
 * read from the device.
 */
package ctrip.business.controller;

/**
 * Client identity sent with login and register requests.
 */
public class ClientConfig {
    public static final String appId = "com.garnemex.golf";

    public static final String from = appId;

    // what Android reports to apps in place of the real MAC address
    public static final String macAddress = "02:00:00:00:00:00";
}
