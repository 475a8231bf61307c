/*
 * Builds a fixed lookup table from error-code strings to human-readable messages, so a caller
 * holding a code from a response can show or log readable text. The table is one static HashMap,
 * filled by the static initializer the first time the class is used, so every put below has run
 * before any outside code can read the map. Keys fall into prefix families: P codes cover request
 * and header problems, J codes cover checks on the JSON body, and a short tail holds session,
 * balance, link, e-sign and e-stamp failures. Nothing is computed at runtime. All behaviour comes
 * from the keys and texts written here.
 */
package com.ng.integrations.api.nesl.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no instance fields or methods and is only a holder for the static map, so callers use
 * NeSLErrorConstants.NESL_ERROR_MAP directly and never need an instance.
 */
public class NeSLErrorConstants {

	/**
	 * Maps a code such as "ER00J7" to its message. Map.get returns null for a code that has no
	 * entry, so a caller that prints the result should check for null or use getOrDefault with a
	 * fallback. A HashMap keeps no insertion order, so iterating over it will not list codes in
	 * the order written below.
	 */
	public static Map<String, String> NESL_ERROR_MAP = new HashMap<String, String>();

	static {
		// P codes cover the request envelope: response URL, client id, API key, authorization
		// header and metadata. The suffix is not zero-padded, so "ER00P1" and "ER00P10" are
		// unrelated keys, and a lookup must use the exact code string, not one padded or trimmed
		// to a fixed width.
		NESL_ERROR_MAP.put("ER00P1", "Response Url is Missing");
		NESL_ERROR_MAP.put("ER00P2", "ClientId is Missing");
		// Messages are stored exactly as written, and this one ends with a space, as do a few
		// others below. Code that compares or joins message text may need to trim it first.
		NESL_ERROR_MAP.put("ER00P3", "Authorization is Missing ");
		NESL_ERROR_MAP.put("ER00P4", "Api key is Missing");
		NESL_ERROR_MAP.put("ER00P5", "MetaData is Missing");
		NESL_ERROR_MAP.put("ER00P6", "Mandatory request parameter Missing");
		NESL_ERROR_MAP.put("ER00P7", "ResponseUrl should not be null");
		NESL_ERROR_MAP.put("ER00P8", "ClientId should not be null");
		NESL_ERROR_MAP.put("ER00P9", "Api-key and client should be Valid");
		NESL_ERROR_MAP.put("ER00P10", "MetaData should not be null");
		NESL_ERROR_MAP.put("ER00P11", "Api-Key should be Valid");
		NESL_ERROR_MAP.put("ER00P12", "Authorization should not be null");
		NESL_ERROR_MAP.put("ER00P13", "Invalid ClientId");
		NESL_ERROR_MAP.put("ER00P14", "Unable to write Json ");
		NESL_ERROR_MAP.put("ER00P15", "Invalid MetaData");
		// ER00P17 is put before ER00P16, which has no effect because HashMap ignores insertion
		// order. Both codes carry the same text, so a message cannot be mapped back to one code,
		// and the code should be kept alongside the text wherever the two must be told apart.
		NESL_ERROR_MAP.put("ER00P17", "Invalid Authorization");
		NESL_ERROR_MAP.put("ER00P16", "Invalid Authorization");
		NESL_ERROR_MAP.put("ER00P18", "Inactive User");
		NESL_ERROR_MAP.put("ER00P19", "Unable to decrypt session key-from metaData");
		NESL_ERROR_MAP.put("ER00P20", "Unable to decrypt the header");
		NESL_ERROR_MAP.put("ER00P21", "Un Authorized to do only Estamp transaction");

		// J codes describe checks on the JSON body: flags, participants, loan, security, e-stamp,
		// e-sign and entity details. Many pairs separate a missing value from a badly formatted
		// one, for example J2 "should not be null" versus J86 "should be either 0 or 1" for the
		// sign flag.
		NESL_ERROR_MAP.put("ER00J1", "Json Structure is not valid");
		NESL_ERROR_MAP.put("ER00J2", "Sign Flag should not be null.");
		NESL_ERROR_MAP.put("ER00J3", "Transaction ID Should not be null.");
		NESL_ERROR_MAP.put("ER00J4", "Loan Document Flag should not be null.");
		NESL_ERROR_MAP.put("ER00J5", "Estamp Flag Should not be null. ");
		NESL_ERROR_MAP.put("ER00J6", "Participating details Should not be null.");
		// The message text is returned as written, spelling included, so callers that need exact
		// wording should use this string rather than retype it.
		NESL_ERROR_MAP.put("ER00J7", "Participating details section should have at-lest 1 Participant.");
		NESL_ERROR_MAP.put("ER00J8", "Participating Entity Pan should not be null.");
		NESL_ERROR_MAP.put("ER00J9", "Participant Name should not be null.");
		NESL_ERROR_MAP.put("ER00J10", "Participant Name format is not valid.");
		NESL_ERROR_MAP.put("ER00J11", "Participant Address format is not valid.");
		NESL_ERROR_MAP.put("ER00J12", "Participant PIN format is not valid.");
		NESL_ERROR_MAP.put("ER00J13", "Participant Entity-DOI-Invalid Date Format");
		NESL_ERROR_MAP.put("ER00J14", "Invalid Relation to contract.");
		NESL_ERROR_MAP.put("ER00J15", "One loan can have only one debtor.");
		NESL_ERROR_MAP.put("ER00J16", "Relation to contract is not valid.");
		NESL_ERROR_MAP.put("ER00J17", "Relation to contract should not be null.");
		NESL_ERROR_MAP.put("ER00J18", "Participating Entity Pan is Not in valid Format.");
		NESL_ERROR_MAP.put("ER00J19", "Participating Entity Pan is Not valid.");
		NESL_ERROR_MAP.put("ER00J20", "Second Party Mobile No format is not valid.");
		NESL_ERROR_MAP.put("ER00J21", "FirstParty Mobile No format is not valid.");
		NESL_ERROR_MAP.put("ER00J22", "Invalid Loan No or Sanction No.");
		NESL_ERROR_MAP.put("ER00J23", "Invalid Sanctioned Amount.");
		NESL_ERROR_MAP.put("ER00J24", "Invalid Type of debt.");
		NESL_ERROR_MAP.put("ER00J25", "Facility name cannot be null");
		NESL_ERROR_MAP.put("ER00J26", "Loan No and Sanction No, both cannot be empty");
		NESL_ERROR_MAP.put("ER00J27", "Loan Details-DtOfSnctn-Invalid Date Format");
		NESL_ERROR_MAP.put("ER00J28", "Loan Details-DtOfDbrs-Invalid Date Format");
		NESL_ERROR_MAP.put("ER00J29", "Invalid AssetId.");
		NESL_ERROR_MAP.put("ER00J30", "AssetType cannot be null");
		NESL_ERROR_MAP.put("ER00J31", "Invalid Type of Charges.");
		NESL_ERROR_MAP.put("ER00J32", "Security Details,DtOfCrtn-Invalid Date Format");
		NESL_ERROR_MAP.put("ER00J33", "Security Details,DtofVltn-Invalid Date Format");
		NESL_ERROR_MAP.put("ER00J34",
				"Security Details DscOfScrty not null or length should be less than 300 and should be alpha numeric");
		NESL_ERROR_MAP.put("ER00J35", "Registration Type Should not be null");
		NESL_ERROR_MAP.put("ER00J36", "Estamp Details should not be null.");
		NESL_ERROR_MAP.put("ER00J37", "StampDutyPaidBy should not be null.");
		NESL_ERROR_MAP.put("ER00J38", "Invalid StampDutyPaidBy format");
		NESL_ERROR_MAP.put("ER00J39", "StampDutyAmount cannot be null.");
		NESL_ERROR_MAP.put("ER00J40", "Invalid StampDutyAmount format");
		NESL_ERROR_MAP.put("ER00J41", "Consideration Price cannot be null.");
		NESL_ERROR_MAP.put("ER00J42", "Invalid Consideration Price format");
		NESL_ERROR_MAP.put("ER00J43", "First Party Name cannot be null.");
		NESL_ERROR_MAP.put("ER00J44", "Invalid First Party Name");
		NESL_ERROR_MAP.put("ER00J45", "Second Party Name cannot be null.");
		NESL_ERROR_MAP.put("ER00J46", "Invalid Second Party Name");
		NESL_ERROR_MAP.put("ER00J47", "Date of Default cannot be null.");
		NESL_ERROR_MAP.put("ER00J48", "Invalid Total Outstanding Amount.");
		NESL_ERROR_MAP.put("ER00J49", "Default Amount cannot be null.");
		NESL_ERROR_MAP.put("ER00J50", "Days Past Due in Default Details cannot be null.");
		NESL_ERROR_MAP.put("ER00J51", "Description of security Should not be null.");
		// J52 and J53 depend on the template or document id chosen in the request. They report
		// sections that are required for that template, not a general missing field.
		NESL_ERROR_MAP.put("ER00J52", "Gaurantor Details mandatory for the given Template/Document ID.");
		NESL_ERROR_MAP.put("ER00J53", "Securiy Details mandatory for the given Template/Document ID.");
		NESL_ERROR_MAP.put("ER00J54", "Address should not be null/exceeds 300 Characters.");
		NESL_ERROR_MAP.put("ER00J55", "Sanction Amount should not be null.");
		NESL_ERROR_MAP.put("ER00J56", "Tenure Should not be null.");
		NESL_ERROR_MAP.put("ER00J57", "Rate of interest should not be null.");
		NESL_ERROR_MAP.put("ER00J58", "Invalid Repayment frequency.");
		NESL_ERROR_MAP.put("ER00J59", "Date of Sanction is not valid.");
		NESL_ERROR_MAP.put("ER00J60", "Date of Sanction format is not valid.");
		NESL_ERROR_MAP.put("ER00J61", "Communication Address of the Gaurantor should not be null.");
		NESL_ERROR_MAP.put("ER00J62", "Facility name length is more than 300.");
		NESL_ERROR_MAP.put("ER00J63", "Pan Number Should not be null.");
		NESL_ERROR_MAP.put("ER00J64", "Invalid ContractParty Designation.");
		NESL_ERROR_MAP.put("ER00J65",
				"Description of document Should not be null/Description of document should not be greater than 100 Characters.");
		NESL_ERROR_MAP.put("ER00J66",
				"Upload document or AutoGenerate Document with given details any one will be mandatory.");
		NESL_ERROR_MAP.put("ER00J67", "Template/Document ID mandatory");
		NESL_ERROR_MAP.put("ER00J68", "Invalid Tenure format");
		NESL_ERROR_MAP.put("ER00J69", "Invalid Rate of Interest format");
		NESL_ERROR_MAP.put("ER00J70", "Debtor is mandatory");
		NESL_ERROR_MAP.put("ER00J71", "DOB cannot be null or empty");
		NESL_ERROR_MAP.put("ER00J72", "EmailID cannot be null or empty");
		NESL_ERROR_MAP.put("ER00J73", "Invalid EmailID format");
		NESL_ERROR_MAP.put("ER00J74", "Mobile number cannot be null or empty");
		NESL_ERROR_MAP.put("ER00J75", "Invalid Mobile number format");
		// This text differs from ER00J36 only in its final period. Any grouping or counting of
		// errors by message text would treat the two as separate errors even though they describe
		// the same missing section.
		NESL_ERROR_MAP.put("ER00J76", "Estamp Details should not be null");
		NESL_ERROR_MAP.put("ER00J77", "Duplicate Pan is not allowed");
		NESL_ERROR_MAP.put("ER00J78", "State Should be valid");
		NESL_ERROR_MAP.put("ER00J79", "F2F flag is missing");
		NESL_ERROR_MAP.put("ER00J80", "Sequence number is mandatory");
		NESL_ERROR_MAP.put("ER00J81", "Invalid Sequence number");
		NESL_ERROR_MAP.put("ER00J82", "Duplicate Participant EntityID is not allowed");
		NESL_ERROR_MAP.put("ER00J83", "Duplicate Sequence Number is not allowed");
		// The duplicate checks (J77, J82, J83, J84, J93, J136, J137) each cover a different field.
		// The code, not the shared word "Duplicate", tells which field repeated.
		NESL_ERROR_MAP.put("ER00J84", "Duplicate Template/Document ID is not allowed");
		NESL_ERROR_MAP.put("ER00J85", "Invalid Template/Document ID");
		NESL_ERROR_MAP.put("ER00J86", "Sign flag should be either 0 or 1");
		NESL_ERROR_MAP.put("ER00J87", "LoanDoc Flag should be N.");
		NESL_ERROR_MAP.put("ER00J88", "DocData or Template/Document Id is Mandatory.");
		NESL_ERROR_MAP.put("ER00J89", "Participant EntityID should be mandatory.");
		NESL_ERROR_MAP.put("ER00J90", "Estamp Details should be always one.");
		NESL_ERROR_MAP.put("ER00J91", "DocumentID is mandatory.");
		NESL_ERROR_MAP.put("ER00J92", "'remarkpartb, scrtyidcersai, scrtyidroc' exceeds the expected length.");
		NESL_ERROR_MAP.put("ER00J93", "Duplicate CIN is not allowed.");
		NESL_ERROR_MAP.put("ER00J94", "Invalid Amount.");
		NESL_ERROR_MAP.put("ER00J95", "Invalid Lending Agreement data.");
		NESL_ERROR_MAP.put("ER00J96", "Invalid Account Closed Flag.");
		// ER00J97 has the same text as ER00J58. Both codes stay as separate keys, so looking up
		// either one works, but the message alone does not show which one was raised.
		NESL_ERROR_MAP.put("ER00J97", "Invalid Repayment frequency.");
		NESL_ERROR_MAP.put("ER00J98", "Invalid Party Type.");
		NESL_ERROR_MAP.put("ER00J99", "Invalid Debt subtype.");
		NESL_ERROR_MAP.put("ER00J100", "Invalid Funded Type.");
		NESL_ERROR_MAP.put("ER00J101", "Invalid Esigncoordinates Details");
		NESL_ERROR_MAP.put("ER00J102", "Document ID in Participant Details and Esign does not match.");
		NESL_ERROR_MAP.put("ER00J103", "Invalid Supporting document Details.");
		NESL_ERROR_MAP.put("ER00J104", "Invalid Article Code.");
		NESL_ERROR_MAP.put("ER00J105", "Esign Participant ID and Participant ID doest not match.");
		NESL_ERROR_MAP.put("ER00J106", "Signatory gender should be M or F.");
		NESL_ERROR_MAP.put("ER00J107", "Invalid Signatory Aadhar.");
		NESL_ERROR_MAP.put("ER00J108", "Sign Flag should be 1.");
		NESL_ERROR_MAP.put("ER00J109", "lglcnstn is mandatory/invalid.");
		NESL_ERROR_MAP.put("ER00J110", "Either PanNo or ovdid is mandatory.");
		NESL_ERROR_MAP.put("ER00J111", "First party/Second Party name should not vbe more than 40 characters.");
		NESL_ERROR_MAP.put("ER00J112", "Invalid Document/Template IDs in participant details.");
		NESL_ERROR_MAP.put("ER00J113", "Currofsanc value cannot empty or invalid");
		NESL_ERROR_MAP.put("ER00J114", "Entity details Should not be null");
		// This text is the only one in the map that names a date pattern, yyyy-MM-dd. Other date
		// errors such as J13, J27 and J60 only say the format is invalid.
		NESL_ERROR_MAP.put("ER00J115", "Entity details DOI Should not be null and should be yyyy-MM-dd format");
		NESL_ERROR_MAP.put("ER00J116", "Entity details entity name Should not be null");
		NESL_ERROR_MAP.put("ER00J117", "Entity details register address Should not be null");
		NESL_ERROR_MAP.put("ER00J118", "Entity details communication address should not be null");
		NESL_ERROR_MAP.put("ER00J119", "Entity details communication or reg  pin should not be null or not valid");
		NESL_ERROR_MAP.put("ER00J120", "Size of the loan details and security details are not matching");
		NESL_ERROR_MAP.put("ER00J121",
				"Loan number in loan details and security details are not matching/Invalid use case");
		NESL_ERROR_MAP.put("ER00J122", "Loan number in security details can not be empty");
		NESL_ERROR_MAP.put("ER00J123",
				"when documents combination should either  match or should be totally different ");
		NESL_ERROR_MAP.put("ER00J124", "Creditor is mandatory.");
		NESL_ERROR_MAP.put("ER00J125", "BU value for loan details is incorrect.");
		NESL_ERROR_MAP.put("ER00J126", "Remarks should not be greater than 50 characters.");
		NESL_ERROR_MAP.put("ER00J127", "old account number is not valid.");
		NESL_ERROR_MAP.put("ER00J128", "Creditor Entity should be registrated in IU.");
		NESL_ERROR_MAP.put("ER00J129", "Creditor pan for Intermediary client cannot be null or empty.");
		NESL_ERROR_MAP.put("ER00J130", "Both EmailID and Mobile No cannot be null.");
		NESL_ERROR_MAP.put("ER00J131", "Entity name is not valid");
		NESL_ERROR_MAP.put("ER00J132", "First/Second Party Pin Format should be valid for MP/WB");
		NESL_ERROR_MAP.put("ER00J133", "Invalid jsonloan Details");
		NESL_ERROR_MAP.put("ER00J134", "Invalid json,Security Details");
		NESL_ERROR_MAP.put("ER00J135", "Sign flag should be 0.");
		NESL_ERROR_MAP.put("ER00J136", "Duplicate Doc Ref Number ");
		NESL_ERROR_MAP.put("ER00J137", "Duplicate Loan No/Sanction No");
		NESL_ERROR_MAP.put("ER00J138", "Bg Action cannot be empty or Invalid");
		NESL_ERROR_MAP.put("ER00J139", "Invalid Expiry Date");
		// Other error
		NESL_ERROR_MAP.put("ER00S8", "Duplicate Transaction Details.");
		NESL_ERROR_MAP.put("ER00R1", "Unable to register participant");
		NESL_ERROR_MAP.put("ER00E01", "Error while doing ESign, try after sometimes.");
		NESL_ERROR_MAP.put("ER00B01", "Insufficeint Balance");
		NESL_ERROR_MAP.put("ER00L01", "Link Expired");
		NESL_ERROR_MAP.put("ER00L02", "Invalid Link");
		// These two keys end in letters only (SI and ST) and have no number. Code that splits keys
		// into a prefix letter and a number would not parse them.
		NESL_ERROR_MAP.put("ER00SI", "Session Invalid");
		NESL_ERROR_MAP.put("ER00ST", "Session Timeout");
		// ER00E9 and ER00E6 share one message, so their texts are identical. When the two failures
		// must be handled differently, the branch has to test the code, not the text.
		NESL_ERROR_MAP.put("ER00E9", "Error while doing estamp");
		NESL_ERROR_MAP.put("ER00E6", "Error while doing estamp");
	}
}
