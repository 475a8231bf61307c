package com.ng.integrations.api.nesl.constants;

/**
 * Names the NeSL calls use: setting keys, event and API names (which also name the mock files,
 * API name + ".json"), and the field and header names sent to NeSL.
 */
public class NeSLConstants {

	/** Provider of an event when no journey header is given, and NeSL's success status. */
	public static final String PROVIDER = "NESL";
	public static final String RESPONSE_SUCCESS = "Success";

	/**
	 * Default credentials. With a journey header the same names are read under
	 * "nesl.<journey>."; stamp duty reads "nesl.<journey>." + NESL_USERNAME / NESL_PASSWORD.
	 */
	public static final String CLIENT_ID_REQUEST_HEADERS = "nesl.clientID";
	public static final String RESPONSE_URL_REQUEST_HEADERS = "nesl.resp_url";
	public static final String AUTH_KEY_REQUEST_HEADERS = "nesl.authorization";
	public static final String API_KEY_REQUEST_HEADERS = "nesl.api-key";
	public static final String NESL_USERNAME = "username";
	public static final String NESL_PASSWORD = "password";
	public static final String USERNAME = "nesl." + NESL_USERNAME;
	public static final String PASSWORD = "nesl." + NESL_PASSWORD;

	/** URL settings. */
	public static final String CREATE_REQUEST_URL_CONSTANT = "nesl.create.url";
	public static final String GET_NESL_DATA_URL_CONSTANT = "nesl.data.url";
	public static final String GET_NESL_STATUS_URL_CONSTANT = "nesl.status.url";
	public static final String GET_NESL_SIGN_URL_CONSTANT = "nesl.sign.url";
	public static final String NESL_RETRIGGER_URL_CONSTANT = "nesl.retrigger.url";
	public static final String GET_STAMP_DUTY_URL = "nesl.stamp_duty.url";
	public static final String NESL_EGB_NOTIFICATION_URL = "nesl.egb.notification.url";
	public static final String GET_NESL_EGB_STATUS_URL = "nesl.egb.status.url";
	public static final String NESL_EGB_RETRIEVE_PARTY_URL = "nesl.egb.retrieve_party.url";
	public static final String RETURN_API_BASE_URL = "nesl.return_api.base_url";
	public static final String RETURN_API_API_URL = "nesl.return_api.api_url";

	/** Flag settings: "true" answers the mock file, or saves returned documents in los_nesl_doc. */
	public static final String CREATE_REQUEST_MOCK_FLAG = "nesl.create.mock.flag";
	public static final String GET_NESL_DATA_MOCK_FLAG = "nesl.data.mock.flag";
	public static final String GET_NESL_STATUS_MOCK_FLAG = "nesl.status.mock.flag";
	public static final String GET_NESL_SIGN_MOCK_FLAG = "nesl.sign.mock.flag";
	public static final String NESL_RETRIGGER_MOCK_FLAG = "nesl.retrigger.mock.flag";
	public static final String GET_STAMP_DUTY_MOCK_FLAG = "nesl.stamp_duty.mock.flag";
	public static final String NESL_EGB_NOTIFICATION_MOCK_FLAG = "nesl.egb.notification.mock.flag";
	public static final String GET_NESL_EGB_NOTIFICATION_STATUS_MOCK_FLAG = "nesl.egb.status.mock.flag";
	public static final String NESL_EGB_RETRIEVE_PARTY_MOCK_FLAG = "nesl.egb.retrieve_party.mock.flag";
	public static final String NESL_DOC_DB_SAVE_FLAG = "nesl.doc.db_save.flag";

	/** Event and API names. */
	public static final String CREATE_REQUEST = "nesl_create_request";
	public static final String CREATE_REQUEST_NON_INDV = "nesl_create_request_nonindv";
	public static final String CREATE_NESL_DATA = "nesl_create";
	public static final String GET_NESL_DATA = "nesl_data";
	public static final String GET_NESL_STATUS = "nesl_status";
	public static final String GET_NESL_SIGN = "nesl_sign_url";
	public static final String NESL_RETRIGGER = "nesl_retrigger";
	public static final String GET_STAMP_DUTY = "nesl_stamp_duty";
	public static final String GET_RETURN_API = "nesl_return_api";
	public static final String NESL_EGB_NOTIFICATION = "nesl_egb_notification";
	public static final String GET_NESL_EGB_STATUS = "nesl_egb_status";
	public static final String NESL_EGB_RETRIEVE_PARTY_NOTIFICATION = "nesl_egb_retrieve_party";

	/** Field and header names sent to NeSL. */
	public static final String META_DATA_REQUEST_HEADERS = "metaData";
	public static final String API_KEY_HEADERS = "apiKey";
	public static final String AUTH_KEY_HEADERS = "authorization";
	public static final String CLIENT_ID_HEADERS = "clientId";
	public static final String RESPONSE_URL_HEADERS = "responseUrl";
}
