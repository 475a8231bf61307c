package com.ng.integrations.commons.encryption;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * NeSL's signature and metaData scheme. A signature is SHA-256 with RSA, in Base64. A metaData
 * text is "sessionKey:data": data is the Base64 AES encryption of the JSON under a fresh session
 * key, and sessionKey is the Base64 RSA encryption, with the key given, of that key's Base64 text.
 */
public class EncryptDecryptV5SignUtility {

	public static String getSignature(PrivateKey privateKey, String data) throws Exception {
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(privateKey);
		signature.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	public static boolean verify(PublicKey publicKey, String signature, String data) throws Exception {
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(publicKey);
		verifier.update(data.getBytes(StandardCharsets.UTF_8));
		return verifier.verify(Base64.getDecoder().decode(signature));
	}

	public static String encrypt(String json, PrivateKey privateKey) throws Exception {
		KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
		keyGenerator.init(256);
		byte[] sessionKey = keyGenerator.generateKey().getEncoded();
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.ENCRYPT_MODE, privateKey);
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"));
		return Base64.getEncoder().encodeToString(rsa.doFinal(Base64.getEncoder().encode(sessionKey))) + ":"
				+ Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8)));
	}

	public static String encryptPayload(String json, PrivateKey privateKey) throws Exception {
		return encrypt(json, privateKey);
	}

	/**
	 * AES decryption: CBC with the IV given, or ECB where the IV is null.
	 */
	public static String aesDecrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
		Cipher aes = Cipher.getInstance(iv == null ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
		if (iv == null) {
			aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		} else {
			aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		}
		return new String(aes.doFinal(data), StandardCharsets.UTF_8);
	}
}
