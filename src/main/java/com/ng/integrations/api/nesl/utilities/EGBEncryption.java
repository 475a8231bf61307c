/*
 * Provides static helpers for the e-bank-guarantee scheme and keeps no state except a shared
 * random source. A sender makes a key with generateSecretKey and derives its IV with getIvBytes.
 * It then AES-encrypts the payload with encryptPayload, RSA-encrypts the key text with
 * getEncryptedKey and signs the plain JSON with getSignature. A receiver reverses this with
 * getDecryptedKey, getIvBytes and decryptPayload.
 */
package com.ng.integrations.api.nesl.utilities;

import com.ng.integrations.commons.encryption.EncryptDecryptV5SignUtility;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The e-bank-guarantee scheme: the payload is AES-CBC encrypted under a fresh key whose text is the
 * key (32 hex characters, AES-256) and whose first 16 characters are the IV; the key text travels
 * RSA-encrypted; the signature is over the plain JSON.
 */
public class EGBEncryption {

	/**
	 * One SecureRandom is shared by all calls; SecureRandom is thread-safe, so generating keys
	 * concurrently needs no lock.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Turns 16 random bytes into 32 lowercase hex characters, e.g. bytes 0x0a, 0xff become "0aff".
	 * As UTF-8 those 32 characters are 32 bytes, which makes an AES-256 key.
	 */
	public static String generateSecretKey() {
		byte[] key = new byte[16];
		RANDOM.nextBytes(key);
		return HexFormat.of().formatHex(key);
	}

	/**
	 * Takes the first 16 UTF-8 bytes of the key text. For a 32-character hex key these are its
	 * first 16 characters; a shorter text is padded with zero bytes up to 16.
	 */
	public static byte[] getIvBytes(String key) {
		return Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
	}

	/**
	 * Builds a new Cipher on each call because Cipher instances hold state. The IV must be 16
	 * bytes and the key 16, 24 or 32 bytes, or init throws.
	 */
	public static String encryptPayload(byte[] data, byte[] key, byte[] iv) throws Exception {
		Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return Base64.getEncoder().encodeToString(aes.doFinal(data));
	}

	/**
	 * Passes a non-null IV, so aesDecrypt takes its CBC branch; a null IV here would switch it to
	 * ECB.
	 */
	public static String decryptPayload(String data, byte[] key, byte[] iv) throws Exception {
		return EncryptDecryptV5SignUtility.aesDecrypt(Base64.getDecoder().decode(data), key, iv);
	}

	/**
	 * RSA-encrypts the key text rather than raw key bytes, so getDecryptedKey gives back the same
	 * hex text for getIvBytes and for the AES key.
	 */
	public static String getEncryptedKey(PublicKey publicKey, String key) throws Exception {
		return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, publicKey, key.getBytes(StandardCharsets.UTF_8)));
	}

	public static String getDecryptedKey(PrivateKey privateKey, String encryptedKey) throws Exception {
		return new String(rsa(Cipher.DECRYPT_MODE, privateKey, Base64.getDecoder().decode(encryptedKey)), StandardCharsets.UTF_8);
	}

	public static String getSignature(PrivateKey privateKey, String data) throws Exception {
		return EncryptDecryptV5SignUtility.getSignature(privateKey, data);
	}

	/**
	 * PKCS#1 v1.5 padding limits one call to the modulus size minus 11 bytes, e.g. 245 bytes for a
	 * 2048-bit key, which the 32-byte key text fits.
	 */
	private static byte[] rsa(int mode, Key key, byte[] data) throws Exception {
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(mode, key);
		return rsa.doFinal(data);
	}
}
