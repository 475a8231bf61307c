package com.ng.integrations.commons.utilities;

import com.ng.integrations.commons.dto.ResponseDetails;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Builds the text reply of the v1/v2 routes: the body's text under the response code.
 */
public class ResponseMaker {

	public ResponseEntity<String> response_maker(ResponseDetails response) {
		return new ResponseEntity<String>(response.getBody().toString(), HttpStatus.valueOf(response.getResponseCode()));
	}
}
