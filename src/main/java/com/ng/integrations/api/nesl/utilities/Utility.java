/*
 * Spring component that prepares outgoing NeSL calls and decodes their replies. neslDecryption,
 * encryptRequest and encryptPayload each load the private key named by nesl.security.private.key
 * from the qualified configuration map on every call, through embeddedFlagUtility. The header
 * builders read credentials from a configuration-style map and switch to journey-specific keys
 * when the incoming headers carry a journey value. The status and sign-URL variants send only the
 * API key and authorization as credentials, and the duty variant sends only HTTP Basic
 * credentials.
 */
package com.ng.integrations.api.nesl.utilities;

import com.ng.integrations.api.nesl.constants.NeSLConstants;
import com.ng.integrations.api.nesl.status.response.DTO.NeslStatusDTO;
import com.ng.integrations.commons.encryption.EncryptDecryptV5SignUtility;
import com.ng.integrations.commons.utilities.CommonsEmbeddedFlagUtility;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;

import java.security.PrivateKey;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Cipher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;

@Component
public class Utility {
	private static final Logger log = LoggerFactory.getLogger(Utility.class);

	/**
	 * Configuration bean chosen by qualifier; its map supplies the key entry used for encryption
	 * and decryption.
	 */
	@Qualifier("FintechNeslConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties config;

	/**
	 * Turns the configured PEM value into the PrivateKey passed to the cipher calls.
	 */
	@Autowired
	private CommonsEmbeddedFlagUtility embeddedFlagUtility;

	/**
	 * Decodes in two steps. First the session id is RSA-decrypted with the configured key into a
	 * Base64 string. That string decodes to the key bytes that aesDecrypt then uses on the
	 * Base64-decoded cipher text.
	 */
	public String neslDecryption(NeslStatusDTO neslStatus) throws Exception {
		
		String decSessionKey = decryptSessionId(neslStatus.getSessionId(),
				embeddedFlagUtility.getPrivateKeyPemwithPassword(config.getMap().get("nesl.security.private.key")));
		
		return EncryptDecryptV5SignUtility
				.aesDecrypt(Base64.getDecoder().decode(neslStatus.getCipherText().getBytes()),
						Base64.getDecoder().decode(decSessionKey.getBytes()), null);
	}

	public String decryptSessionId(String encryptedAESKey, PrivateKey pvtKey) throws Exception {
		// Uses RSA with PKCS#1 v1.5 padding. The decrypted bytes become a String in the platform
		// default charset, so the session key must be ASCII text such as Base64 for the caller's
		// decode to work.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, pvtKey);
		byte[] decodedValue = Base64.getDecoder().decode(encryptedAESKey);
		byte[] decValue = cipher.doFinal(decodedValue);
		return new String(decValue);
	}

	/**
	 * Delegates to the shared utility with the configured private key, loaded fresh on each call.
	 */
	public String encryptRequest(String plainTextJson) throws Exception {
		return EncryptDecryptV5SignUtility.encrypt(plainTextJson,
				embeddedFlagUtility.getPrivateKeyPemwithPassword(config.getMap().get("nesl.security.private.key")));
	}
	
	public String encryptPayload(String plainTextJson, String password) throws Exception {
		
		return EncryptDecryptV5SignUtility.encryptPayload(plainTextJson,
				embeddedFlagUtility.getPrivateKeyPemwithPassword(config.getMap().get("nesl.security.private.key")));
	}

	/**
	 * headers holds the configured credentials, and from actualHeaders only the journey entry is
	 * read. With journey "abc" the lookups become nesl.abc.clientID, nesl.abc.resp_url,
	 * nesl.abc.authorization and nesl.abc.api-key. Without a journey, the fixed NeSLConstants keys
	 * are used instead.
	 */
	public HttpHeaders getHttpHeaders(Map<String, String> headers, String encryptedMetadata,
									  Map<String, String> actualHeaders) {

		log.debug("Entering NeSLServiceImpl:getHttpHeaders");

		HttpHeaders h = new HttpHeaders();
		// The body is declared as plain text, and any response type is accepted.
		h.setContentType(MediaType.TEXT_PLAIN);
		h.setAccept(Collections.singletonList(MediaType.ALL));

		String clientId = null;
		String responseUrl = null;
		String authorization = null;
		String apiKey = null;
		if (actualHeaders.get("journey")!=null) {
			clientId = headers.get("nesl."+ actualHeaders.get("journey")+".clientID");
			responseUrl = headers.get("nesl."+ actualHeaders.get("journey")+".resp_url");
			authorization = headers.get("nesl."+ actualHeaders.get("journey")+"."+"authorization");
			apiKey = headers.get("nesl."+ actualHeaders.get("journey")+"."+"api-key");
		}
		else {
			clientId = headers.get(NeSLConstants.CLIENT_ID_REQUEST_HEADERS);
			responseUrl = headers.get(NeSLConstants.RESPONSE_URL_REQUEST_HEADERS);
			authorization = headers.get(NeSLConstants.AUTH_KEY_REQUEST_HEADERS);
			apiKey = headers.get(NeSLConstants.API_KEY_REQUEST_HEADERS);
		}


		log.debug("encryptedMetaData: " + encryptedMetadata);

		h.add(NeSLConstants.API_KEY_HEADERS, apiKey);
		h.add(NeSLConstants.AUTH_KEY_HEADERS, authorization);
		h.add(NeSLConstants.CLIENT_ID_HEADERS, clientId);
		// The metadata string is forwarded unchanged; this method does no encryption of its own.
		h.add(NeSLConstants.META_DATA_REQUEST_HEADERS, encryptedMetadata);
		h.add(NeSLConstants.RESPONSE_URL_HEADERS, responseUrl);

		// only header names are logged, values carry credentials
		log.info("h->" + h.keySet());
		log.debug("Exiting NeSLServiceImpl: getHttpHeaders responseUrl = " + responseUrl);

		return h;
	}

	/**
	 * Uses the same journey-based lookup as getHttpHeaders, but sends only the API key and
	 * authorization: no client id, metadata or response URL.
	 */
	public HttpHeaders getHttpHeadersForNeslStatus(Map<String, String> headers,
			Map<String, String> actualHeaders) {

		log.debug("Entering NeSLServiceImpl:getHttpHeadersForNeslStatus");

		HttpHeaders h = new HttpHeaders();
		h.setContentType(MediaType.TEXT_PLAIN);

		String authorization = null;
		String apiKey = null;
		if (actualHeaders.get("journey")!=null) {
			authorization = headers.get("nesl."+ actualHeaders.get("journey")+"."+"authorization");
			apiKey = headers.get("nesl."+ actualHeaders.get("journey")+".api-key");
		}
		else {
			authorization = headers.get(NeSLConstants.AUTH_KEY_REQUEST_HEADERS);
			apiKey = headers.get(NeSLConstants.API_KEY_REQUEST_HEADERS);
		}		
		h.add(NeSLConstants.API_KEY_HEADERS, apiKey);
		h.setAccept(Collections.singletonList(MediaType.ALL));
		h.add(NeSLConstants.AUTH_KEY_HEADERS, authorization);

		log.info("h->" + h.keySet());
		log.debug("Exiting NeSLServiceImpl: getHttpHeaders responseUrl = ");

		return h;
	}
	/**
	 * Identical to getHttpHeadersForNeslStatus except that the body is declared as JSON instead of
	 * plain text.
	 */
	public HttpHeaders getHttpHeadersForNeslSignUrl(Map<String, String> headers,
			Map<String, String> actualHeaders) {

		log.debug("Entering NeSLServiceImpl:getHttpHeadersForNeslSignUrl");

		HttpHeaders h = new HttpHeaders();
		h.setContentType(MediaType.APPLICATION_JSON);

		String authorization = null;
		String apiKey = null;
		if (actualHeaders.get("journey")!=null) {
			authorization = headers.get("nesl."+ actualHeaders.get("journey")+"."+"authorization");
			apiKey = headers.get("nesl."+ actualHeaders.get("journey")+".api-key");
		}
		else {
			authorization = headers.get(NeSLConstants.AUTH_KEY_REQUEST_HEADERS);
			apiKey = headers.get(NeSLConstants.API_KEY_REQUEST_HEADERS);
		}		
		h.add(NeSLConstants.API_KEY_HEADERS, apiKey);
		h.setAccept(Collections.singletonList(MediaType.ALL));
		h.add(NeSLConstants.AUTH_KEY_HEADERS, authorization);

		log.info("h->" + h.keySet());
		log.debug("Exiting NeSLServiceImpl: getHttpHeadersForNeslSignUrl responseUrl = ");

		return h;
	}
	/**
	 * Returns only an Authorization header carrying HTTP Basic credentials. For example, username
	 * u and password p give u:p, which is dTpw in Base64, so the value is Basic dTpw.
	 */
	public HttpHeaders getHttpHeadersForNeslDuty(final String username, final String password) {

		log.debug("Entering NeSLServiceImpl:getHttpHeadersForNeslDuty");

		HttpHeaders h = new HttpHeaders();
		h.setContentType(MediaType.TEXT_PLAIN);
		
		HttpHeaders headers = new HttpHeaders();
	    String authString = username+":"+password;
	    // getBytes and new String use the platform default charset, so credentials with non-ASCII
	    // characters can encode differently from one host to another.
	    byte[] authBytes = authString.getBytes();
	    byte[] base64AuthBytes = Base64.getEncoder().encode(authBytes);
	    String base64AuthString = new String(base64AuthBytes);
	    headers.add("Authorization", "Basic "+base64AuthString);

		log.debug("Exiting NeSLServiceImpl: getHttpHeadersForNeslDuty responseUrl = ");

		return headers;
	}

}
