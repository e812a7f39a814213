/*
 * Keys for BusinessController's synchronized attribute map; getAttribute substitutes twenty zeros
 * only for a short client_id.
 */
package ctrip.business.controller;

public enum CacheKeyEnum {
    ip, ipForPayment, imageIp, user_id, user_name, client_id, token, client_area, 
    mobile_apn, display_metrics_density, uuid, user_version, mac, 
    netType, client_id_createByClient, ipForIwan, umDeviceToken,rongYunToken;
}
