package com.ng.integrations.event.utility;

import com.ng.integrations.event.model.Events;

/**
 * Starts the audit event of a call; the caller saves it.
 */
public class EventEntityPopulator {

	public static Events createEntityRecord(String eventName, String referenceId, String workItemId, String provider,
			String tenantId) {
		Events event = new Events();
		event.setEventName(eventName);
		event.setReferenceId(referenceId);
		event.setWorkItemId(workItemId);
		event.setProvider(provider);
		event.setTenantId(tenantId);
		return event;
	}
}
