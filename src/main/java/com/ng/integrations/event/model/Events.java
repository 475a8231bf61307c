package com.ng.integrations.event.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

import lombok.Data;

/**
 * Audit row of one call: what was called for whom, how it ended, and its request and response.
 */
@Data
@Entity
public class Events {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String eventName;
	private String referenceId;
	private String workItemId;
	private String provider;
	private String tenantId;
	private String url;
	private String request_type;
	private String status;
	private String transactionStatus;
	@Lob
	private String errorMessage;
	@Lob
	private String request;
	@Lob
	private String response;
}
