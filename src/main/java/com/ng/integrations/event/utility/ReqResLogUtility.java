package com.ng.integrations.event.utility;

import com.ng.integrations.event.model.Events;
import com.ng.integrations.event.repo.EventRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stores a call's request and response on its audit event, saving the event (a new one is
 * inserted).
 */
@Component
public class ReqResLogUtility {

	@Autowired
	private EventRepository eventRepository;

	public void saveReqRes(Events event, String request, String response) {
		event.setRequest(request);
		event.setResponse(response);
		eventRepository.save(event);
	}
}
