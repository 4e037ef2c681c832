package kr.co.velvador.util;

import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the values exchanged with the server: AES/CBC with a fresh IV in front of the
 * cipher text, as URL-safe Base64 without padding, so a value goes into a form body as it is.
 */
public class EncryptDecrypt {
	private static final SecretKeySpec KEY = new SecretKeySpec("velvador.hc2free".getBytes(), "AES");
	private static final String CIPHER = "AES/CBC/PKCS5Padding";
	private static final int IV_LEN = 16;
	
	public static String encrypt(String str) throws Exception {
		byte[] iv = new byte[IV_LEN];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
		byte[] enc = cipher.doFinal(str.getBytes("UTF-8"));
		
		byte[] out = new byte[IV_LEN + enc.length];
		System.arraycopy(iv, 0, out, 0, IV_LEN);
		System.arraycopy(enc, 0, out, IV_LEN, enc.length);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
	}
	
	public static String decrypt(String str) throws Exception {
		byte[] in = Base64.getUrlDecoder().decode(str.trim());
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(in, 0, IV_LEN));
		return new String(cipher.doFinal(in, IV_LEN, in.length - IV_LEN), "UTF-8");
	}
}
