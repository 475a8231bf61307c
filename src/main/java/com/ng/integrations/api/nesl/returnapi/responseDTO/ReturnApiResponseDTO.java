/*
 * Carries a status code, a status text and a transaction id, with Lombok accessors.
 */
package com.ng.integrations.api.nesl.returnapi.responseDTO;

import lombok.Data;

@Data
public class ReturnApiResponseDTO {
    private String statusCode;
    private String status;
    private String txnID;
}
