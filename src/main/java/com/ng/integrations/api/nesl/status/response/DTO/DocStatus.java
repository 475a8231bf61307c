/*
 * Lombok @Data holder for one docStatus entry of NeslStatusDecryptedResponseDTO; every field is a
 * public String with generated accessors.
 */
package com.ng.integrations.api.nesl.status.response.DTO;

import lombok.Data;

@Data
public class DocStatus {
	public String signtryName;  
	public String pan; 
	public String rltnshp; 
	public String esignStatus; 
	public String esignDate; 
	public String estampStatus; 
	public String estampDate; 
	public String seqNo; 
}
