package com.ng.integrations.commons.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

/**
 * A failed call, carrying the HTTP status and message that the reply is to answer with.
 */
public class RestTemplateRemoteException extends ResponseStatusException {

	public RestTemplateRemoteException(HttpStatus status, String message) {
		super(status, message);
	}

	public HttpStatus getStatusCode() {
		return getStatus();
	}

	@Override
	public String getMessage() {
		return getReason();
	}
}
