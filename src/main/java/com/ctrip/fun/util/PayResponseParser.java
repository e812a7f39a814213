/*
 * Copies selected payment fields from an XML pay response into a map supplied by the caller. A
 * pull parser walks the events, and at each start tag whose name matches one of a fixed set of
 * field names, ignoring case, the element's text is stored under the canonical key spelling. Null
 * or empty input is parsed as an empty string, and on any exception the stack trace is printed and
 * the map is returned as filled so far.
 */
package com.ctrip.fun.util;

import android.util.Xml;

import ctrip.business.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析支付请求XML
 */
public class PayResponseParser {
    /**
     * Entries already in paymap under these keys are overwritten, and a tag seen twice keeps its
     * last text.
     */
    public static  HashMap<String,String> parsePayResponse(String payRequestResponse, HashMap<String,String> paymap) {
        try {
            if (StringUtil.emptyOrNull(payRequestResponse)) {
                payRequestResponse = "";
            }
            InputStream inputStream = new ByteArrayInputStream(payRequestResponse.getBytes());
            // 获得pull解析器对象
            XmlPullParser parser = Xml.newPullParser();
            // 指定解析的文件和编码格式
            parser.setInput(inputStream, "UTF-8");
            // 需要获得当前的事件类型
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("OrderID".equalsIgnoreCase(name)) {
                            // nextText returns the element text and leaves the parser on the end
                            // tag, so the next() below steps past it.
                            paymap.put("OrderID", parser.nextText());
                        } else if ("PaymentWayID".equalsIgnoreCase(name)) {
                            paymap.put("PaymentWayID", parser.nextText());
                        } else if ("Amount".equalsIgnoreCase(name)) {
                            paymap.put("Amount", parser.nextText());
                        } else if ("BillNo".equalsIgnoreCase(name)) {
                            paymap.put("BillNo", parser.nextText());
                        } else if ("AppId".equalsIgnoreCase(name)) {
                            paymap.put("AppId", parser.nextText());
                        } else if ("PartnerId".equalsIgnoreCase(name)) {
                            paymap.put("PartnerId", parser.nextText());
                        } else if ("PrepayId".equalsIgnoreCase(name)) {
                            paymap.put("PrepayId", parser.nextText());
                        } else if ("NonceStr".equalsIgnoreCase(name)) {
                            paymap.put("NonceStr", parser.nextText());
                        } else if ("TimeStamp".equalsIgnoreCase(name)) {
                            paymap.put("TimeStamp", parser.nextText());
                        } else if ("PackageValue".equalsIgnoreCase(name)) {
                            paymap.put("PackageValue", parser.nextText());
                        }
                        else if ("Sign".equalsIgnoreCase(name)) {
                            paymap.put("Sign", parser.nextText());
                            }
                        else if ("PayRequestExtend".equalsIgnoreCase(name)) {
                                    paymap.put("PayRequestExtend", parser.nextText());
                            }

                        break;
                    // End tags and other events need no handling, since matched text is already
                    // consumed by nextText.
                    case XmlPullParser.END_TAG:

                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }

            inputStream.close();
            return paymap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paymap;
    }

}
