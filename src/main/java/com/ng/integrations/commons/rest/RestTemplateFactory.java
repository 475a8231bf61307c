/*
 * Builds a new RestTemplate for each NeSL call, customised from the shared NeSL settings map. Each
 * template gets an error handler that turns error replies into exceptions.
 * InternalRestTemplateFactory reuses the same handler, so internal calls and NeSL calls fail the
 * same way.
 */
package com.ng.integrations.commons.rest;

import com.ng.integrations.api.nesl.utilities.Customize;
import com.ng.integrations.commons.exception.RestTemplateRemoteException;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

/**
 * RestTemplates for the calls to NeSL, customised with the NeSL settings. A reply with an error
 * status raises RestTemplateRemoteException with that status and the reply body.
 */
@Component("RestTemplateFactoryNesl")
public class RestTemplateFactory {

	/**
	 * DefaultResponseErrorHandler still decides what counts as an error, 4xx and 5xx. Only
	 * handleError is replaced: it reads the whole reply body as UTF-8, so the exception's message
	 * is the remote reply text.
	 */
	static final DefaultResponseErrorHandler REMOTE_ERROR_HANDLER = new DefaultResponseErrorHandler() {
		@Override
		public void handleError(ClientHttpResponse response) throws IOException {
			throw new RestTemplateRemoteException(response.getStatusCode(),
					StreamUtils.copyToString(response.getBody(), StandardCharsets.UTF_8));
		}
	};

	@Qualifier("FintechNeslConfigurationProperties")
	@Autowired
	private FintechConfigurationProperties config;

	public RestTemplate createRestTemplate(String name) {
		RestTemplate restTemplate = new RestTemplate();
		new Customize(config.getMap()).customize(restTemplate);
		// Set after the customiser runs, so this handler is the one in place whatever the
		// customiser configures.
		restTemplate.setErrorHandler(REMOTE_ERROR_HANDLER);
		return restTemplate;
	}
}
