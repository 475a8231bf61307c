/*
 * Plain data holder for one party entry in a request body, which Jackson turns into JSON; Lombok's
 * @Data generates the accessors, equals, hashCode and toString.
 */
package com.ng.integrations.api.nesl.create.requestDTO;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Because of NON_NULL, only null fields are left out of the JSON; an empty string or an empty
 * documentID list is still written.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Prtcptentty {

	@JsonProperty("prtcptenttyId")
	private String prtcptenttyId;
	
	@JsonProperty("altemlid")
	private String altemlid;
	
	@JsonProperty("altmobno")
	private String altmobno;
	
	@JsonProperty("cntrprtyaddr")
	private String cntrprtyaddr;
	
	@JsonProperty("cntrprtycntmobno")
	private String cntrprtycntmobno;
	
	@JsonProperty("cntrprtycntnm")
	private String cntrprtycntnm;
	
	@JsonProperty("comaddr")
	private String comaddr;
	
	@JsonProperty("doi")
	private String doi;
	
	@JsonProperty("lglcnstn")
	private String lglcnstn;
	
	@JsonProperty("emlid")
	private String emlid;
	
	@JsonProperty("fulnm")
	private String fulnm;
	
	@JsonProperty("panno")
	private String panno;
	
	@JsonProperty("partytyp")
	private String partytyp;
	
	@JsonProperty("pin")
	private String pin;
	
	@JsonProperty("regoffpin")
	private String regoffpin;
	
	@JsonProperty("cntrprtycntdsgn")
	private String cntrprtycntdsgn;
	
	@JsonProperty("reltocntrct")
	private String reltocntrct;
	
	@JsonProperty("ovdtype")
	private String ovdtype;
	
	@JsonProperty("ovdid")
	private String ovdid;


	@JsonProperty("signatoryAadhar")
	private String signatoryAadhar;
	@JsonProperty("documentID")
	private List<Integer> documentID;
	@JsonProperty("signatoryGender")
	private String signatoryGender;
	/**
	 * A boxed Integer lets an unset sequence number stay null and be omitted, where a primitive
	 * int would always be written as 0.
	 */
	@JsonProperty("seqno")
	private Integer seqno;
	@JsonProperty("kin")
	private String kin;
	@JsonProperty("cin")
	private String cin;

}
