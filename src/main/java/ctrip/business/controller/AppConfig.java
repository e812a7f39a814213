/*
 * Holds the expected database version string and the default message channel name as compile-time
 * constants.
 */
package ctrip.business.controller;

/**
 * dbVersionCode must equal the IWAN_DB_VERSION row shipped in both raw databases; DbInitializer
 * recopies them when the installed files carry another value.
 */
public class AppConfig {
    public static final String dbVersionCode = "1";

    public static final String defaultMsgChannel = "umeng";
}
