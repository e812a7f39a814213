/*
 * Re-exports ClientConfig's app id under the name appId.
 */
package ctrip.business.controller;

public class AppConstants {
    public static final String appId = ClientConfig.appId;
}
