/*
 * Declares the contract of the NeSL integration service. Every operation takes a request DTO (a
 * list of ReturnApi for returnApi) together with a string-to-string headers map, returns a
 * ResponseDetails and may throw any Exception, leaving error handling to implementations and
 * callers.
 */
package com.ng.integrations.api.nesl.service;

import com.ng.integrations.api.nesl.create.requestDTO.CreateNeSLRequestDTO;
import com.ng.integrations.api.nesl.create.requestDTO.CreateNonIndvNeSLRequestDTO;
import com.ng.integrations.api.nesl.egbnotification.requestDTO.EGBNotificationDTO;
import com.ng.integrations.api.nesl.egbnotification.requestDTO.RetrievePartyDTO;
import com.ng.integrations.api.nesl.requestDTO.EGBNotificationStatusDTO;
import com.ng.integrations.api.nesl.requestDTO.EstampDutyDTO;
import com.ng.integrations.api.nesl.requestDTO.GetNeslData;
import com.ng.integrations.api.nesl.requestDTO.GetNeslStatus;
import com.ng.integrations.api.nesl.requestDTO.GetSignUrl;
import com.ng.integrations.api.nesl.requestDTO.ReturnApi;
import com.ng.integrations.commons.dto.ResponseDetails;

import java.util.ArrayList;
import java.util.Map;

public interface NeSLService {

	ResponseDetails createNeSLRequest(CreateNeSLRequestDTO request, Map<String, String> headers) throws Exception;

	ResponseDetails createNonIndvNeSLRequest(CreateNonIndvNeSLRequestDTO request, Map<String, String> headers)
			throws Exception;

	ResponseDetails getNeslData(GetNeslData request, Map<String, String> headers) throws Exception;

	ResponseDetails getNeslStatus(GetNeslStatus request, Map<String, String> headers) throws Exception;

	/**
	 * Takes the same GetNeslStatus request type as getNeslStatus, so one request object can serve
	 * both the status query and the retrigger call.
	 */
	ResponseDetails getNeslRetrigger(GetNeslStatus request, Map<String, String> headers) throws Exception;

	ResponseDetails getNeslSignUrl(GetSignUrl request, Map<String, String> headers) throws Exception;

	ResponseDetails returnApi(ArrayList<ReturnApi> request, Map<String, String> headers) throws Exception;

	ResponseDetails getStampDuty(EstampDutyDTO request, Map<String, String> headers) throws Exception;

	ResponseDetails getEGBNotificationStatus(EGBNotificationStatusDTO request, Map<String, String> headers)
			throws Exception;

	/**
	 * Unlike the other members, EGBNotification and RetrievePartyDetails start with a capital
	 * letter, and implementations must match that spelling exactly.
	 */
	ResponseDetails EGBNotification(EGBNotificationDTO request, Map<String, String> headers) throws Exception;

	ResponseDetails RetrievePartyDetails(RetrievePartyDTO request, Map<String, String> headers) throws Exception;

	/**
	 * Takes the same CreateNeSLRequestDTO as createNeSLRequest, so callers can move between the
	 * two create variants without building a different request.
	 */
	ResponseDetails createNeSLRequestV1(CreateNeSLRequestDTO request, Map<String, String> headers) throws Exception;

}
