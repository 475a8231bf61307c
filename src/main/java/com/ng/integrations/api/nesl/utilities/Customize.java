/*
 * Customizes a Spring RestTemplate so that its requests go through an Apache HttpClient built with
 * default settings, wrapped in HttpComponentsClientHttpRequestFactory. The configuration map is
 * passed in at construction and held by reference.
 */
package com.ng.integrations.api.nesl.utilities;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.X509TrustManager;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.client.RestTemplateCustomizer;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

public class Customize implements RestTemplateCustomizer {
	private static final Logger log = LoggerFactory.getLogger(Customize.class);
	private Map<String, String> configMap;

	public Customize(Map<String, String> configMap) {
		super();
		this.configMap = configMap;
	}

	@Override
	public void customize(RestTemplate restTemplate) {
		log.debug("Entering Customize: RestTemplateCustomizer");
		// Any exception while building the client or setting the factory is printed and logged at
		// debug level but not rethrown, so the template keeps the request factory it had before.
		try {
			CloseableHttpClient httpClient = HttpClientBuilder.create().build();

			// Each call builds a fresh client, so every customized template gets its own client
			// instead of sharing one.
			restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory(httpClient));
			log.debug("Exiting Customize: RestTemplateCustomizer");

		} catch (Exception e) {
			e.printStackTrace();
			log.debug("inside Connection: connect e:" + e);

		}
	}

	private static class NullX509TrustManager implements X509TrustManager {
		public NullX509TrustManager() {
		}

		public void checkClientTrusted(X509Certificate[] cert, String s) throws CertificateException {
		}

		public void checkServerTrusted(X509Certificate[] cert, String s) throws CertificateException {
		}

		public X509Certificate[] getAcceptedIssuers() {
			return null;
		}

	}
}
