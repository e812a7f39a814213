/*
 * Encrypts and decrypts byte arrays with AES in one fixed transformation. Both directions go
 * through run, which builds a new Cipher on every call, so no cipher state is shared between
 * callers or threads.
 */
package ctrip.business.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric AES encryption with the app's built-in key; Decode reverses Encode.
 */
public class EncodeUtil {
	private static final byte[] KEY = "golfAppLocalKey1".getBytes();
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static byte[] Encode(byte[] plain) throws GeneralSecurityException {
		return run(Cipher.ENCRYPT_MODE, plain);
	}

	public static byte[] Decode(byte[] data) throws GeneralSecurityException {
		return run(Cipher.DECRYPT_MODE, data);
	}

	private static byte[] run(int mode, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(KEY, "AES"));
		// Decoding data whose length is not a multiple of the 16-byte block throws
		// IllegalBlockSizeException.
		return cipher.doFinal(data);
	}
}
