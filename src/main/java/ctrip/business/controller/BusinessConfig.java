/*
 * Login constants; the platform value reuses ClientConfig's app id.
 */
package ctrip.business.controller;

public class BusinessConfig {
    // sent where the login request takes the app id
    public static final String PLATFORM = ClientConfig.appId;

    public static final String DEFAULT_PASSWORD = "123456";
}
