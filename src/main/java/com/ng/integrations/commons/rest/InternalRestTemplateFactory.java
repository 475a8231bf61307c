package com.ng.integrations.commons.rest;

import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * RestTemplates for the internal APIs, raising RestTemplateRemoteException as the NeSL ones do.
 */
@Component("InternalRestTemplateFactoryNesl")
public class InternalRestTemplateFactory {

	public RestTemplate createRestTemplate(String name) {
		RestTemplate restTemplate = new RestTemplate();
		restTemplate.setErrorHandler(RestTemplateFactory.REMOTE_ERROR_HANDLER);
		return restTemplate;
	}
}
