/*
 * Connects loan-document e-signing and e-bank-guarantee (EGB) requests to the NeSL service through
 * NeslClient, and records each call as an Events audit row whose request and response text go to
 * ReqResLogUtility. Most methods follow one path: pick the provider from the journey header,
 * create an event, build a loan-based reference, then either return a canned reply when a config
 * mock flag is "true" or call the client and turn its reply into a ResponseDetails. Encrypted
 * replies are decrypted before they are returned, and EGB replies are also signature-checked;
 * replies carrying a status code come back as 502. The create calls leave an event with
 * transaction status "inprogress"; getNeslStatus later sets it to "Pending" or "completed", and
 * returnApi marks a completed one again when it stores the signed document. Each catch block marks
 * the event as an error, saves it and rethrows a RestTemplateRemoteException.
 */
package com.ng.integrations.api.nesl.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.api.nesl.client.NeslClient;
import com.ng.integrations.api.nesl.constants.NeSLConstants;
import com.ng.integrations.api.nesl.constants.NeSLErrorConstants;
import com.ng.integrations.api.nesl.create.requestDTO.CreateNeSLRequestDTO;
import com.ng.integrations.api.nesl.create.requestDTO.CreateNonIndvNeSLRequestDTO;
import com.ng.integrations.api.nesl.create.responseDTO.CreateNeSLResponseDTO;
import com.ng.integrations.api.nesl.create.responseDTO.CreateNeSLResponseV1DTO;
import com.ng.integrations.api.nesl.egbnotification.requestDTO.EGBNotificationDTO;
import com.ng.integrations.api.nesl.egbnotification.requestDTO.RetrievePartyDTO;
import com.ng.integrations.api.nesl.requestDTO.EGBNotificationStatusDTO;
import com.ng.integrations.api.nesl.requestDTO.EstampDutyDTO;
import com.ng.integrations.api.nesl.requestDTO.GetNeslData;
import com.ng.integrations.api.nesl.requestDTO.GetNeslStatus;
import com.ng.integrations.api.nesl.requestDTO.GetSignUrl;
import com.ng.integrations.api.nesl.requestDTO.ReturnApi;
import com.ng.integrations.api.nesl.returnapi.responseDTO.ReturnApiResponseDTO;
import com.ng.integrations.api.nesl.status.response.DTO.DocStatus;
import com.ng.integrations.api.nesl.status.response.DTO.NeslStatusDTO;
import com.ng.integrations.api.nesl.status.response.DTO.NeslStatusDecryptedResponseDTO;
import com.ng.integrations.api.nesl.utilities.EGBEncryption;
import com.ng.integrations.api.nesl.utilities.MockNeslResponse;
import com.ng.integrations.api.nesl.utilities.Utility;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.encryption.EncryptDecryptV5SignUtility;
import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.utilities.CommonUtility;
import com.ng.integrations.commons.utilities.CommonsEmbeddedFlagUtility;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.event.model.Events;
import com.ng.integrations.event.model.LosNeslDoc;
import com.ng.integrations.event.repo.EventRepository;
import com.ng.integrations.event.repo.LosNeslDocRepository;
import com.ng.integrations.event.utility.EventEntityPopulator;
import com.ng.integrations.event.utility.ReqResLogUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * Each public method builds its own ResponseDetails and Events record, so the fields hold no
 * per-request state. Calls share data only through the persisted events, which later calls read
 * back for duplicate checks and status updates.
 */
@Service
public class NeSLServiceImpl implements NeSLService {

	private static final Logger log = LoggerFactory.getLogger(NeSLServiceImpl.class);

	/**
	 * Map keyed by NeSLConstants names and by literal keys such as "nesl.security.private.key" and
	 * "nesl.public_key". It supplies endpoint URLs, mock flags, outbound header values and key
	 * material.
	 */
	@Qualifier("FintechNeslConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties config;

	/**
	 * Stores every method's audit event. It is also queried for reused transaction ids in the
	 * create calls, for the create event in setTransactionStatus and for completed transactions in
	 * returnApi.
	 */
	@Autowired
	EventRepository event_dao;

	/**
	 * Encrypts the V1 create payload, and decrypts getNeslData and getNeslStatus replies and the
	 * session id.
	 */
	@Autowired
	private Utility util;

	@Autowired
	private ReqResLogUtility reqResLog;

	/**
	 * Holds the document records that docSave fills with the signed document received through
	 * returnApi.
	 */
	@Autowired
	private LosNeslDocRepository losRepository;

	/**
	 * Loads the password-protected private key and the NeSL public key from config values, for
	 * session-key decryption and signature checks.
	 */
	@Autowired
	private CommonsEmbeddedFlagUtility embeddedUtility;

	/**
	 * Makes the outbound HTTP calls; the body and status code of each ResponseEntity become the
	 * ResponseDetails returned here.
	 */
	@Autowired
	private NeslClient neslClient;

	/**
	 * Submits a loan-document creation to NeSL and reads its HTML form reply. A reused txnID is
	 * rejected with 400 before any event is written. Otherwise a CREATE_REQUEST event is kept,
	 * which getNeslStatus and returnApi later find and update.
	 */
	@Override
	public ResponseDetails createNeSLRequest(CreateNeSLRequestDTO requestDTO, Map<String, String> headers)
			throws Exception {
		log.debug("Entering NeSLController : createNeSLRequest");
		log.debug("requestDTO" + requestDTO);
		String id = null;
		// The audit id prefers the loan number and falls back to the sanction number only when the
		// loan number is null. Example: loanno null and snctnno "S1" give "S1"; if both are null,
		// id is null and the reference becomes "T1#null".
		if (requestDTO.getLoan().getLoanno() == null && requestDTO.getLoan().getSnctnno() != null) {
			id = requestDTO.getLoan().getSnctnno();
		} else {
			id = requestDTO.getLoan().getLoanno();
		}
		String url = this.config.getMap().get(NeSLConstants.CREATE_REQUEST_URL_CONSTANT);
		String mockFlag = this.config.getMap().get(NeSLConstants.CREATE_REQUEST_MOCK_FLAG);
		CreateNeSLResponseDTO neslRes = new CreateNeSLResponseDTO();
		ResponseDetails rd = new ResponseDetails();

		// The duplicate check runs before the event is created, so a rejected retry leaves no new
		// event behind; the 400 body carries the txnID and the message.
		Events transaction_id_record = this.event_dao.findEventByReferenceId(NeSLConstants.CREATE_REQUEST,
				requestDTO.getLoan().getTxnID());
		if (transaction_id_record != null) {
			neslRes.setRespStatusMessage("TransactionId Already Exist");
			neslRes.setTransactionId(requestDTO.getLoan().getTxnID());
			rd.setBody(new ObjectMapper().writeValueAsString(neslRes));
			rd.setResponseCode(400);

			return rd;
		}
		// The journey header, when present, overrides the default provider; every method below
		// repeats this rule.
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}
		Events event_obj = EventEntityPopulator.createEntityRecord(NeSLConstants.CREATE_REQUEST, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));
		// The event is saved once up front, and the returned record is changed and saved again at
		// the end or in the catch, so a failed call still leaves a record.
		Events response_events = this.event_dao.save(event_obj);
		if (requestDTO.getLoan() != null) {
			// Reference is txnID and id joined by "#", e.g. txnID "T1" with loanno "L9" gives
			// "T1#L9".
			response_events.setReferenceId(requestDTO.getLoan().getTxnID() + "#" + id);
		}
		response_events.setUrl(url);
		try {
			response_events.setRequest_type("async");
			log.debug("Entering NeSLServiceImpl:createNeSLRequest");
			// The mock branch returns a canned body with 200 and does not set the
			// inprogress/success fields that the live branch sets.
			if ("true".equals(mockFlag)) {
				rd.setBody(new MockNeslResponse().getMockResponse(NeSLConstants.CREATE_NESL_DATA));
				rd.setResponseCode(200);
			} else {
				response_events.setTransactionStatus("inprogress");
				response_events.setStatus("success");
				ResponseEntity<String> response = this.neslClient.createNeSLRequest(requestDTO, headers);
				log.debug("response: " + response);
				// The reply is an HTML page, and the values come from the hidden inputs rspMsg,
				// status and txnID. If any input is missing, first() returns null and attr throws,
				// which the catch reports as a 400.
				Document document = Jsoup.parse(response.getBody());
				Element rspMsgInput = document.select("input[name=rspMsg]").first();
				String rspMsg = rspMsgInput.attr("value");
				Element statusInput = document.select("input[name=status]").first();
				String status = statusInput.attr("value");
				Element txnIDInput = document.select("input[name=txnID]").first();
				String txnID = txnIDInput.attr("value");
				CreateNeSLResponseDTO dto = new CreateNeSLResponseDTO();
				// The raw rspMsg value serves as the status code; a readable message is only added
				// from the error map or on success.
				dto.setRespStatusCode(rspMsg);

				// The error map is checked before status, so a known error code marks the event as
				// error and completed even when status equals the success value. When neither
				// matches, the message stays unset and the event keeps inprogress/success from
				// above.
				if (NeSLErrorConstants.NESL_ERROR_MAP.containsKey(rspMsg)) {
					dto.setRespStatusMessage(NeSLErrorConstants.NESL_ERROR_MAP.get(rspMsg));
					response_events.setStatus("error");
					response_events.setErrorMessage(NeSLErrorConstants.NESL_ERROR_MAP.get(rspMsg));
					response_events.setTransactionStatus("completed");
				} else if (status.equals(NeSLConstants.RESPONSE_SUCCESS)) {
					dto.setRespStatusMessage(rspMsg);
					response_events.setTransactionStatus("inprogress");
				}
				dto.setStatus(status);
				dto.setTransactionId(txnID);
				rd.setBody(new ObjectMapper().writeValueAsString(dto));
				// The HTTP code comes from the NeSL reply rather than from rspMsg, so a reply
				// whose rspMsg is in the error map is still returned with whatever status NeSL
				// sent.
				rd.setResponseCode(response.getStatusCodeValue());
			}
			// Persists the final status fields, then logs the request and response text against
			// the event.
			this.event_dao.save(response_events);
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
		} catch (Exception e) {
			e.printStackTrace();
			// Marks the event as an error with "sync" and saves it. A RestTemplateRemoteException
			// keeps its original status code; any other failure, parse errors included, becomes
			// BAD_REQUEST with the same message.
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.event_dao.save(response_events);
			if (e instanceof RestTemplateRemoteException) {
				log.debug("createNeSLRequest :: error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("createNeSLRequest :: message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		log.debug("Exiting NeSLServiceImpl: createNeSLRequest");
		return rd;
	}

	/**
	 * Prepares but does not send a creation. It encrypts the request JSON and returns it with the
	 * client id, response URL, authorization and API key from config, so the caller submits to
	 * NeSL itself. Duplicate and reference rules match createNeSLRequest, but no URL is recorded,
	 * and success always gives 200 with an inprogress/success event.
	 */
	@Override
	public ResponseDetails createNeSLRequestV1(CreateNeSLRequestDTO requestDTO, Map<String, String> headers)
			throws Exception {
		log.debug("requestDTO" + requestDTO);
		/* taking id if laon number is null */

		String id = null;
		if (requestDTO.getLoan().getLoanno() == null && requestDTO.getLoan().getSnctnno() != null) {
			id = requestDTO.getLoan().getSnctnno();
		} else {
			id = requestDTO.getLoan().getLoanno();
		}

		CreateNeSLResponseV1DTO neslRes = new CreateNeSLResponseV1DTO();
		ResponseDetails rd = new ResponseDetails();
		/* calling find func */
		Events transaction_id_record = this.event_dao.findEventByReferenceId(NeSLConstants.CREATE_REQUEST,
				requestDTO.getLoan().getTxnID());
		/* checking if transaction is present or not */
		if (transaction_id_record != null) {
			// The V1 response DTO reports the duplicate through errorMessage rather than
			// respStatusMessage.
			neslRes.setErrorMessage("TransactionId Already Exist");
			neslRes.setTransactionId(requestDTO.getLoan().getTxnID());
			rd.setBody(new ObjectMapper().writeValueAsString(neslRes));
			rd.setResponseCode(400);

			return rd;
		}
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}
		Events event_obj = EventEntityPopulator.createEntityRecord(NeSLConstants.CREATE_REQUEST, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));
		Events response_events = this.event_dao.save(event_obj);
		if (requestDTO.getLoan() != null) {
			response_events.setReferenceId(requestDTO.getLoan().getTxnID() + "#" + id);
		}
		try {
			response_events.setRequest_type("async");
			log.debug("Entering NeSLServiceImpl:createNeSLRequestV1");
			log.debug("unencrypted body: " + new ObjectMapper().writeValueAsString(requestDTO));
			// The whole request, serialized by Jackson, is encrypted by util and sent back as
			// metaData.
			String encryptedRequest = this.util.encryptRequest(new ObjectMapper().writeValueAsString(requestDTO));
			log.debug("createNeSLRequest " + encryptedRequest);
			/* getting header values from the config */
			String clientId = this.config.getMap().get(NeSLConstants.CLIENT_ID_REQUEST_HEADERS);
			String responseUrl = this.config.getMap().get(NeSLConstants.RESPONSE_URL_REQUEST_HEADERS);
			String authorization = this.config.getMap().get(NeSLConstants.AUTH_KEY_REQUEST_HEADERS);
			String apiKey = this.config.getMap().get(NeSLConstants.API_KEY_REQUEST_HEADERS);
			response_events.setTransactionStatus("inprogress");
			response_events.setStatus("success");

			neslRes.setApiKey(apiKey);
			neslRes.setAuthorization(authorization);
			neslRes.setClientId(clientId);
			neslRes.setMetaData(encryptedRequest);
			neslRes.setResponseUrl(responseUrl);

			/* the dto carries the api key and authorization, so only non-secret fields are logged and audited */
			log.debug("nesl dto: clientId=" + clientId + ", responseUrl=" + responseUrl);
			// The body is serialized while the API key and authorization are still set, so the
			// caller receives them. Clearing them before this line would strip them from the
			// reply.
			rd.setBody(new ObjectMapper().writeValueAsString(neslRes));
			rd.setResponseCode(200);
			this.event_dao.save(response_events);
			// These are cleared only after the reply body is built, so only the audit copy logged
			// next lacks them.
			neslRes.setApiKey(null);
			neslRes.setAuthorization(null);
			this.reqResLog.saveReqRes(response_events, new ObjectMapper().writeValueAsString(requestDTO),
					new ObjectMapper().writeValueAsString(neslRes));
		} catch (Exception e) {
			e.printStackTrace();
			// No NeslClient call is made in this try, so a RestTemplateRemoteException reaches
			// this block only if a helper throws one; everything else becomes BAD_REQUEST.
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.event_dao.save(response_events);
			if (e instanceof RestTemplateRemoteException) {
				log.debug("error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("createNeSLRequestV1 :: message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		log.debug("Exiting NeSLServiceImpl: createNeSLRequestV1");
		return rd;
	}

	/**
	 * Same create flow for non-individual borrowers, recorded under CREATE_REQUEST_NON_INDV, but
	 * with no mock flag: it always calls NeslClient. Status and txnID are copied to the reply
	 * before the branch, and success sets both inprogress and "success" on the event.
	 */
	@Override
	public ResponseDetails createNonIndvNeSLRequest(CreateNonIndvNeSLRequestDTO requestDTO, Map<String, String> headers)
			throws Exception {
		log.debug("Entering NeSLController : createNonIndvNeSLRequest");

		/* taking id if laon number is null */
		String id = null;
		if (requestDTO.getLoan().getLoanno() == null && requestDTO.getLoan().getSnctnno() != null) {
			id = requestDTO.getLoan().getSnctnno();
		} else {
			id = requestDTO.getLoan().getLoanno();
		}

		CreateNeSLResponseDTO neslRes = new CreateNeSLResponseDTO();
		ResponseDetails rd = new ResponseDetails();
		/* calling find func */
		Events transaction_id_record = this.event_dao.findEventByReferenceId(NeSLConstants.CREATE_REQUEST_NON_INDV,
				requestDTO.getLoan().getTxnID());
		/* checking if transaction is present or not */
		if (transaction_id_record != null) {
			neslRes.setRespStatusMessage("TransactionId Already Exist");
			neslRes.setTransactionId(requestDTO.getLoan().getTxnID());
			rd.setBody(new ObjectMapper().writeValueAsString(neslRes));
			rd.setResponseCode(400);

			return rd;
		}
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}
		Events event_obj = EventEntityPopulator.createEntityRecord(NeSLConstants.CREATE_REQUEST_NON_INDV, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));
		log.debug("unencrypted body: " + new ObjectMapper().writeValueAsString(requestDTO));
		// The event is saved before the remote call, and this method sets no status fields on it
		// until the reply is parsed.
		Events response_events = this.event_dao.save(event_obj);
		if (requestDTO.getLoan() != null) {
			response_events.setReferenceId(requestDTO.getLoan().getTxnID() + "#" + id);
		}
		try {
			log.debug("Entering NeSLServiceImpl:createNonIndvNeSLRequest");
			response_events.setRequest_type("async");
			// The reply is parsed as in createNeSLRequest; a missing hidden input throws and ends
			// as a 400.
			ResponseEntity<String> response = this.neslClient.createNonIndvNeSLRequest(requestDTO, headers);
			Document document = Jsoup.parse(response.getBody());
			Element rspMsgInput = document.select("input[name=rspMsg]").first();
			String rspMsg = rspMsgInput.attr("value");
			Element statusInput = document.select("input[name=status]").first();
			String status = statusInput.attr("value");
			Element txnIDInput = document.select("input[name=txnID]").first();
			String txnID = txnIDInput.attr("value");
			CreateNeSLResponseDTO dto = new CreateNeSLResponseDTO();
			dto.setRespStatusCode(rspMsg);
			dto.setStatus(status);
			dto.setTransactionId(txnID);

			// A known error code takes precedence over a success status; if neither matches, this
			// method leaves the event status fields unset.
			if (NeSLErrorConstants.NESL_ERROR_MAP.containsKey(rspMsg)) {
				dto.setRespStatusMessage(NeSLErrorConstants.NESL_ERROR_MAP.get(rspMsg));
				response_events.setStatus("error");
				response_events.setErrorMessage(NeSLErrorConstants.NESL_ERROR_MAP.get(rspMsg));
				response_events.setTransactionStatus("completed");
			} else if (status.equals(NeSLConstants.RESPONSE_SUCCESS)) {
				dto.setRespStatusMessage(rspMsg);
				response_events.setTransactionStatus("inprogress");
				response_events.setStatus("success");

			}
			rd.setBody(new ObjectMapper().writeValueAsString(dto));
			rd.setResponseCode(response.getStatusCodeValue());
			this.event_dao.save(response_events);
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the other methods, the error is recorded with "async".
			CommonUtility.setErrorResponseEvent(response_events, e, "async");
			this.event_dao.save(response_events);
			if (e instanceof RestTemplateRemoteException) {
				log.debug("error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("createNonIndvNeSLRequest :: message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		log.debug("Exiting NeSLServiceImpl: createNonIndvNeSLRequest");
		return rd;
	}

	/**
	 * Fetches document data for a loan. An encrypted success reply is decrypted by
	 * util.neslDecryption, and a reply carrying a statusCode is returned as JSON with 502. The
	 * event is built in memory and first saved only after the call, or in the catch.
	 */
	@Override
	public ResponseDetails getNeslData(GetNeslData requestDTO, Map<String, String> headers) throws Exception {
		log.debug("Entering NeSLServiceImpl:getNeslData");
		String provider = null;
		/* event audit */
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}

		Events response_events = EventEntityPopulator.createEntityRecord(NeSLConstants.GET_NESL_DATA, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));
		String url = this.config.getMap().get(NeSLConstants.GET_NESL_DATA_URL_CONSTANT);
		ResponseDetails rd = new ResponseDetails();

		String id = null;
		// Loan number is preferred, with the sanction number as fallback, the same rule as in the
		// create calls.
		if (requestDTO.getLoanno() == null && requestDTO.getSnctnno() != null) {
			id = requestDTO.getSnctnno();
		} else {
			id = requestDTO.getLoanno();
		}

		try {
			// This reference is set only when loanno is non-null and is replaced by transId#id
			// after the try. Example: loanno "L9" and transId "T1" give "L9#L9" first and "T1#L9"
			// in the end.
			if (requestDTO.getLoanno() != null)
				response_events.setReferenceId(requestDTO.getLoanno() + "#" + id);
			response_events.setUrl(url);
			// The config value is compared with .equals, so a missing mock-flag key throws and the
			// call fails with 400.
			if (this.config.getMap().get(NeSLConstants.GET_NESL_DATA_MOCK_FLAG).equals("true")) {
				rd.setBody(new MockNeslResponse().getMockResponse(NeSLConstants.GET_NESL_DATA));
				rd.setResponseCode(200);
			} else {
				ResponseEntity<String> response = this.neslClient.getNeslData(requestDTO, headers);
				NeslStatusDTO resDto = new ObjectMapper().readValue(response.getBody(),
						NeslStatusDTO.class);
				/* a status code in the response means an error reply, returned as 502 */

				if (resDto.getStatusCode() == null) {
					// This path decrypts through util and, unlike the EGB methods, performs no
					// signature check.
					String decryptResponse = this.util.neslDecryption(resDto);
					rd.setBody(decryptResponse);
					rd.setResponseCode(response.getStatusCodeValue());
				} else {
					rd.setBody(new ObjectMapper().writeValueAsString(resDto));
					rd.setResponseCode(502);
				}
			}
			// Saved here and again below after logging, and the second save records the
			// transId-based reference.
			CommonUtility.setResponseEvent(response_events, rd, "sync");
			this.event_dao.save(response_events);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			// The catch also switches to the transId-based reference before saving, so failed and
			// successful calls store the same reference format.
			response_events.setReferenceId(requestDTO.getTransId() + "#" + id);
			this.event_dao.save(response_events);

			if (e instanceof RestTemplateRemoteException) {
				log.debug("error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("getNeslData :: message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		/* event audit api */
		this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
		// Overwrites the loanno-based reference set inside the try.
		response_events.setReferenceId(requestDTO.getTransId() + "#" + id);
		log.debug("Exiting NeSLServiceImpl: getNeslData");
		this.event_dao.save(response_events);
		return rd;
	}

	/**
	 * Queries the status of an EGB notification. A success reply is hybrid-encrypted: the session
	 * id is decrypted with the configured private key into a session key, whose bytes are both the
	 * payload key and, through EGBEncryption.getIvBytes, the source of the IV. The decrypted text
	 * is returned only if its digisign checks out against the NeSL public key.
	 */
	@Override
	public ResponseDetails getEGBNotificationStatus(EGBNotificationStatusDTO requestDTO, Map<String, String> headers)
			throws Exception {
		log.debug("Entering NeSLServiceImpl:getEGBNotificationStatus");

		ResponseDetails rd = new ResponseDetails();
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}
		Events response_events = EventEntityPopulator.createEntityRecord(NeSLConstants.GET_NESL_EGB_STATUS, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));
		/* getting loan iid for event audit */
		String id = null;
		// id prefers txn_id and falls back to ebg_ref_no; the reference is ebg_ref_no#id, set only
		// when ebg_ref_no is present.
		if (requestDTO.getTxn_id() == null && requestDTO.getEbg_ref_no() != null) {
			id = requestDTO.getEbg_ref_no();
		} else {
			id = requestDTO.getTxn_id();
		}

		try {
			if (requestDTO.getEbg_ref_no() != null)
				response_events.setReferenceId(requestDTO.getEbg_ref_no() + "#" + id);
			String url = this.config.getMap().get(NeSLConstants.GET_NESL_EGB_STATUS_URL);
			log.debug("getNeslEgbNotification url . " + url);
			response_events.setUrl(url);
			if (this.config.getMap().get(NeSLConstants.GET_NESL_EGB_NOTIFICATION_STATUS_MOCK_FLAG).equals("true")) {
				rd.setBody(new MockNeslResponse().getMockResponse(NeSLConstants.GET_NESL_EGB_STATUS));
				rd.setResponseCode(200);
			} else {

				ResponseEntity<String> response = this.neslClient.getEGBNotificationStatus(requestDTO, headers);

				NeslStatusDTO resDto = new ObjectMapper().readValue(response.getBody(),
						NeslStatusDTO.class);
				if (resDto.getStatusCode() == null) {
					// The session key must be decrypted first because both the payload decryption
					// and the IV depend on it. The signature is then checked against the decrypted
					// text, not the cipher text.
					String decryptedAesKey = EGBEncryption.getDecryptedKey(
							this.embeddedUtility
									.getPrivateKeyPemwithPassword(this.config.getMap().get("nesl.security.private.key")),
							resDto.getSessionId());
					String decryptResponse = EGBEncryption.decryptPayload(resDto.getCipherText(),
							decryptedAesKey.getBytes(), EGBEncryption.getIvBytes(decryptedAesKey));
					boolean verifierFlag = EncryptDecryptV5SignUtility.verify(
							this.embeddedUtility.readPublicKey(this.config.getMap().get("nesl.public_key")),
							resDto.getDigisign(), decryptResponse);
					log.debug("Signature Verifier Flag: " + verifierFlag);
					// When the signature fails, the decrypted text is dropped and the original
					// encrypted DTO is returned as JSON with 502, so unverified content never
					// reaches the caller.
					if (verifierFlag) {
						rd.setBody(decryptResponse);
						rd.setResponseCode(response.getStatusCodeValue());
					} else {
						rd.setBody(new ObjectMapper().writeValueAsString(resDto));
						rd.setResponseCode(502);
					}
				} else {
					rd.setBody(new ObjectMapper().writeValueAsString(resDto));
					rd.setResponseCode(502);
				}
			}
			// Mock, success and 502 outcomes all go through setResponseEvent, then logging, then
			// save.
			CommonUtility.setResponseEvent(response_events, rd, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
			if (e instanceof RestTemplateRemoteException) {
				log.debug("getEGBNotificationStatus :: error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("getEGBNotificationStatus ::message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		log.debug("Exiting NeSLServiceImpl: getEGBNotificationStatus");
		return rd;
	}

	/**
	 * Sends an EGB notification and handles the reply as getEGBNotificationStatus does: decrypt
	 * with the session key, verify the signature, return 502 on an error status or a failed
	 * signature.
	 */
	@Override
	public ResponseDetails EGBNotification(EGBNotificationDTO requestDTO, Map<String, String> headers) throws Exception {
		log.debug("Entering NeSLServiceImpl:EGBNotification");
		ResponseDetails rd = new ResponseDetails();
		/* event audit */
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}

		Events response_events = EventEntityPopulator.createEntityRecord(NeSLConstants.NESL_EGB_NOTIFICATION, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));
		/* loan id for event audit */
		String id = null;
		// id prefers txn_id and falls back to dde_sbmtr_txnid, which also prefixes the reference
		// when present.
		if (requestDTO.getTxn_id() == null && requestDTO.getDde_sbmtr_txnid() != null) {
			id = requestDTO.getDde_sbmtr_txnid();
		} else {
			id = requestDTO.getTxn_id();
		}

		try {
			String url = this.config.getMap().get(NeSLConstants.NESL_EGB_NOTIFICATION_URL);
			log.debug("NeslEgbNotification url . " + url);
			response_events.setUrl(url);
			if (requestDTO.getDde_sbmtr_txnid() != null)
				response_events.setReferenceId(requestDTO.getDde_sbmtr_txnid() + "#" + id);
			if (this.config.getMap().get(NeSLConstants.NESL_EGB_NOTIFICATION_MOCK_FLAG).equals("true")) {
				rd.setBody(new MockNeslResponse().getMockResponse(NeSLConstants.NESL_EGB_NOTIFICATION));
				rd.setResponseCode(200);
			} else {
				// Both the status code and the still-encrypted raw body are logged before parsing.
				ResponseEntity<String> response = this.neslClient.EGBNotification(requestDTO, headers);
				log.debug("response code of neslEgbNotification: " + response.getStatusCodeValue());
				log.debug("response of neslEgbNotification: " + response.getBody());
				NeslStatusDTO resDto = new ObjectMapper().readValue(response.getBody(),
						NeslStatusDTO.class);
				if (resDto.getStatusCode() == null) {
					String decryptedAesKey = EGBEncryption.getDecryptedKey(
							this.embeddedUtility
									.getPrivateKeyPemwithPassword(this.config.getMap().get("nesl.security.private.key")),
							resDto.getSessionId());
					String decryptResponse = EGBEncryption.decryptPayload(resDto.getCipherText(),
							decryptedAesKey.getBytes(), EGBEncryption.getIvBytes(decryptedAesKey));
					boolean verifierFlag = EncryptDecryptV5SignUtility.verify(
							this.embeddedUtility.readPublicKey(this.config.getMap().get("nesl.public_key")),
							resDto.getDigisign(), decryptResponse);
					log.debug("Signature Verifier Flag: " + verifierFlag);
					if (verifierFlag) {
						rd.setBody(decryptResponse);
						rd.setResponseCode(response.getStatusCodeValue());
					} else {
						rd.setBody(new ObjectMapper().writeValueAsString(resDto));
						rd.setResponseCode(502);
					}
				} else {
					rd.setBody(new ObjectMapper().writeValueAsString(resDto));
					rd.setResponseCode(502);
				}
			}
			CommonUtility.setResponseEvent(response_events, rd, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
			if (e instanceof RestTemplateRemoteException) {
				log.debug("EGBNotification error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());

			}
			log.debug("EGBNotification :: message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());

		}
		log.debug("Exiting NeSLServiceImpl: EGBNotification");
		return rd;
	}

	/**
	 * Retrieves party details for an EGB, using the same decrypt-and-verify handling as the other
	 * EGB calls. The reference is the plain txnId, with no "#" suffix.
	 */
	@Override
	public ResponseDetails RetrievePartyDetails(RetrievePartyDTO requestDTO, Map<String, String> headers)
			throws Exception {
		log.debug("Entering NeSLServiceImpl:RetrievePartyDetails");
		ResponseDetails rd = new ResponseDetails();

		/* event audit */
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}
		Events response_events = EventEntityPopulator.createEntityRecord(NeSLConstants.NESL_EGB_RETRIEVE_PARTY_NOTIFICATION,
				null, headers.get("workitemid"), provider, headers.get("tenantId"));

		try {
			/* event audit reference id */
			if (requestDTO.getTxnId() != null)
				response_events.setReferenceId(requestDTO.getTxnId());

			String url = this.config.getMap().get(NeSLConstants.NESL_EGB_RETRIEVE_PARTY_URL);
			log.debug("RetrievePartyDetails url . " + url);
			response_events.setUrl(url);
			if (this.config.getMap().get(NeSLConstants.NESL_EGB_RETRIEVE_PARTY_MOCK_FLAG).equals("true")) {
				rd.setBody(new MockNeslResponse()
						.getMockResponse(NeSLConstants.NESL_EGB_RETRIEVE_PARTY_NOTIFICATION));
				rd.setResponseCode(200);
			} else {
				ResponseEntity<String> response = this.neslClient.RetrievePartyDetails(requestDTO, headers);

				log.debug("response of neslEgbNotification: " + response.getBody());

				NeslStatusDTO resDto = new ObjectMapper().readValue(response.getBody(),
						NeslStatusDTO.class);

				if (resDto.getStatusCode() == null) {
					String decryptedAesKey = EGBEncryption.getDecryptedKey(
							this.embeddedUtility
									.getPrivateKeyPemwithPassword(this.config.getMap().get("nesl.security.private.key")),
							resDto.getSessionId());
					String decryptResponse = EGBEncryption.decryptPayload(resDto.getCipherText(),
							decryptedAesKey.getBytes(), EGBEncryption.getIvBytes(decryptedAesKey));
					boolean verifierFlag = EncryptDecryptV5SignUtility.verify(
							this.embeddedUtility.readPublicKey(this.config.getMap().get("nesl.public_key")),
							resDto.getDigisign(), decryptResponse);
					log.debug("Signature Verifier Flag: " + verifierFlag);

					if (verifierFlag) {
						rd.setBody(decryptResponse);
						rd.setResponseCode(response.getStatusCodeValue());
					} else {
						rd.setBody(new ObjectMapper().writeValueAsString(resDto));
						rd.setResponseCode(502);
					}
				} else {
					rd.setBody(new ObjectMapper().writeValueAsString(resDto));
					rd.setResponseCode(502);
				}

			}
			CommonUtility.setResponseEvent(response_events, rd, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
			if (e instanceof RestTemplateRemoteException) {
				log.debug("RetrievePartyDetails :: error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("RetrievePartyDetails :: message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		// After success, the reference is set to txnId again, which may be null, and the event is
		// saved a second time.
		response_events.setReferenceId(requestDTO.getTxnId());
		this.event_dao.save(response_events);
		log.debug("Exiting NeSLServiceImpl: RetrievePartyDetails");
		return rd;
	}

	/**
	 * Polls the e-sign status of a loan's documents. The decrypted reply is returned unchanged,
	 * but it is also parsed, and its document statuses drive setTransactionStatus, which updates
	 * the CREATE_REQUEST event for transId.
	 */
	@Override
	public ResponseDetails getNeslStatus(GetNeslStatus requestDTO, Map<String, String> headers) throws Exception {
		log.debug("Entering NeSLServiceImpl:getNeslStatus");
		ResponseDetails rd = new ResponseDetails();
		/* event audit */
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}
		Events response_events = EventEntityPopulator.createEntityRecord(NeSLConstants.GET_NESL_STATUS, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));
		/* getting loan id for audit */
		String id = null;
		if (requestDTO.getLoanno() == null && requestDTO.getSnctnno() != null) {
			id = requestDTO.getSnctnno();
		} else {
			id = requestDTO.getLoanno();
		}

		try {
			String url = this.config.getMap().get(NeSLConstants.GET_NESL_STATUS_URL_CONSTANT);
			response_events.setUrl(url);
			log.debug("url for getNeslData: " + url);
			if (requestDTO.getLoanno() != null)
				response_events.setReferenceId(requestDTO.getLoanno() + "#" + id);
			if (this.config.getMap().get(NeSLConstants.GET_NESL_STATUS_MOCK_FLAG).equals("true")) {
				rd.setBody(new MockNeslResponse().getMockResponse(NeSLConstants.GET_NESL_STATUS));
				rd.setResponseCode(200);
			} else {
				ResponseEntity<String> response = this.neslClient.getNeslStatus(requestDTO, headers);

				NeslStatusDTO resDto = new ObjectMapper().readValue(response.getBody(),
						NeslStatusDTO.class);

				if (resDto.getStatusCode() == null) {
					String decryptResponse = this.util.neslDecryption(resDto);
					log.debug("decrypted response " + decryptResponse);
					log.debug("digisign: " + resDto.getDigisign());
					NeslStatusDTO digiSignDTO = new NeslStatusDTO();
					digiSignDTO.setCipherText(resDto.getCipherText());
					digiSignDTO.setSessionId(this.util.decryptSessionId(resDto.getSessionId(),
							this.embeddedUtility.getPrivateKeyPemwithPassword(this.config.getMap()
									.get("nesl.security.private.key"))));
					// The decrypted JSON must map onto NeslStatusDecryptedResponseDTO. A null
					// docStatus list makes the loop in setTransactionStatus throw, and the call
					// then fails with 400.
					NeslStatusDecryptedResponseDTO decryptResponseDto = new ObjectMapper()
							.readValue(decryptResponse, NeslStatusDecryptedResponseDTO.class);
					ArrayList<DocStatus> docStatuses = decryptResponseDto.getDocStatus();
					// Run before the body is set, so a status update that fails turns the whole
					// call into an error even though decryption succeeded.
					setTransactionStatus(docStatuses, requestDTO.getTransId());
					rd.setBody(decryptResponse);
					rd.setResponseCode(response.getStatusCodeValue());
				} else {
					rd.setBody(new ObjectMapper().writeValueAsString(resDto));
					rd.setResponseCode(502);
				}
			}
			CommonUtility.setResponseEvent(response_events, rd, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.event_dao.save(response_events);
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			if (e instanceof RestTemplateRemoteException) {
				log.debug("getNeslStatus :: error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("getNeslStatus :: message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		log.debug("Exiting NeSLServiceImpl: getNeslStatus");
		return rd;
	}

	/**
	 * Pass-through call: the NeslClient body and status are returned unchanged, with no
	 * decryption. GET_NESL_SIGN_URL_CONSTANT is both the event type and the config key for the
	 * URL.
	 */
	@Override
	public ResponseDetails getNeslSignUrl(GetSignUrl requestDTO, Map<String, String> headers) throws Exception {
		log.debug("Entering NeSLServiceImpl:getNeslSignUrl");
		/* event audit */
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}
		Events response_events = EventEntityPopulator.createEntityRecord(NeSLConstants.GET_NESL_SIGN_URL_CONSTANT, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));
		ResponseDetails rd = new ResponseDetails();
		/* getting loan id for audit */
		String id = null;
		if (requestDTO.getLoanno() == null && requestDTO.getSnctnno() != null) {
			id = requestDTO.getSnctnno();
		} else {
			id = requestDTO.getLoanno();
		}
		try {
			log.info("requestDTO::" + requestDTO);
			String url = this.config.getMap().get(NeSLConstants.GET_NESL_SIGN_URL_CONSTANT);
			if (requestDTO.getLoanno() != null)
				response_events.setReferenceId(requestDTO.getLoanno() + "#" + id);
			response_events.setUrl(url);
			if (this.config.getMap().get(NeSLConstants.GET_NESL_SIGN_MOCK_FLAG).equals("true")) {
				rd.setBody(new MockNeslResponse().getMockResponse(NeSLConstants.GET_NESL_SIGN));
				rd.setResponseCode(200);
			} else {
				ResponseEntity<String> response = this.neslClient.getNeslSignUrl(requestDTO, headers);
				rd.setBody(response.getBody());
				rd.setResponseCode(response.getStatusCodeValue());
			}
			CommonUtility.setResponseEvent(response_events, rd, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
			if (e instanceof RestTemplateRemoteException) {
				log.debug("error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("getNeslSignUrl :: message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		log.debug("Exiting NeSLServiceImpl: getNeslSignUrl");
		return rd;
	}

	/**
	 * Pass-through call for stamp duty; unlike the others, the reference is set from txn_id before
	 * the try, and no URL is recorded on the event.
	 */
	@Override
	public ResponseDetails getStampDuty(EstampDutyDTO requestDTO, Map<String, String> headers) throws Exception {
		log.debug("Entering NeSLServiceImpl:getStampDuty");
		ResponseDetails rd = new ResponseDetails();
		/* event audit */
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}

		Events response_events = EventEntityPopulator.createEntityRecord(NeSLConstants.GET_STAMP_DUTY, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));

		if (requestDTO.getTxn_id() != null)
			response_events.setReferenceId(requestDTO.getTxn_id());
		try {
			// A missing mock-flag key throws inside the try and ends as a 400.
			if (this.config.getMap().get(NeSLConstants.GET_STAMP_DUTY_MOCK_FLAG).equals("true")) {
				rd.setBody(new MockNeslResponse().getMockResponse(NeSLConstants.GET_STAMP_DUTY));
				rd.setResponseCode(200);
			} else {
				ResponseEntity<String> response = this.neslClient.getStampDuty(requestDTO, headers);
				rd.setBody(response.getBody());
				rd.setResponseCode(response.getStatusCodeValue());
			}
			CommonUtility.setResponseEvent(response_events, rd, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
			if (e instanceof RestTemplateRemoteException) {
				log.debug("getStampDuty ::error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("getStampDuty ::message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		log.debug("Exiting NeSLServiceImpl: getStampDuty");
		return rd;
	}

	/**
	 * Accepts the signed documents NeSL returns for a transaction. It checks for a completed
	 * transaction with that id, then either stores the document locally or forwards the list to
	 * NeslClient.returnAPI, depending on a config flag.
	 */
	@Override
	public ResponseDetails returnApi(ArrayList<ReturnApi> requestDTO, Map<String, String> headers) throws Exception {
		log.debug("Entering NeSLServiceImpl:returnApi");
		ResponseDetails rd = new ResponseDetails();
		/* event audit */
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}
		Events response_events = EventEntityPopulator.createEntityRecord(NeSLConstants.GET_RETURN_API, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));
		String txnId = null;
		// The lowercase "txnid" header wins when both spellings are present; with neither, txnId
		// stays null and is passed to the lookup as is.
		if (headers.containsKey("txnid")) {
			txnId = headers.get("txnid");

			log.debug("inside if statement");
		} else if (headers.containsKey("txnID")) {
			log.debug("inside else if statment");
			txnId = headers.get("txnID");
		}
		log.debug("txnId: " + txnId);
		try {
			ReturnApiResponseDTO response = new ReturnApiResponseDTO();
			log.debug("headers: " + headers);

			List<Events> completeTransactionArray = this.event_dao.findNeslCompletedTransactions(txnId);

			// An unknown transaction is not an HTTP error: the body carries statusCode "002" and
			// the response code is 200.
			if (completeTransactionArray.size() == 0) {
				ReturnApiResponseDTO resDto = new ReturnApiResponseDTO();
				resDto.setStatusCode("002");
				resDto.setTxnID(txnId);
				resDto.setStatus("TransanctionId Not Found");
				rd.setBody(new ObjectMapper().writeValueAsString(resDto));
				rd.setResponseCode(200);
			} else {
				// When several completed events match, only the first returned is used.
				Events completeTransaction = completeTransactionArray.get(0);
				log.debug("completeTransaction: " + completeTransaction);
				// This flag comparison tolerates a missing key, since a null value simply selects
				// the forwarding branch.
				if ("true".equals(this.config.getMap().get(NeSLConstants.NESL_DOC_DB_SAVE_FLAG))) {
					log.debug("inside doc save");
					// docSave fills the response DTO and sets rd's status code, and the body is
					// serialized afterwards. Serializing first would send an empty DTO.
					docSave(headers, response, requestDTO, completeTransaction, rd);
					rd.setBody(new ObjectMapper().writeValueAsString(response));
				} else {
					/* call return api */
					ResponseEntity<String> res = this.neslClient
							.returnAPI(new ObjectMapper().writeValueAsString(requestDTO), headers, txnId);
					log.debug("response body: " + res.getBody());
					log.debug("response statuscode: " + res.getStatusCodeValue());
					rd.setBody(res.getBody());
					rd.setResponseCode(res.getStatusCodeValue());
				}
			}
			CommonUtility.setResponseEvent(response_events, rd, "sync");
			this.event_dao.save(response_events);
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
			if (e instanceof RestTemplateRemoteException) {
				log.debug("returnApi :: error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("returnApi :: message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		log.debug("Exiting NeSLServiceImpl: returnApi");
		return rd;
	}

	/**
	 * Pass-through retrigger call that reuses the GetNeslStatus request type and records a
	 * NESL_RETRIGGER event. The NeslClient body and status are returned as is.
	 */
	@Override
	public ResponseDetails getNeslRetrigger(GetNeslStatus requestDTO, Map<String, String> headers) throws Exception {
		log.debug("Entering NeSLServiceImpl:getNeslRetrigger");
		/* event audit */
		String provider = null;
		if (headers.get("journey") != null) {
			provider = headers.get("journey");
		} else {
			provider = NeSLConstants.PROVIDER;
		}
		Events response_events = EventEntityPopulator.createEntityRecord(NeSLConstants.NESL_RETRIGGER, null,
				headers.get("workitemid"), provider, headers.get("tenantId"));
		ResponseDetails rd = new ResponseDetails();
		/* getting loan id for audit */
		String id = null;
		if (requestDTO.getLoanno() == null && requestDTO.getSnctnno() != null) {
			id = requestDTO.getSnctnno();
		} else {
			id = requestDTO.getLoanno();
		}

		try {
			String url = this.config.getMap().get(NeSLConstants.NESL_RETRIGGER_URL_CONSTANT);
			response_events.setUrl(url);
			if (requestDTO.getLoanno() != null)
				response_events.setReferenceId(requestDTO.getLoanno() + "#" + id);
			if (this.config.getMap().get(NeSLConstants.NESL_RETRIGGER_MOCK_FLAG).equals("true")) {
				rd.setBody(new MockNeslResponse().getMockResponse(NeSLConstants.NESL_RETRIGGER));
				rd.setResponseCode(200);
			} else {
				ResponseEntity<String> response = this.neslClient.getNeslRetrigger(requestDTO, headers);
				rd.setBody(response.getBody());
				rd.setResponseCode(response.getStatusCodeValue());
			}
			CommonUtility.setResponseEvent(response_events, rd, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtility.setErrorResponseEvent(response_events, e, "sync");
			this.reqResLog.saveReqRes(response_events, requestDTO.toString(), rd.getBody().toString());
			this.event_dao.save(response_events);
			if (e instanceof RestTemplateRemoteException) {
				log.debug("getNeslRetrigger :: error:  " + e.getMessage());
				throw new RestTemplateRemoteException(((RestTemplateRemoteException) e).getStatusCode(), e.getMessage());
			}
			log.debug("getNeslRetrigger :: message: " + e.getLocalizedMessage());
			throw new RestTemplateRemoteException(HttpStatus.BAD_REQUEST, e.getMessage());
		}
		log.debug("Exiting NeSLServiceImpl: getNeslRetrigger");
		return rd;
	}

	/**
	 * Reduces document statuses to one value: any exact, case-sensitive "Pending" gives "Pending"
	 * and stops the loop; otherwise the result is "completed", empty list included. Example:
	 * Signed, Pending, Signed gives "Pending" at the second entry. A null esignStatus throws.
	 */
	private String setTransactionStatus(ArrayList<DocStatus> docStatuses, String txnId) {
		String transactionStatus = "";
		for (DocStatus dc : docStatuses) {
			if (dc.getEsignStatus().equals("Pending")) {
				transactionStatus = "Pending";
				break;
			}
		}
		// The empty string marks that no pending document was found.
		if (transactionStatus.equals(""))
			transactionStatus = "completed";
		log.debug("transactionStatus: " + transactionStatus);
		log.debug("txnID: " + txnId);
		// Finds the create event by the same type and txnId lookup the create calls use for
		// duplicates. If none is found, nothing is saved, but the computed status is still
		// returned.
		Events updatedTransactions = this.event_dao.findEventByReferenceId(NeSLConstants.CREATE_REQUEST, txnId);
		log.debug("updated Transactions: " + updatedTransactions);
		if (updatedTransactions != null) {

			updatedTransactions.setTransactionStatus(transactionStatus);
			this.event_dao.save(updatedTransactions);
		}
		return transactionStatus;
	}

	/**
	 * Stores the signed document for returnApi. On a match it writes the first entry's
	 * signedDocData bytes to the LosNeslDoc, sets "001" and "Received successfully" with HTTP 200,
	 * and marks the completed event "completed". Otherwise it sets "002" and "transID not found"
	 * with HTTP 404 and leaves the event alone.
	 */
	private void docSave(Map<String, String> headers, ReturnApiResponseDTO response, ArrayList<ReturnApi> requestDTO,
			Events completeTransaction, ResponseDetails rd) {
		log.debug("headers: " + headers.get("txnID"));
		// Looks up only the exact "txnID" header, even though returnApi also accepts "txnid".
		LosNeslDoc docData = this.losRepository.getRecordByName(headers.get("txnID"));
		log.debug("docData;" + docData);
		if (docData != null) {
			// Only element 0 is read, so an empty list throws and returnApi reports 400. getBytes
			// uses the platform default charset.
			docData.setDOCUMENT(requestDTO.get(0).getSignedDocData().getBytes());
			this.losRepository.save(docData);
			response.setTxnID(headers.get("txnID"));
			response.setStatus("Received successfully");
			response.setStatusCode("001");
			rd.setResponseCode(200);
			completeTransaction.setTransactionStatus("completed");
			this.event_dao.save(completeTransaction);
		} else {
			response.setStatusCode("002");
			response.setStatus("transID not found");
			rd.setResponseCode(404);
		}
	}
}
