/*
 * Two public string fields with Lombok-generated getters, setters, equals and toString.
 */
package com.ng.integrations.api.nesl.egbnotification.requestDTO;

import lombok.Data;

@Data
public class RetrievePartyDTO {

    public String uin;
    public String txnId;
}
