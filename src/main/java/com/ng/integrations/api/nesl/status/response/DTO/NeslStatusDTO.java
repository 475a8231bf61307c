package com.ng.integrations.api.nesl.status.response.DTO;

import lombok.Data;

/**
 * NeSL's reply envelope for the data, status and EGB calls. statusCode is set only on an error
 * reply; otherwise sessionId carries the encrypted AES key, cipherText the encrypted reply and
 * digisign NeSL's signature.
 */
@Data
public class NeslStatusDTO {
	public String statusCode;
	public String sessionId;
	public String cipherText;
	public String digisign;
}
