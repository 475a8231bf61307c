package com.ng.integrations.api.nesl.create.responseDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

/**
 * What the browser posts to NeSL's create URL: the encrypted metaData and the credentials.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreateNeSLResponseV1DTO {

    private String errorMessage;
    private String transactionId;
    private String apiKey;
    private String authorization;
    private String clientId;
    private String metaData;
    private String responseUrl;
}
