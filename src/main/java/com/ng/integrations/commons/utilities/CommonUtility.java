/*
 * Fills in the request type and status of an audit event; neither method saves the event.
 */
package com.ng.integrations.commons.utilities;

import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.event.model.Events;

/**
 * Records the outcome of a call on its audit event.
 */
public class CommonUtility {

	/**
	 * Any 2xx code counts as success, e.g. 201 is success while 302 or 404 is error.
	 */
	public static void setResponseEvent(Events event, ResponseDetails response, String requestType) {
		event.setRequest_type(requestType);
		int code = response.getResponseCode();
		event.setStatus(code >= 200 && code < 300 ? "success" : "error");
	}

	public static void setErrorResponseEvent(Events event, Exception e, String requestType) {
		event.setRequest_type(requestType);
		event.setStatus("error");
		event.setErrorMessage(e.getMessage());
	}
}
