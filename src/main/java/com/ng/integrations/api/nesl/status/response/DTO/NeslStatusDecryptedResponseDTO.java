/*
 * Lombok @Data holder for a status reply; docStatus holds typed DocStatus entries, while
 * estampCertificate is left as raw Objects.
 */
package com.ng.integrations.api.nesl.status.response.DTO;

import java.util.ArrayList;

import lombok.Data;

@Data
public class NeslStatusDecryptedResponseDTO {
	public String transId; 
	public String statusCode; 
	public String statusMsg; 
	public ArrayList<Object> estampCertificate; 
	public ArrayList<DocStatus> docStatus; 
}
