/*
 * Holds intent extra keys and helpers for starting Alipay and WeChat payments. Alipay installation
 * checks scan the installed package list from the application's PackageManager, and the WeChat
 * checks go through WeixinShareManager. goToPay chooses by payType and installation between an
 * OtherPayActivity intent and the native Alipay app, handing the choice to an AliPayCallback;
 * handleAlipayResult later parses the native result message and reports success, cancel or failure
 * through the same callback type. goWXPay turns an XML pay request, parsed by PayResponseParser,
 * into a WeChat PayReq and sends it.
 */
package com.ctrip.fun.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.pay.OtherPayActivity;
import com.ctrip.fun.pay.PayForOrderBaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class PayUtil {

    public static final String IS_ON_DIRECT_CASH_BACK = "IS_ON_DIRECT_CASH_BACK";// 是否直接返现
    public static final String IS_NEED_INVOICE = "IS_NEED_INVOICE";// 是否需要索要发票
    public static final String PAGE_TYPE_BUSINESS = "PAGE_TYPE_BUSINESS";// 业务类型
    public static final String FLN = "FLN";
    public static final String FLO = "FLO";
    public static final String HON = "HON";
    public static final String HOG = "HOG";
    public static final String HOW = "HOW";
    public static final String AHN = "AHN";
    public static final String TRN = "TRN";
    public static final String TKT = "TKT";
    public static final String FTR = "FTR";

    /**
     * PRIMARY_* and SECONDARY_* share the values "1" and "2", so a value alone does not tell which
     * constant set it.
     */
    public static final String PRIMARY_ONE = "1";
    public static final String PRIMARY_TWO = "2";
    public static final String SECONDARY_ONE = "1";
    public static final String SECONDARY_TWO = "2";

    public static final String PAY_ACTION_CODE_PREFIX = "PAY_ACTION_CODE_PREFIX";
    public static final String IS_FROM_TRAIN_DETAIL = "IS_FROM_TRAIN_DETAIL";// 是否来自火车详情
    public static final String PAY_MOBILE_ONLY = "PAY_MOBILE_ONLY";// 是否只能使用移动端
    public static final String PAY_REBATE = "PAY_REBATE";// 支付后返现
    public static final String SELECT_CARD_MODEL = "SELECT_CARD_MODEL";// 传递银行卡model

    public static final String ALIPAY_PACKAGE = "com.alipay.android.app";
    public static final String ALIPAY_SERVICE_ACTION = "com.eg.android.AlipayGphone.IAlixPay";
    public static final String IS_USE_TICKET = "IS_USETICKET";
    public static final String CLASS_NAME = "CLASS_NAME";
    public static final String BUSINESS_TYPE = "BUSINESS_TYPE";
    public static final String SUPPORT_PAY_TYPE = "SUPPORT_PAY_TYPE";
    public static final String DISPATCH_MODEL = "DISPATCH_MODEL";
    public static final String PAY_TO_TITLE = "PAY_TO_TITLE";
    public final static String PAY_TO_SUB_TITLE = "PAY_TO_SUB_TITLE";
    public final static String NUMBER_OF_SELECT_PERSON = "NUMBER_OF_SELECT_PERSON";
    public final static String INSURANCE_FEE = "INSURANCE_FEE";
    public final static String ORDER_ID = "ORDER_ID";
    public final static String MAIN_CURRENCY = "MAIN_CURRENCY";
    public final static String MAIN_ORDER_AMOUNT = "MAIN_ORDER_AMOUNT";
    public final static String SLAVE_CURRENCY = "SLAVE_CURRENCY";
    public final static String SLAVE_ORDER_AMOUNT = "SLAVE_ORDER_AMOUNT";
    public final static String EXTERNAL_NUMBER_FOR_GROUP = "EXTERNAL_NUMBER_FOR_GROUP";
    /**
     * Some key strings are spelled differently from their constant names, such as
     * AMOUNT1_FOR_GURANTEE and IS_ABOARD_BOOKING, so code reading these extras must use the
     * constants rather than keys retyped from the names.
     */
    public final static String AMOUNT1_FOR_GUARANTEE = "AMOUNT1_FOR_GURANTEE";
    public final static String AMOUNT2_FOR_GUARANTEE = "AMOUNT2_FOR_GURANTEE";
    public final static String IS_ABROAD_BOOKING = "IS_ABOARD_BOOKING";
    public final static String TRAVEL_MONEY_OF_TOTAL = "TRAVEL_MONEY_OF_TOTAL";
    public final static String PROMOTION_URL = "PROMOTION_URL";
    public final static String IS_USE_COUPON = "IS_USE_COUPON";// 是否使用优惠券
    public final static String COUPON_AMOUNT_OF_USED = "COUPON_AMOUNT_OF_USED";//本次可用的使用优惠券的总量
    public final static String IS_GUARANTEE = "IS_GURANTEE";// 是否担保
    public final static String INSTRUCTION = "INSTRUCTION";//功能规则描述




    public static boolean isChineseOrLetters(String employeeName) {
        // Matches the whole string against CJK ideographs U+4E00 to U+9FA5, ASCII letters, slash
        // and space; an empty string matches.
        if (Pattern.compile("^[\u4e00-\u9fa5a-zA-Z/ ]*$").matcher(employeeName).matches()) {
            return true;
        }
        return false;
    }


    /**
     * True if ALIPAY_PACKAGE or com.eg.android.AlipayGphone is installed, compared ignoring case;
     * hasAlipayPackage accepts only the first.
     */
    public static boolean isAlipayInstalled() {
        boolean result = false;
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        // Flag 0 asks for basic package info only; the loop stops at the first match.
        List<PackageInfo> extInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < extInfos.size(); i++) {
            PackageInfo info = extInfos.get(i);
            if (info.packageName.equalsIgnoreCase(ALIPAY_PACKAGE)
                    || info.packageName.equalsIgnoreCase("com.eg.android.AlipayGphone")) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 是否安装了支付宝安全支付服务
     */
    public static boolean hasAlipayPackage() {
        boolean result = false;
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        List<PackageInfo> extInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < extInfos.size(); i++) {
            PackageInfo info = extInfos.get(i);
            if (info.packageName.equalsIgnoreCase(ALIPAY_PACKAGE)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 是否安装了支持快捷支付的支付宝
     */
    public static boolean isAlipayVersionSupported() {
        boolean result = false;
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        List<PackageInfo> extInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < extInfos.size(); i++) {
            PackageInfo info = extInfos.get(i);
            // Only com.eg.android.AlipayGphone at versionCode 37 or higher counts; ALIPAY_PACKAGE
            // is not considered here.
            if (info.packageName.equalsIgnoreCase("com.eg.android.AlipayGphone") && info.versionCode >= 37) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeChatInstalled() {
        return WeixinShareManager.getInstance(BaseApplication.getInstance().getApplicationContext()).isWeixinInstalled();
    }

    /**
     * 是否支持微信支付
     */
    public static boolean isWeChatPaySupported() {
        // Compares the installed WeChat's supported API level with a fixed minimum.
        return WeixinShareManager.getInstance(BaseApplication.getInstance().getApplicationContext()).getApi().getWXAppSupportAPI() >= 570425345;
    }


    public static void recordPayLog(String orderId, String destination) {
    }

    public static void recordPayError(String destination, String error) {
    }

    /**
     * payType 0 always builds an OtherPayActivity intent carrying payActionCodePrefix and
     * aliPayWeb and hands it to goAliPayWrap. payType 1 with Alipay installed passes aliPayWeb to
     * goAliPayLocal, doing nothing if it is empty; without Alipay it falls back to the same
     * intent. Other payType values, or a null payWrap, do nothing.
     */
    public static void goToPay(
            String aliPayWeb,
            int payType,
            String payActionCodePrefix,
            AliPayCallback payWrap) {
        if (0 == payType) {
            // 支付宝支付 转入 支付宝秒付
            Intent intent = new Intent(BaseApplication.getInstance(), OtherPayActivity.class);
            intent.putExtra(PAY_ACTION_CODE_PREFIX, payActionCodePrefix);
            intent.putExtra(OtherPayActivity.EXTRA_ALIPAY_WEB, aliPayWeb);

            if (payWrap != null)
                payWrap.goAliPayWrap(intent);
        } else if (1 == payType) {
            // 已安装支付宝时使用原生态支付宝
            if (PayUtil.isAlipayInstalled()) {
                if (!StringUtil.emptyOrNull(aliPayWeb)) {
                    if (payWrap != null)
                        payWrap.goAliPayLocal(aliPayWeb);
                }
            } else {
                // 支付宝秒付
                Intent intent = new Intent(BaseApplication.getInstance(), OtherPayActivity.class);
                intent.putExtra(PAY_ACTION_CODE_PREFIX, payActionCodePrefix);
                intent.putExtra(OtherPayActivity.EXTRA_ALIPAY_WEB, aliPayWeb);
                if (payWrap != null)
                    payWrap.goAliPayWrap(intent);
            }

        }
    }

    /**
     * goToPay calls goAliPayWrap or goAliPayLocal to start payment; handleAlipayResult calls the
     * three alipayLocal methods with the result status.
     */
    public interface AliPayCallback {
        public void goAliPayWrap(Intent intent);

        public void goAliPayLocal(String aliPayParamsInfo);

        public void alipayLocalCancel(String errorCode);

        public void alipayLocalSuccess(String resultStatus);

        public void alipayLocalFail(String resultStatus);
    }

    /**
     * Reads PartnerId, PrepayId, NonceStr, TimeStamp, PackageValue and Sign from the XML; absent
     * fields stay null. parsePayResponse hands back the map it was given even after an error, so
     * the request is still sent with whatever was found.
     */
    public static void goWXPay(String payRequestInfo, PayForOrderBaseActivity out) {
        PayReq request = new PayReq();
        HashMap<String, String> resultmap = PayResponseParser.parsePayResponse(payRequestInfo, new HashMap<String, String>());
        if (resultmap != null) {

            // The app id is a fixed value; an AppId element in the XML is parsed but not used.
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = resultmap.get("PartnerId");
            request.prepayId = resultmap.get("PrepayId");
            request.nonceStr = resultmap.get("NonceStr");
            request.timeStamp = resultmap.get("TimeStamp");
            request.packageValue = resultmap.get("PackageValue");
            request.sign = resultmap.get("Sign");
            if (null != out)
                request.extData = out.getClass().getName();
            LogUtil.d("goWXPay--->appId:" + request.appId);
            IWXAPI msgApi = WeixinShareManager.getInstance(BaseApplication.getInstance().getApplicationContext())
                    .getApiWithAppId(request.appId);
            msgApi.registerApp(request.appId);

            msgApi.sendReq(request);
        }
    }

    /**
     * Only msg.what 1 is handled, and msg.obj must then be the native result string; 0 and other
     * codes do nothing.
     */
    public static void handleAlipayResult(
            Message msg,
            String orderId,
            AliPayCallback wrap) {
        String resultInfo = (String) msg.obj;
            switch (msg.what) {
                case 1: // 原生态支付宝支付
                    try {
                        int startPos = resultInfo.indexOf("resultStatus=");
                        // The status is the text between "resultStatus={" and "};memo=", so
                        // resultStatus={9000};memo=... yields 9000; without "};memo=" the end
                        // index is -1, substring throws and the catch prints it with no callback
                        // made.
                        String resultStatus = resultInfo.substring(startPos + "resultStatus={".length(),
                                resultInfo.indexOf("};memo="));

                        if (wrap != null) {
                            if (resultStatus.equals("9000")) {// 9000代表支付宝成功
                                wrap.alipayLocalSuccess(resultStatus);
                            } else if (resultStatus.equals("4000")) {
                                wrap.alipayLocalCancel(resultStatus);

                            } else {
                                wrap.alipayLocalFail(resultStatus);
                            }
                            PayUtil.recordPayLog(resultStatus, orderId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:

                    break;
            }

    }



}
