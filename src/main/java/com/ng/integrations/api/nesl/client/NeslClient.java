/*
 * Builds and posts each outbound call for the nesl integration. Every public method serializes its
 * input with a new Jackson ObjectMapper, reads URLs, keys and credentials from the injected
 * configuration map, posts through a RestTemplate built by a factory, and returns the raw
 * ResponseEntity<String> without parsing it. Three body shapes recur: a form-urlencoded post with
 * an encrypted metadata field plus client credentials (the two create methods), a JSON envelope of
 * identifiers plus a signature (getNeslData, getNeslStatus), and a JSON envelope of ciphertext,
 * encrypted session key and signature (the three EGB-style methods); the rest post plain JSON.
 * Fields are only injected and never reassigned, so calls share no mutable state and need no
 * particular order. Exceptions from serialization, signing and posting are not caught here and
 * reach the caller.
 */
package com.ng.integrations.api.nesl.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.api.nesl.constants.NeSLConstants;
import com.ng.integrations.api.nesl.create.requestDTO.CreateNeSLRequestDTO;
import com.ng.integrations.api.nesl.create.requestDTO.CreateNonIndvNeSLRequestDTO;
import com.ng.integrations.api.nesl.egbnotification.requestDTO.EGBNotificationDTO;
import com.ng.integrations.api.nesl.egbnotification.requestDTO.RetrievePartyDTO;
import com.ng.integrations.api.nesl.requestDTO.EGBNotificationEncrypted;
import com.ng.integrations.api.nesl.requestDTO.EGBNotificationStatusDTO;
import com.ng.integrations.api.nesl.requestDTO.EstampDutyDTO;
import com.ng.integrations.api.nesl.requestDTO.GetNeslData;
import com.ng.integrations.api.nesl.requestDTO.GetNeslDataEncrypted;
import com.ng.integrations.api.nesl.requestDTO.GetNeslStatus;
import com.ng.integrations.api.nesl.requestDTO.GetSignUrl;
import com.ng.integrations.api.nesl.utilities.EGBEncryption;
import com.ng.integrations.api.nesl.utilities.Utility;
import com.ng.integrations.commons.encryption.EncryptDecryptV5SignUtility;
import com.ng.integrations.commons.rest.InternalRestTemplateFactory;
import com.ng.integrations.commons.rest.RestTemplateFactory;
import com.ng.integrations.commons.utilities.CommonsEmbeddedFlagUtility;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Spring beans are singletons by default, so one instance serves all callers at once; this works
 * because each method keeps its request state in locals.
 */
@Component
public class NeslClient {

	private static final Logger log = LoggerFactory.getLogger(NeslClient.class);
	
	/**
	 * Source of every endpoint URL, key entry and credential read below through getMap(); the
	 * qualifier selects the nesl-specific bean.
	 */
	@Qualifier("FintechNeslConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties config;
	
	/**
	 * Supplies the signing private key and the public key used to wrap the EGB session key.
	 */
	@Autowired
	private CommonsEmbeddedFlagUtility embeddedFlagUtility;
	
	/**
	 * Builds the RestTemplate for every external call; each method asks for a new one under the
	 * "nesl" name.
	 */
	@Qualifier("RestTemplateFactoryNesl")
	@Autowired
	private RestTemplateFactory restTemplateFactory;
	
	
	/**
	 * Used only by returnAPI, which asks it for a template under "nesl.internal".
	 */
	@Qualifier("InternalRestTemplateFactoryNesl")
	@Autowired
	private InternalRestTemplateFactory interRestTemplateFactory;
	
	/**
	 * Does the request encryption for the create and getNeslData flows and builds the header sets
	 * for the JSON calls.
	 */
	@Autowired
	Utility util;
	
	/**
	 * Posts a form-urlencoded create request whose only business content is the encrypted JSON of
	 * the DTO; the other four form fields are credentials chosen per journey. headers must not be
	 * null, since it is read before any other use.
	 */
	public ResponseEntity<String> createNeSLRequest(CreateNeSLRequestDTO requestDTO,
			Map<String, String> headers) throws Exception {

		log.debug("Entering NeslClient:createNeSLRequest");
		log.debug("unencrypted body: " + new ObjectMapper().writeValueAsString(requestDTO));
		// The DTO is serialized once for logging and again here for encryption; the encrypted
		// string is what goes into the metadata form field.
		String encryptedRequest = util.encryptRequest(new ObjectMapper().writeValueAsString(requestDTO));
		log.debug("createNeSLRequest " + encryptedRequest);
		String  clientId= null ,responseUrl=null, authorization=null,apiKey = null;
		
		// A "journey" entry switches every credential to journey-specific keys: journey "retail"
		// reads "nesl.retail.clientID", "nesl.retail.resp_url", "nesl.retail.authorization" and
		// "nesl.retail.api-key". A missing key yields null from the map, and that null is added as
		// the field value.
		if(headers.get("journey")!=null) {
			clientId=config.getMap().get("nesl."+headers.get("journey")+".clientID");
			responseUrl=config.getMap().get("nesl."+headers.get("journey")+".resp_url");
			authorization=config.getMap().get("nesl."+headers.get("journey")+".authorization");
			apiKey = config.getMap().get("nesl."+headers.get("journey")+".api-key");
		}else {
		// Without a journey the four values come from the global keys held in NeSLConstants.
		clientId=config.getMap().get(NeSLConstants.CLIENT_ID_REQUEST_HEADERS);
		responseUrl=config.getMap().get(NeSLConstants.RESPONSE_URL_REQUEST_HEADERS);
		authorization=config.getMap().get(NeSLConstants.AUTH_KEY_REQUEST_HEADERS);
		apiKey = config.getMap().get(NeSLConstants.API_KEY_REQUEST_HEADERS);}
		
		RestTemplate restTemplate =restTemplateFactory.createRestTemplate("nesl");
		// The target URL is the same for every journey; only the credentials change.
		String url = config.getMap().get(NeSLConstants.CREATE_REQUEST_URL_CONSTANT);

		// headers creation
		HttpHeaders httpHeaders = new HttpHeaders();
		// With this content type Spring writes the MultiValueMap below as name=value form fields
		// rather than JSON.
		httpHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		 // Set the data to be sent as form-urlencoded
		MultiValueMap<String, String> formData = new LinkedMultiValueMap<>();
		// LinkedMultiValueMap keeps insertion order, so the fields are encoded in the order added
		// here.
		formData.add(NeSLConstants.META_DATA_REQUEST_HEADERS, encryptedRequest);
		
		formData.add(NeSLConstants.API_KEY_HEADERS, apiKey);
		formData.add(NeSLConstants.AUTH_KEY_HEADERS, authorization);
		formData.add(NeSLConstants.CLIENT_ID_HEADERS, clientId);
		formData.add(NeSLConstants.RESPONSE_URL_HEADERS, responseUrl);
		// only the field names are logged, the values carry credentials
		log.info("formData :" + formData.keySet());
		HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<>(formData, httpHeaders);

		// This String overload treats the URL as a URI template, so any braces in the configured
		// value would be expanded as variables, unlike the URI overload used elsewhere.
		ResponseEntity<String> response = restTemplate.postForEntity(url, requestEntity, String.class);
		log.debug("Exiting NeslClient:createNeSLRequest");
		return response;

	}

	/**
	 * Same flow as createNeSLRequest for the CreateNonIndvNeSLRequestDTO type, posting to the same
	 * create URL with the same journey rules; only the request type differs, and the form field
	 * names are not logged.
	 */
	public ResponseEntity<String> createNonIndvNeSLRequest(CreateNonIndvNeSLRequestDTO requestDTO,
			Map<String, String> headers) throws JsonProcessingException, Exception {

		log.debug("Entering NeslClient:createNonIndvNeSLRequest");

		log.debug("unencrypted body: " + new ObjectMapper().writeValueAsString(requestDTO));
		String encryptedRequest = util.encryptRequest(new ObjectMapper().writeValueAsString(requestDTO));
		log.debug("createNeSLRequest " + encryptedRequest);
		String  clientId= null ,responseUrl=null, authorization=null,apiKey = null;
		
		// Journey "retail" again maps to "nesl.retail.clientID" and the other three journey keys;
		// without it the global constants apply.
		if(headers.get("journey")!=null) {
			clientId=config.getMap().get("nesl."+headers.get("journey")+".clientID");
			responseUrl=config.getMap().get("nesl."+headers.get("journey")+".resp_url");
			authorization=config.getMap().get("nesl."+headers.get("journey")+".authorization");
			apiKey = config.getMap().get("nesl."+headers.get("journey")+".api-key");
		}else {
		clientId=config.getMap().get(NeSLConstants.CLIENT_ID_REQUEST_HEADERS);
		responseUrl=config.getMap().get(NeSLConstants.RESPONSE_URL_REQUEST_HEADERS);
		authorization=config.getMap().get(NeSLConstants.AUTH_KEY_REQUEST_HEADERS);
		apiKey = config.getMap().get(NeSLConstants.API_KEY_REQUEST_HEADERS);}

		RestTemplate restTemplate =restTemplateFactory.createRestTemplate("nesl");
		String url = config.getMap().get(NeSLConstants.CREATE_REQUEST_URL_CONSTANT);
		
		// headers creation
		
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		MultiValueMap<String, String> formData = new LinkedMultiValueMap<>();
		formData.add(NeSLConstants.META_DATA_REQUEST_HEADERS, encryptedRequest);
		formData.add(NeSLConstants.API_KEY_HEADERS, apiKey);
		formData.add(NeSLConstants.AUTH_KEY_HEADERS, authorization);
		formData.add(NeSLConstants.CLIENT_ID_HEADERS, clientId);
		formData.add(NeSLConstants.RESPONSE_URL_HEADERS, responseUrl);
		HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<>(formData, httpHeaders);

		ResponseEntity<String> response = restTemplate.postForEntity(url, requestEntity, String.class);
		log.debug("Exiting NeslClient:createNonIndvNeSLRequest");
		return response;

	}

	/**
	 * Posts a JSON envelope carrying three identifiers of the request and a signature over the
	 * full request JSON.
	 */
	public ResponseEntity<String> getNeslData(GetNeslData requestDTO, Map<String, String> headers)
			throws Exception {
		log.info("Entering NeslClient:getNeslData");
		String requestJson = new ObjectMapper().writeValueAsString(requestDTO);
		log.debug("rq: " + requestJson);
		// Logs only whether the key password entry exists, never its value.
		log.info("NeSL_PRIVATE_KEY_PWD configured::" + (config.getMap().get("nesl.private_key_pwd") != null));

		String encryptedPayload = util.encryptPayload(requestJson,
				config.getMap().get("nesl.private_key_pwd"));
		// The signature is computed over the whole serialized DTO, including any fields not copied
		// into the envelope below, using the private key obtained for the configured
		// "nesl.security.private.key" entry.
		String digiSign = EncryptDecryptV5SignUtility.getSignature(
				embeddedFlagUtility
						.getPrivateKeyPemwithPassword(
								config.getMap().get("nesl.security.private.key")),
				requestJson);
		String url = config.getMap().get(NeSLConstants.GET_NESL_DATA_URL_CONSTANT);
		log.debug("getNeslData digiSign . " + digiSign);
		log.debug("GetNeslData encryptedPayload: " + encryptedPayload);
		GetNeslDataEncrypted neslEncrypted=new GetNeslDataEncrypted();
		log.debug("getNeslData url . " + url);
		log.debug("requestJson: " + new ObjectMapper().writeValueAsString(requestDTO));
		// Only snctnno, transId and loanno are copied into the envelope; they travel in clear
		// alongside the signature.
		neslEncrypted.setSnctnno(requestDTO.getSnctnno());
		neslEncrypted.setTransId(requestDTO.getTransId());
		neslEncrypted.setLoanno(requestDTO.getLoanno());
		neslEncrypted.setDigisign(digiSign);
		
		String neslEncryptedJson = new ObjectMapper().writeValueAsString(neslEncrypted);
		RestTemplate restTemplate = restTemplateFactory.createRestTemplate("nesl");

		// The null second argument is passed to the shared header builder; the caller's headers
		// map is handed on as the third.
		HttpHeaders httpHeaders = util.getHttpHeaders(config.getMap(), null, headers);
		HttpEntity<String> entity = new HttpEntity<>(neslEncryptedJson, httpHeaders);
		// new URI throws URISyntaxException on a malformed URL and NullPointerException if the URL
		// key is missing from the map.
		ResponseEntity<String> response = restTemplate.postForEntity(new URI(url), entity, String.class);

		log.debug("Exiting NeslClient:getNeslData");
		return response;

	}

	/**
	 * Hybrid envelope: the DTO bytes are encrypted under a key string obtained per call, that key
	 * is wrapped with the configured public key into sessionId, and a signature over the DTO JSON
	 * is added. The other two EGB-style methods repeat these steps and differ only in DTO type and
	 * URL key.
	 */
	public ResponseEntity<String> getEGBNotificationStatus(EGBNotificationStatusDTO requestDTO,
			Map<String, String> headers) throws JsonProcessingException, Exception {
		log.debug("Entering NeslClient:getEGBNotificationStatus");

		// The IV comes from getIvBytes applied to the same key string, so both sides of the
		// encryption depend on this one value.
		String aesKey = EGBEncryption.generateSecretKey();
		byte[] ivBytes = EGBEncryption.getIvBytes(aesKey);
		// The key bytes come from String.getBytes(), which uses the platform default charset.
		String encryptedPayload = EGBEncryption.encryptPayload(new ObjectMapper().writeValueAsBytes(requestDTO),
				aesKey.getBytes(), ivBytes);
		// Signing uses the JSON string, while the ciphertext above uses writeValueAsBytes; both
		// come from separate serializations of the same DTO.
		String digiSign = EGBEncryption.getSignature(embeddedFlagUtility.getPrivateKeyPemwithPassword(
				config.getMap().get("nesl.security.private.key")), new ObjectMapper().writeValueAsString(requestDTO));
		
		log.debug("getEGBNotificationStatus digiSign . " + digiSign);
		
		log.debug("getEGBNotificationStatus encryptedPayload: " + encryptedPayload);
		EGBNotificationEncrypted egbEncrypted=new EGBNotificationEncrypted();
		egbEncrypted.setDigisign(digiSign);
		// The key string, not its bytes, is passed for wrapping with the public key read from
		// "nesl.public_key", and the result fills sessionId.
		egbEncrypted.setSessionId(EGBEncryption.getEncryptedKey(embeddedFlagUtility.readPublicKey(config.getMap().get("nesl.public_key")), aesKey));
		egbEncrypted.setCiphertext(encryptedPayload);
		
		String neslEncryptedJson = new ObjectMapper().writeValueAsString(egbEncrypted);
		log.debug("getEGBNotificationStatus neslEncryptedJson . " + neslEncryptedJson);
		log.debug("Exiting NeslClient:getEGBNotificationStatus");
		
		// The URL is read from GET_NESL_EGB_STATUS_URL only after the envelope is complete, so
		// encryption and signing run even if the key is missing.
		String url = config.getMap().get(NeSLConstants.GET_NESL_EGB_STATUS_URL);
		log.debug("getNeslEgbNotification url . " + url);
		
		RestTemplate restTemplate = restTemplateFactory.createRestTemplate("nesl");
		HttpHeaders httpHeaders = util.getHttpHeaders(config.getMap(),null,headers);
		HttpEntity<String> entity = new HttpEntity<>(neslEncryptedJson, httpHeaders);

		ResponseEntity<String> response = restTemplate.postForEntity(new URI(url), entity, String.class);
		
		return response;

	}
	
/**
 * Same hybrid envelope as getEGBNotificationStatus for an EGBNotificationDTO, posted to the URL
 * under NESL_EGB_NOTIFICATION_URL.
 */
public ResponseEntity<String> EGBNotification(EGBNotificationDTO requestDTO,
			Map<String, String> headers) throws JsonProcessingException, Exception {
		log.debug("Entering NeslClient:EGBNotification");

		String aesKey = EGBEncryption.generateSecretKey();
		byte[] ivBytes = EGBEncryption.getIvBytes(aesKey);
		String encryptedPayload = EGBEncryption.encryptPayload(new ObjectMapper().writeValueAsBytes(requestDTO),
				aesKey.getBytes(), ivBytes);
		String digiSign = EGBEncryption.getSignature(embeddedFlagUtility.getPrivateKeyPemwithPassword(
				config.getMap().get("nesl.security.private.key")), new ObjectMapper().writeValueAsString(requestDTO));
		
		log.debug("NeslEgbNotification digiSign . " + digiSign);
		
		log.debug("NeslEgbNotification encryptedPayload: " + encryptedPayload);
		EGBNotificationEncrypted egbEncrypted=new EGBNotificationEncrypted();
		egbEncrypted.setDigisign(digiSign);
		// Each call wraps its own key string, so the sessionId always matches the ciphertext built
		// in the same call.
		egbEncrypted.setSessionId(EGBEncryption.getEncryptedKey(embeddedFlagUtility.readPublicKey(config.getMap().get("nesl.public_key")), aesKey));
		egbEncrypted.setCiphertext(encryptedPayload);
		
		String neslEncryptedJson = new ObjectMapper().writeValueAsString(egbEncrypted);
		log.debug("NeslEgbNotification neslEncryptedJson . " + neslEncryptedJson);
		String url = config.getMap().get(NeSLConstants.NESL_EGB_NOTIFICATION_URL);
		log.debug("NeslEgbNotification url . " + url);
		RestTemplate restTemplate = restTemplateFactory.createRestTemplate("nesl");
		HttpHeaders httpHeaders = util.getHttpHeaders(config.getMap(),null,headers);
		HttpEntity<String> entity = new HttpEntity<>(neslEncryptedJson, httpHeaders);

		ResponseEntity<String> response = restTemplate.postForEntity(new URI(url), entity, String.class);
		log.debug("Exiting NeslClient:EGBNotification");
		return response;

	}

/**
 * Same hybrid envelope again for a RetrievePartyDTO, reusing the EGBNotificationEncrypted type as
 * the outgoing body and posting to NESL_EGB_RETRIEVE_PARTY_URL.
 */
public ResponseEntity<String> RetrievePartyDetails(RetrievePartyDTO requestDTO,
		Map<String, String> headers) throws JsonProcessingException, Exception {
	log.debug("Entering NeslClient:RetrievePartyDetails");
	
	String aesKey = EGBEncryption.generateSecretKey();
	byte[] ivBytes = EGBEncryption.getIvBytes(aesKey);
	String encryptedPayload = EGBEncryption.encryptPayload(new ObjectMapper().writeValueAsBytes(requestDTO),
			aesKey.getBytes(), ivBytes);
	String digiSign = EGBEncryption.getSignature(embeddedFlagUtility.getPrivateKeyPemwithPassword(
			config.getMap().get("nesl.security.private.key")), new ObjectMapper().writeValueAsString(requestDTO));
	
	log.debug("RetrievePartyDetails digiSign . " + digiSign);
	
	log.debug("RetrievePartyDetails encryptedPayload: " + encryptedPayload);
	EGBNotificationEncrypted egbEncrypted=new EGBNotificationEncrypted();
	egbEncrypted.setDigisign(digiSign);
	// sessionId must be set from the same key string used for encryptPayload above, or the wrapped
	// key would not match the ciphertext.
	egbEncrypted.setSessionId(EGBEncryption.getEncryptedKey(embeddedFlagUtility.readPublicKey(config.getMap().get("nesl.public_key")), aesKey));
	
	egbEncrypted.setCiphertext(encryptedPayload);
	
	String neslEncryptedJson = new ObjectMapper().writeValueAsString(egbEncrypted);
	log.debug("RetrievePartyDetails neslEncryptedJson . " + neslEncryptedJson);
	String url = config.getMap().get(NeSLConstants.NESL_EGB_RETRIEVE_PARTY_URL);
	log.debug("RetrievePartyDetails url . " + url);
	RestTemplate restTemplate = restTemplateFactory.createRestTemplate("nesl");
	 HttpHeaders httpHeaders = util.getHttpHeaders(config.getMap(),null,headers);
	HttpEntity<String> entity = new HttpEntity<>(neslEncryptedJson, httpHeaders);

	ResponseEntity<String> response = restTemplate.postForEntity(new URI(url), entity, String.class);
	log.debug("Exiting NeslClient:RetrievePartyDetails");
	return response;

}

	/**
	 * Builds the same signed envelope as getNeslData, with the signature over the full
	 * GetNeslStatus JSON and three identifiers copied in clear, but with no encrypted payload and
	 * with status-specific headers.
	 */
	public ResponseEntity<String> getNeslStatus(GetNeslStatus requestDTO, Map<String, String> headers) throws Exception {
		log.debug("Entering NeslClient:getNeslStatus");

		// Creating Signature
		String requestJson = new ObjectMapper().writeValueAsString(requestDTO);
		log.debug("requestDTO: " + requestJson);
		// The signature uses the same private key entry as getNeslData, so both calls depend on
		// "nesl.security.private.key" being present.
		String digiSign = EncryptDecryptV5SignUtility.getSignature(
				embeddedFlagUtility.getPrivateKeyPemwithPassword(config.getMap().get("nesl.security.private.key")),
				requestJson);
		log.debug("getNeslStatus digiSign . " + digiSign);
		// digi signature end

		String url = config.getMap().get(NeSLConstants.GET_NESL_STATUS_URL_CONSTANT);
		log.debug("url for getNeslData: " + url);
		// neslEncrypted setting
		GetNeslDataEncrypted neslEncrypted = new GetNeslDataEncrypted();
		neslEncrypted.setSnctnno(requestDTO.getSnctnno());
		neslEncrypted.setLoanno(requestDTO.getLoanno());
		neslEncrypted.setTransId(requestDTO.getTransId());
		neslEncrypted.setDigisign(digiSign);
		String neslEncryptedJson = new ObjectMapper().writeValueAsString(neslEncrypted);
		// end neslEncrypted setting
		RestTemplate restTemplate = restTemplateFactory.createRestTemplate("nesl");

		// headers
		HttpHeaders httpHeaders = util.getHttpHeadersForNeslStatus(config.getMap(), headers);

		// The signed JSON envelope is the request body; no other field is added after
		// serialization.
		HttpEntity<String> entity = new HttpEntity<>(neslEncryptedJson, httpHeaders);
		ResponseEntity<String> response = restTemplate.postForEntity(new URI(url), entity, String.class);
		log.debug("Exiting NeslClient:getNeslStatus");
		return response;
	}

	/**
	 * Posts the GetSignUrl DTO as plain JSON with no encryption or signature; only the header set
	 * differs from a bare post.
	 */
	public ResponseEntity<String> getNeslSignUrl(GetSignUrl requestDTO, Map<String, String> headers)
			throws JsonProcessingException, RestClientException, URISyntaxException {
		log.debug("Entering NeslClient:getNeslSignUrl");

		String neslEncryptedJson = new ObjectMapper().writeValueAsString(requestDTO);
		log.debug("getNeslSignUrl: " + neslEncryptedJson);
		String url = config.getMap().get(NeSLConstants.GET_NESL_SIGN_URL_CONSTANT);
		RestTemplate restTemplate = restTemplateFactory.createRestTemplate("nesl");

		// headers
		HttpHeaders httpHeaders = util.getHttpHeadersForNeslSignUrl(config.getMap(), headers);

		HttpEntity<String> entity = new HttpEntity<>(neslEncryptedJson, httpHeaders);
		// The URI overload sends the configured URL as it stands, with no template expansion.
		ResponseEntity<String> response = restTemplate.postForEntity(new URI(url), entity, String.class);
		log.debug("Exiting NeslClient:getNeslSignUrl");
		return response;

	}

	/**
	 * Posts the stamp-duty DTO as plain JSON, authenticated by a username and password chosen by
	 * journey.
	 */
	public ResponseEntity<String> getStampDuty(EstampDutyDTO requestDTO, Map<String, String> headers)
			throws JsonProcessingException, RestClientException, URISyntaxException {
		log.debug("Entering NeslClient:getStampDuty");
		String url = config.getMap().get(NeSLConstants.GET_STAMP_DUTY_URL);
		String neslEncryptedJson = new ObjectMapper().writeValueAsString(requestDTO);
		RestTemplate restTemplate = restTemplateFactory.createRestTemplate("nesl");

		String userName = null, password = null;
		HttpHeaders httpHeaders = null;
		// Journey "retail" reads "nesl.retail." followed by the NESL_USERNAME and NESL_PASSWORD
		// constants; a missing key gives null to the header builder.
		if(headers.get("journey")!=null) {
			userName=config.getMap().get("nesl."+headers.get("journey")+"."+NeSLConstants.NESL_USERNAME);
			password=config.getMap().get("nesl."+headers.get("journey")+"."+NeSLConstants.NESL_PASSWORD);
			httpHeaders = util.getHttpHeadersForNeslDuty(userName, password);
		}else {
			// Without a journey the global USERNAME and PASSWORD keys are used.
			httpHeaders = util.getHttpHeadersForNeslDuty(config.getMap().get(NeSLConstants.USERNAME),
					config.getMap().get(NeSLConstants.PASSWORD));
		}

		// The headers come entirely from getHttpHeadersForNeslDuty; the caller's map only chooses
		// the credentials.
		HttpEntity<String> entity = new HttpEntity<>(neslEncryptedJson, httpHeaders);
		ResponseEntity<String> response = restTemplate.postForEntity(new URI(url), entity, String.class);
		log.debug("Exiting NeslClient:getStampDuty");
		return response;
	}
	
	/**
	 * Forwards an already serialized request string unchanged to an internal endpoint, tagged with
	 * the transaction id, and returns that endpoint's reply.
	 */
	public ResponseEntity<String> returnAPI(String request, Map<String, String> headers,String txnId)
			throws JsonProcessingException, RestClientException, URISyntaxException {
		log.debug("Entering NeslClient:returnAPI");
		
		String base_url = config.getMap().get(NeSLConstants.RETURN_API_BASE_URL);
		String api_url = config.getMap().get(NeSLConstants.RETURN_API_API_URL);
		// Plain concatenation: a base of "host/" and a path of "api/return" give
		// "host/api/return", so the separator must appear in exactly one of the two values; a
		// missing key contributes the text "null".
		String url = base_url + api_url;
		// Uses the internal factory rather than the external one, under its own "nesl.internal"
		// name.
		RestTemplate restTemplate = interRestTemplateFactory.createRestTemplate("nesl.internal");
		log.debug("before Hitting the request");
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		// The txnID header carries the caller's transaction id; a null txnId is passed to
		// HttpHeaders.add as it is.
		httpHeaders.add("txnID", txnId);
		HttpEntity<String> entity = new HttpEntity<>(request, httpHeaders);
		ResponseEntity<String> response = restTemplate.postForEntity(new URI(url), entity, String.class);
		// The reply is logged in full before being returned, so the body is available to the
		// caller unchanged.
		log.debug("response body from dlp: " + response.getBody());
		log.debug("response code from dlp: " + response.getStatusCodeValue());
		log.debug("Exiting NeslClient:returnAPI");
		return response;
	}
   
	/**
	 * Posts a GetNeslStatus DTO as plain JSON to the retrigger URL, unsigned, unlike
	 * getNeslStatus, which signs the same type.
	 */
	public ResponseEntity<String> getNeslRetrigger(GetNeslStatus requestDTO, Map<String, String> headers)
			throws JsonProcessingException, RestClientException, URISyntaxException {
		log.debug("Entering NeslClient:getNeslRetrigger");
		String neslEncryptedJson = new ObjectMapper().writeValueAsString(requestDTO);
		log.debug("retriggerUrl: " + neslEncryptedJson);
		String url = config.getMap().get(NeSLConstants.NESL_RETRIGGER_URL_CONSTANT);
		RestTemplate restTemplate = restTemplateFactory.createRestTemplate("nesl");
		
		// Reuses the sign-URL header builder, so retrigger calls carry the same header set as
		// getNeslSignUrl.
		HttpHeaders httpHeaders = util.getHttpHeadersForNeslSignUrl(config.getMap(), headers);
		HttpEntity<String> entity = new HttpEntity<>(neslEncryptedJson, httpHeaders);
		ResponseEntity<String> response = restTemplate.postForEntity(new URI(url), entity, String.class);
		log.debug("Exiting NeslClient:getNeslRetrigger");
		return response;
	}

}
