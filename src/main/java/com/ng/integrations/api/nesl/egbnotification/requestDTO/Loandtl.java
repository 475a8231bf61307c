/*
 * Holds loan detail values, all as strings, for JSON serialization; Lombok @Data generates the
 * getters, setters, equals, hashCode and toString.
 */
package com.ng.integrations.api.nesl.egbnotification.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

/**
 * Any field left null is dropped from the serialized JSON instead of being written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class Loandtl {
    private String loanno;
    private String snctnamt;

    private String currofsanc;
    private String toutstndamt;
private String currofdebt;
private String event;
    private String expiry_date;
    private String claimexpirydate;
    private String remarkparta;
    private String contractrefno;

    private String vendorcode;
    private String lndtlsfreetxt1;
    private String lndtlsfreetxt2;
    private String lndtlsfreetxt3;
    private String lndtlsdtvalue4;
    private String lndtlsdtvalue5;
}
