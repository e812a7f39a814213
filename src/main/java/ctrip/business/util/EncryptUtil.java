/*
 * Turns text into storable text and back: UTF-8 bytes, then EncodeUtil's cipher, then Base64;
 * decrypt runs the same steps in reverse order.
 */
package ctrip.business.util;

import ctrip.sender.help.Base64;

/**
 * Reversible encryption of values kept on the device, e.g. the saved password: EncodeUtil's cipher
 * over the UTF-8 text, carried as Base64.
 */
public class EncryptUtil {

	public static String encrypt(String plain) throws Exception {
		return Base64.encode(EncodeUtil.Encode(plain.getBytes("UTF-8")));
	}

	public static String decrypt(String encrypted) throws Exception {
		return new String(EncodeUtil.Decode(Base64.decode(encrypted)), "UTF-8");
	}
}
