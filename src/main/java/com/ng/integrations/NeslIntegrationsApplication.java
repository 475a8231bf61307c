package com.ng.integrations;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Start of the service: scans api.nesl, commons and event below this package.
 */
@SpringBootApplication
public class NeslIntegrationsApplication {

	public static void main(String[] args) {
		SpringApplication.run(NeslIntegrationsApplication.class, args);
	}
}
