/*
 * Holds party detail values as strings for JSON serialization, with Lombok-generated accessors.
 */
package com.ng.integrations.api.nesl.egbnotification.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

/**
 * Jackson omits null fields when it serializes this object.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class PartyDtl {
    private String name;

    private String ovdtype;

    private String ovdid;
    private String reltocntrct;

    private String bucode;

    private String enttyfreetxt1;
    private String enttyfreetxt2;
    private String enttyfreetxt3;
    private String enttydtvalue4;
    private String enttydtvalue5;

}
