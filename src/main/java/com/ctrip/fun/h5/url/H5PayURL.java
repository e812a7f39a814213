/*
 * Builds golf-module payment page URLs and wraps a pay type together with its bean into an
 * H5JumpModel tagged 7. The pay route serializes the whole bean to JSON. The order-return route
 * instead reads fields of a FieldPaymentCacheBean.
 */
package com.ctrip.fun.h5.url;

import com.ctrip.fun.model.FieldPaymentCacheBean;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.google.gson.Gson;

import ctrip.business.FunBusinessBean;
import ctrip.business.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class H5PayURL {

    public enum eH5PayURLType {
        H5PayURLType_None,
        H5PayURLType_pay,
        H5PayURLType_pay_sback,
    }

    public static String buildUrl(eH5PayURLType urlType, FunBusinessBean cacheBean) {
        String url = null;
        StringBuilder builder = new StringBuilder();
        //basePath
        builder.append(WebAppPaths.getModulePath(WebAppPaths.MODULE_GOLF)).append("index.html");


        // H5PayURLType_None has no case, so it yields just the module's index.html URL with no
        // fragment.
        switch (urlType) {
            case H5PayURLType_pay: {
                Gson gson = new Gson();

                String ctripPay = null;
				try {
					// Any FunBusinessBean works here because Gson serializes the runtime object's
					// fields; the double encoding turns { into %257B.
					ctripPay = URLEncoder.encode(
					        URLEncoder.encode(gson.toJson(cacheBean), "utf-8"), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
                builder.append("#paytypebefore").append("?param=" + ctripPay);
                LogUtil.d("pay-url--->" + builder);
                break;
            }
            case H5PayURLType_pay_sback: {
                // This route needs a FieldPaymentCacheBean with a non-null token, or the cast or
                // the field read throws.
                FieldPaymentCacheBean h5Model = (FieldPaymentCacheBean) cacheBean;
                builder.append("#golfordersbackv2").append(
                        "?payType=-1&orderid=" + h5Model.token.timestamp + "&orderType=" + h5Model.orderType);
                break;
            }
        }

        url = builder.toString();
        return url;
    }


    public static H5JumpModel buildJumpModel(
            eH5PayURLType mPayActionType, FunBusinessBean cacheBean) {

        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        // jump model type used for payment pages
        builder.modelType = 7;
        builder.mPayActionType = mPayActionType;
        builder.cacheBean = cacheBean;

        return builder.creator();

    }

}
