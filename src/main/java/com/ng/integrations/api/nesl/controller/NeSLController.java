/*
 * Exposes NeSL operations as JSON POST endpoints, each a thin pass-through from an HTTP request to
 * one NeSLService method. Every handler turns the incoming HttpHeaders into a String map with
 * HeaderTransformer, hands that map and the bound request body to the service, and gets back a
 * ResponseDetails holding a numeric response code and a body. Endpoints come in pairs on the same
 * sub-path. The v1 and v2 handlers return a String entity, built by ResponseMaker in all but one
 * of them. The v3 and v4 handlers return the ResponseDetails wrapper itself, and when the code is
 * 200 they first re-parse its body from JSON text into a generic object tree. The controller keeps
 * no per-request state; the only members its handlers share are the logger and the injected
 * service.
 */
package com.ng.integrations.api.nesl.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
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
import com.ng.integrations.api.nesl.service.NeSLService;
import com.ng.integrations.commons.dto.ResponseDetails;
import com.ng.integrations.commons.utilities.HeaderTransformer;
import com.ng.integrations.commons.utilities.ResponseMaker;

import io.swagger.annotations.ApiImplicitParam;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

/**
 * Handlers share only the static logger and the injected service, and create their ResponseMaker
 * and ObjectMapper inside each call. No field declared here is written during a request, so
 * concurrent requests share no mutable controller state.
 */
@RestController
public class NeSLController {
    /**
     * Used only for debug-level entry and exit traces and, in the v2 returnApi and stampDuty
     * handlers, for the set of header names; no handler logs request bodies or service responses.
     */
    private static final Logger log = LoggerFactory.getLogger(NeSLController.class);
    /**
     * Field-injected by Spring. Every handler delegates its real work to this service, so what an
     * endpoint does with a given body, and which code and body it reports back, is decided there
     * and not in this class.
     */
    @Autowired
    private NeSLService neslService;
    
    /**
     *  This is handler for create NeSL request
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response string
     * @throws Exception
     */
    @PostMapping(value = "/v1/nesl/sync/initiate", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> createNeSLRequestV1(@RequestBody CreateNeSLRequestDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Serves the v1 initiate path and calls createNeSLRequestV1, the same service method as
        // the v3 initiate handler. The v2 and v4 initiate handlers call createNeSLRequest instead,
        // so the version pairs differ in service logic as well as in response shape. Nothing in
        // this method catches exceptions; anything the service throws leaves the handler and is
        // left to Spring's exception resolution.
        log.debug("Entering NeSLController : createNeSLRequestV1"); 
        
        // Headers reach the service only as this String map. The handler reads no header itself,
        // and the optional journey header declared in the Swagger annotation is neither required
        // nor checked here.
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        // A new ResponseMaker is built for each request. Its response_maker turns the service's
        // ResponseDetails into the String entity this endpoint returns.
        ResponseMaker responseObj = new ResponseMaker();
        ResponseDetails response = neslService.createNeSLRequestV1(requestDTO, headerMap);
        // Status and body selection are left to ResponseMaker here. The v3 and v4 handlers instead
        // map the code themselves with HttpStatus.valueOf and return the wrapper object.
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: createNeSLRequestV1");
         return res;
    }

   /**
     *  This is handler for create NeSL request v3
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response details
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/initiate", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> createNeSLRequestV3(@RequestBody CreateNeSLRequestDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same service call as the v1 initiate handler, but the ResponseDetails wrapper itself
        // becomes the response body and Spring serializes it to JSON. A client therefore receives
        // the response code and body as fields of that object, not as a bare String.
        log.debug("Entering NeSLController :createNeSLRequestV3");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.createNeSLRequestV1(requestDTO, headerMap);
        // Only an exact 200 triggers the re-parse. Any other code, including another 2xx such as
        // 201, leaves the body exactly as the service set it.
        if (response.getResponseCode() == 200) {
            // The body's string form is parsed as JSON into Object, so Jackson builds a tree of
            // maps, lists and scalars that is written back out as nested JSON. For example, a
            // String body {"id":5} would otherwise serialize as "body":"{\"id\":5}"; after this
            // step it serializes as "body":{"id":5}. A null body throws NullPointerException at
            // toString(), and text that is not valid JSON throws a Jackson parse exception; both
            // propagate out of the handler.
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :createNeSLRequestV3");
        // HttpStatus.valueOf maps the service's numeric code to the response status. It throws
        // IllegalArgumentException for a code with no HttpStatus constant, for example a service
        // code of 0, so the service must return a real HTTP status number.
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     *  This is handler for create NeSL request
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response string
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/initiate", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> createNeSLRequest(@RequestBody CreateNeSLRequestDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same sub-path as the v1 handler under v2, but this one calls createNeSLRequest instead
        // of createNeSLRequestV1. The response is still built through ResponseMaker as a String
        // entity.
        log.debug("Entering NeSLController : createNeSLRequest"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        ResponseMaker responseObj = new ResponseMaker();
        ResponseDetails response = neslService.createNeSLRequest(requestDTO, headerMap);
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: createNeSLRequest");
         return res;
    }

    /**
     *  This is handler for create NeSL request v4
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response details
     * @throws Exception
     */
    @PostMapping(value = "/v4/nesl/sync/initiate", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> createNeSLRequestV4(@RequestBody CreateNeSLRequestDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // v4 counterpart of the v2 initiate handler. It makes the same createNeSLRequest call,
        // then returns the ResponseDetails wrapper with the 200-only JSON re-parse used by the v3
        // handlers.
        log.debug("Entering NeSLController :createNeSLRequestV4");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.createNeSLRequest(requestDTO, headerMap);
        // As in the v3 handlers, the check is on the exact value 200. Any other code, success or
        // failure, passes its body through untouched.
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :createNeSLRequestV4");
        // An unmapped service code makes HttpStatus.valueOf throw before any response is written.
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     *  This is handler for egb notification
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response string
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/egb-notification", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> egbNotification(@RequestBody EGBNotificationDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Passes the bound EGBNotificationDTO and header map to the service's EGBNotification
        // method, then returns the ResponseMaker-built String entity. No validation runs on the
        // DTO here, so fields missing from the JSON reach the service with whatever values Jackson
        // bound for them.
        log.debug("Entering NeSLController : egbNotification"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        ResponseMaker responseObj = new ResponseMaker();
        ResponseDetails response = neslService.EGBNotification(requestDTO, headerMap);
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: egbNotification");
         return res;
    }

    /**
     * This is handler for EGBNotificationV3
     * @param requestDTO
     * @param httpHeaders
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/egb-notification", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> egbNotificationV3(@RequestBody EGBNotificationDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same EGBNotification service call as the v2 egb-notification handler; only the response
        // shaping differs. The entry trace logs egbNotification while the exit trace logs
        // egbNotificationV3, so log searches for this handler should use both names.
        log.debug("Entering NeSLController :egbNotification");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.EGBNotification(requestDTO, headerMap);
        // The JSON re-parse runs only for code 200; error bodies are returned as the service
        // produced them.
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :egbNotificationV3");
        // The status sent to the client is the service's own code, converted by
        // HttpStatus.valueOf.
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     * This is handler for get EGB Notification Status
     * @param requestDTO
     * @param httpHeaders
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/notification-status", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> EgbNotificationStatus(@RequestBody EGBNotificationStatusDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Looks up notification status by passing the EGBNotificationStatusDTO to
        // getEGBNotificationStatus, and returns the String entity from ResponseMaker.
        log.debug("Entering NeSLController : EgbNotificationStatus"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        ResponseMaker responseObj = new ResponseMaker();
        ResponseDetails response = neslService.getEGBNotificationStatus(requestDTO, headerMap);
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: EgbNotificationStatus");
         return res;
    }

    /**
     * This is handler for EGBNotificationStatusV3
     * @param requestDTO
     * @param httpHeaders
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/notification-status", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> EgbNotificationStatusV3(@RequestBody EGBNotificationStatusDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same getEGBNotificationStatus call as the v2 handler, returning the ResponseDetails
        // wrapper instead of a String.
        log.debug("Entering NeSLController :EgbNotificationStatusV3");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.getEGBNotificationStatus(requestDTO, headerMap);
        // A 200 body that is not valid JSON text makes readValue throw, so this endpoint then
        // fails instead of returning the raw text.
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :EgbNotificationStatusV3");
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     * This is handler for retrieve party details
     * @param requestDTO
     * @param httpHeaders
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/retrieve-party", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> retrieveParty(@RequestBody RetrievePartyDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // The bound RetrievePartyDTO and header map go to RetrievePartyDetails unchanged. The
        // result is converted by ResponseMaker like the other v2 handlers.
        log.debug("Entering NeSLController : retrieveParty"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        ResponseMaker responseObj = new ResponseMaker();
        ResponseDetails response = neslService.RetrievePartyDetails(requestDTO, headerMap);
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: retrieveParty");
         return res;
    }

    /**
     * This is handler for retrieve party v3
     * @param requestDTO
     * @param httpHeaders
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/retrieve-party", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> retrievePartyV3(@RequestBody RetrievePartyDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same RetrievePartyDetails call as the v2 retrieve-party handler, with the v3 wrapper
        // response.
        log.debug("Entering NeSLController :retrievePartyV3");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.RetrievePartyDetails(requestDTO, headerMap);
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :retrievePartyV3");
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     *  This is handler for non individual create NeSL request 
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response string
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/nonindv/initiate", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> createNonIndvNeSLRequest(@RequestBody CreateNonIndvNeSLRequestDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Initiate handler for the non-individual request type. It binds a
        // CreateNonIndvNeSLRequestDTO rather than CreateNeSLRequestDTO and calls
        // createNonIndvNeSLRequest, then builds the String entity through ResponseMaker.
        log.debug("Entering NeSLController : createNonIndvNeSLRequest"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        ResponseMaker responseObj = new ResponseMaker();
        ResponseDetails response = neslService.createNonIndvNeSLRequest(requestDTO, headerMap);
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: createNonIndvNeSLRequest");
         return res;
    }

    /**
     *  This is handler for non individual create NeSL request v3
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response details
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/nonindv/initiate", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> createNonIndvNeSLRequestV3(@RequestBody CreateNonIndvNeSLRequestDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same createNonIndvNeSLRequest call as the v2 non-individual handler, returning the
        // wrapper with the 200-only re-parse.
        log.debug("Entering NeSLController :createNonIndvNeSLRequestV3");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.createNonIndvNeSLRequest(requestDTO, headerMap);
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :createNonIndvNeSLRequestV3");
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     *  This is handler for get nesl data 
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response string
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/getNeslData", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> getNeslData(@RequestBody GetNeslData requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Passes the GetNeslData body to the service's getNeslData and returns ResponseMaker's
        // String entity.
        log.debug("Entering NeSLController : getNeslData"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        ResponseMaker responseObj = new ResponseMaker();
        ResponseDetails response = neslService.getNeslData(requestDTO, headerMap);
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: getNeslData");
         return res;
    }

    /**
     *  This is handler for get nesl data v3
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response details
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/getNeslData", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> getNeslDataV3(@RequestBody GetNeslData requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same getNeslData call as the v2 handler; only the response shape differs.
        log.debug("Entering NeSLController :getNeslDataV3");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.getNeslData(requestDTO, headerMap);
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :getNeslDataV3");
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     *  This is handler for get nesl status
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response string
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/getNeslStatus", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> getNeslStatus(@RequestBody GetNeslStatus requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Binds GetNeslStatus, the same request type the retrigger handlers bind. A change to that
        // class therefore affects both the status and the retrigger endpoint pairs.
        log.debug("Entering NeSLController : getNeslStatus"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        ResponseMaker responseObj = new ResponseMaker();
        ResponseDetails response = neslService.getNeslStatus(requestDTO, headerMap);
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: getNeslStatus");
         return res;
    }

    /**
     *  This is handler for get nesl status v3
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response details
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/getNeslStatus", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> getNeslStatusV3(@RequestBody GetNeslStatus requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same getNeslStatus call as the v2 status handler, with the v3 wrapper response.
        log.debug("Entering NeSLController :getNeslStatusV3");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.getNeslStatus(requestDTO, headerMap);
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :getNeslStatusV3");
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     *  This is handler for get nesl retrigger
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response string
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/retrigger", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> getNeslRetrigger(@RequestBody GetNeslStatus requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Binds the same GetNeslStatus type as the status endpoints but calls getNeslRetrigger, so
        // the two v2 paths differ only in which service method they invoke.
        log.debug("Entering NeSLController : getNeslRetrigger"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        ResponseMaker responseObj = new ResponseMaker();
        ResponseDetails response = neslService.getNeslRetrigger(requestDTO, headerMap);
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: getNeslRetrigger");
         return res;
    }

    /**
     *  This is handler for get nesl retrigger v3
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response details
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/retrigger", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> getNeslRetriggerV3(@RequestBody GetNeslStatus requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same getNeslRetrigger call as the v2 retrigger handler, returning the wrapper with the
        // 200-only re-parse.
        log.debug("Entering NeSLController :getNeslRetriggerV3");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.getNeslRetrigger(requestDTO, headerMap);
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :getNeslRetriggerV3");
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     *  This is handler for get nesl sign url
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response string
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/getSignUrl", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> getNeslSignUrl(@RequestBody GetSignUrl requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Passes the GetSignUrl body to getNeslSignUrl and returns ResponseMaker's String entity.
        log.debug("Entering NeSLController : getNeslSignUrl"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        ResponseMaker responseObj = new ResponseMaker();
        ResponseDetails response = neslService.getNeslSignUrl(requestDTO, headerMap);
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: getNeslSignUrl");
         return res;
    }

    /**
     *  This is handler for get nesl sign url v3
     * @param requestDTO is request body
     * @param httpHeaders is request HTTP headers
     * @return response details
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/getSignUrl", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> getNeslSignUrlV3(@RequestBody GetSignUrl requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same getNeslSignUrl call as the v2 sign-url handler, with the v3 wrapper response.
        log.debug("Entering NeSLController :getNeslSignUrlV3");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.getNeslSignUrl(requestDTO, headerMap);
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :getNeslSignUrlV3");
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     * This is handler for return API
     * @param requestDTO
     * @param httpHeaders
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/returnApi", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> returnApi(@RequestBody ArrayList<ReturnApi> requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // The body is a JSON array bound to an ArrayList of ReturnApi items. An empty array binds
        // to an empty list and is still passed to the service, so any handling of the empty case
        // happens there.
        log.debug("Entering NeSLController : returnApi"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        
        // only header names are logged so credentials stay out of the log
        log.debug("headers: "+headerMap.keySet());
        // Unlike the other v2 handlers, this one does not use ResponseMaker and builds its String
        // entity directly from the service result below.
        ResponseDetails response = neslService.returnApi(requestDTO, headerMap);
        
         log.debug("Exiting NeSLController: returnApi");
         // The response body is the service body's toString() and the status comes from
         // HttpStatus.valueOf. This applies to every code, not only 200. A null body throws
         // NullPointerException, and a code with no HttpStatus constant throws
         // IllegalArgumentException.
         return new ResponseEntity<String>(response.getBody().toString(), HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     * This is handler for return API v3
     * @param requestDTO
     * @param httpHeaders
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/returnApi", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> returnApiV3(@RequestBody ArrayList<ReturnApi> requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same list binding and returnApi service call as the v2 handler. Here the ResponseDetails
        // wrapper is returned, with the usual 200-only JSON re-parse.
        log.debug("Entering NeSLController :returnApiV3");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.returnApi(requestDTO, headerMap);
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :returnApiV3");
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

    /**
     * This is handler for get stamp duty
     * @param requestDTO
     * @param httpHeaders
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/v2/nesl/sync/stampDuty", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<String> getStampDuty(@RequestBody EstampDutyDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Passes the EstampDutyDTO and header map to getStampDuty and returns ResponseMaker's
        // String entity. Like returnApi, it also logs the header names at debug level.
        log.debug("Entering NeSLController : getStampDuty"); 
        
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        // only header names are logged so credentials stay out of the log
        log.debug("headers: "+headerMap.keySet());
    
        ResponseMaker responseObj = new ResponseMaker(); 
        // The DTO goes to the service unchanged. The handler adds, removes or checks no field
        // before the call.
        ResponseDetails response = neslService.getStampDuty(requestDTO, headerMap);
        
        ResponseEntity<String> res = responseObj.response_maker(response);
        
         log.debug("Exiting NeSLController: getStampDuty");
         return res;
    }

    /**
     * This is handler for stamp duty v3
     * @param requestDTO
     * @param httpHeaders
     * @param request
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/v3/nesl/sync/stampDuty", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParam(name = "journey", required = false, allowEmptyValue = true, paramType = "header")
    public ResponseEntity<ResponseDetails> getStampDutyV3(@RequestBody EstampDutyDTO requestDTO, @RequestHeader HttpHeaders httpHeaders, HttpServletRequest request)
            throws Exception {
        // Same getStampDuty call as the v2 stampDuty handler, without the header-name log,
        // returning the wrapper object.
        log.debug("Entering NeSLController :getStampDutyV3");
        Map<String, String> headerMap = HeaderTransformer.transform(httpHeaders);
        ResponseDetails response = neslService.getStampDuty(requestDTO, headerMap);
        // Only a 200 body is turned from JSON text into an object tree. Other codes keep the body
        // as the service set it.
        if (response.getResponseCode() == 200) {
            response.setBody(new ObjectMapper().readValue(response.getBody().toString(), Object.class));
        }
        log.debug("Exiting NeSLController :getStampDutyV3");
        // HttpStatus.valueOf throws IllegalArgumentException if the service reports a code that
        // matches no HttpStatus constant.
        return new ResponseEntity<ResponseDetails>(response, HttpStatus.valueOf(response.getResponseCode()));
    }

}
