/*
 * Carries the status, message and transaction id returned by a create call. Unset fields are
 * omitted when the object is written as JSON.
 */
package com.ng.integrations.api.nesl.create.responseDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreateNeSLResponseDTO {

    private String respStatusCode;
    private String status;
    private String TransactionId;
    private String respStatusMessage;
}
