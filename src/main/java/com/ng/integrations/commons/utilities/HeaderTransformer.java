package com.ng.integrations.commons.utilities;

import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.util.LinkedCaseInsensitiveMap;

/**
 * Turns the request headers into a map of each name, as received, to its first value. Like HTTP
 * header names, the map's keys are matched without regard to case.
 */
public class HeaderTransformer {

	public static Map<String, String> transform(HttpHeaders httpHeaders) {
		Map<String, String> headers = new LinkedCaseInsensitiveMap<String>();
		headers.putAll(httpHeaders.toSingleValueMap());
		return headers;
	}
}
