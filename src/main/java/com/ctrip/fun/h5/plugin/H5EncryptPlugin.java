/*
 * Gives H5 pages three helpers: encrypt or decrypt with Base64 wrapping, an MD5 hash, and plain
 * Base64 encoding. Each one parses its JSON argument with H5URLCommand, builds a reply object that
 * echoes the input, and always sends it to the page's callback tag through callBackToH5. Errors
 * are only printed, so the reply is still sent, without the result field.
 */
package com.ctrip.fun.h5.plugin;

import android.webkit.JavascriptInterface;

import com.ctrip.fun.h5.activity.H5Container;

import ctrip.business.util.EncodeUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.help.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class H5EncryptPlugin extends H5Plugin {

	public static String TAG = "Encrypt_a";

	public H5EncryptPlugin(H5Container h5Container) {
		super(h5Container);
	}

	/**
	 * 加密/解密
	 * 
	 * @param jsonString
	 *            type为1时，加密后再进行base64编码；type为2时，base64解码后再解密
	 */
	@JavascriptInterface
	public void ctripEncrypt(String jsonString) {
		// Type 1 encrypts the input bytes with EncodeUtil.Encode and then Base64-encodes them;
		// type 2 Base64-decodes, decrypts and reads the bytes as UTF-8. Any other type, or an
		// exception, sends the reply without "outString".
		H5URLCommand urlCommand = new H5URLCommand(jsonString);

		JSONObject argsJson = urlCommand.getArgumentsDict();
		JSONObject callbackJson = new JSONObject();
		String start = argsJson.optString("inString", "");
		int type = argsJson.optInt("", 0);
		try {
			callbackJson.put("", type);
			callbackJson.put("inString", start);
			if (type == 1) {
				String end = Base64.encode(EncodeUtil.Encode(start
						.getBytes()));
				callbackJson.put("outString", end);
			} else if (type == 2) {
				byte[] bytes = EncodeUtil.Decode(Base64.decode(start));
				String result = new String(bytes, "utf-8");
				callbackJson.put("outString", result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		callBackToH5(urlCommand.getCallbackTagName(), callbackJson);
	}

	/**
	 * js格式
	 * md5Hash({"inString":"123"}, callback)
	 * 
	 * @param jsonString
	 */
	@JavascriptInterface
	public void md5Hash(String jsonString) {
		H5URLCommand urlCommand = new H5URLCommand(jsonString);
		JSONObject argsJson = urlCommand.getArgumentsDict();
		JSONObject callbackJson = new JSONObject();
		String start = argsJson.optString("inString", "");
		// The hash is taken over the input string's bytes and sent as "outString" next to the
		// echoed input.
		String md5 = StringUtil.getMD5(start.getBytes());
		try {
			callbackJson.put("inString", start);
			callbackJson.put("outString", md5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBackToH5(urlCommand.getCallbackTagName(), callbackJson);
	}

	/**
	 * base64编码
	 * 
	 * js格式
	 * base64Encode({"toIncodeString" :'你好，河南'}, function(args){})
	 * 
	 * @param jsonStr
	 */
	@JavascriptInterface
	public void base64Encode(String jsonStr) {
		H5URLCommand h5URLCommand = new H5URLCommand(jsonStr);
		JSONObject paramObj = h5URLCommand.getArgumentsDict();
		JSONObject resultObj = new JSONObject();

		// Unlike the two methods above, this one checks for missing arguments; with none it
		// replies with an empty object.
		if (paramObj != null) {
			String inString = "";
			String outString = "";

			try {
				inString = paramObj.optString("toIncodeString", "");
				// 编码
				outString = Base64.encode(inString.getBytes());

				// 保存结果
				resultObj.put("inString", inString);
				resultObj.put("encodedString", outString);

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		callBackToH5(h5URLCommand.getCallbackTagName(), resultObj);
	}
}
