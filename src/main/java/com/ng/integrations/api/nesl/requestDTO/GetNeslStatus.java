/*
 * Holds transId, snctnno, digisign and loanno as public strings with Lombok accessors.
 */
package com.ng.integrations.api.nesl.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

/**
 * Fields left null are dropped from Jackson's JSON output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class GetNeslStatus {
    public  String transId;
    public  String snctnno;
    public  String digisign;
    public String loanno;
}
