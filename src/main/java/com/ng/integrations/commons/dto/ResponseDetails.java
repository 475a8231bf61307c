package com.ng.integrations.commons.dto;

import lombok.Data;

/**
 * Result of a service call: the HTTP code to answer with and the body. The body starts as empty
 * text, so a failure before any reply still has a body to log.
 */
@Data
public class ResponseDetails {
	private int responseCode;
	private Object body = "";
}
