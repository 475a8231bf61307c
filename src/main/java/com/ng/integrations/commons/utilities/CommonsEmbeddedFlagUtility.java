/*
 * Loads keys from PEM files whose paths the caller passes. The file is read again on every call,
 * with no caching. The private key also needs a password, which comes from the shared NeSL
 * settings.
 */
package com.ng.integrations.commons.utilities;

import java.io.FileReader;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8DecryptorProviderBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Reads the keys that the settings name: PEM files on disk.
 */
@Component
public class CommonsEmbeddedFlagUtility {

	@Qualifier("FintechNeslConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties config;

	/**
	 * The private key of a PKCS#8 PEM file encrypted with the password of setting
	 * "nesl.private_key_pwd".
	 */
	public PrivateKey getPrivateKeyPemwithPassword(String path) throws Exception {
		// Try-with-resources closes the parser, and with it the file reader, even when parsing or
		// decryption fails.
		try (PEMParser parser = new PEMParser(new FileReader(path))) {
			// Reads only the first PEM object, which must be an encrypted PKCS#8 block; any other
			// block type fails the cast. If the password setting is missing, toCharArray throws
			// NullPointerException.
			PrivateKeyInfo keyInfo = ((PKCS8EncryptedPrivateKeyInfo) parser.readObject())
					.decryptPrivateKeyInfo(new JceOpenSSLPKCS8DecryptorProviderBuilder()
							.setProvider(new BouncyCastleProvider())
							.build(config.getMap().get("nesl.private_key_pwd").toCharArray()));
			return new JcaPEMKeyConverter().getPrivateKey(keyInfo);
		}
	}

	public PublicKey readPublicKey(String path) throws Exception {
		try (PEMParser parser = new PEMParser(new FileReader(path))) {
			// The file must hold a SubjectPublicKeyInfo block (BEGIN PUBLIC KEY); a certificate
			// block parses to another type and fails the cast.
			return new JcaPEMKeyConverter().getPublicKey((SubjectPublicKeyInfo) parser.readObject());
		}
	}
}
