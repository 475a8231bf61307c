/*
 * Plain string holder for request details, with Lombok-generated getters, setters, equals,
 * hashCode and toString.
 */
package com.ng.integrations.api.nesl.egbnotification.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

/**
 * Jackson leaves out any field that is still null when it writes this object as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class Requestdtls {
private String rqstid;
private String typofrequest;
private String invctnamnt;
private String remarks;
private String requestorentity;
private String requestoruser;
private String rqstdt;
private String docData;
}
