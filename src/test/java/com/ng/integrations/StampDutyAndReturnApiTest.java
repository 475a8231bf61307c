/*
 * Tests the stamp duty route and the return route through which NeSL sends back signed documents.
 * Return tests first bring a transaction to completion with completedTransaction, since one still
 * in progress answers status code 002. Saving documents is switched on per test through
 * NESL_DOC_DB_SAVE_FLAG in config's map. It needs a LosNeslDoc row named by the transaction id;
 * without that row the route answers 404.
 */
package com.ng.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.ng.integrations.api.nesl.constants.NeSLConstants;
import com.ng.integrations.event.model.LosNeslDoc;
import com.ng.integrations.event.repo.LosNeslDocRepository;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;

/** Jobs 8 and 9: stamp duty, and NeSL's return call with the signed documents. */
class StampDutyAndReturnApiTest extends AbstractNeslServiceTest {

	/**
	 * One signed document as the return call receives it; signedDocData is kept as text and later
	 * compared with the stored document.
	 */
	private static final String SIGNED = "[{\"docId\":1,\"signedDocData\":\"JVBERi0xLjQKc2lnbmVk\",\"signatoryName\":\"Asha Rao\"}]";

	@Autowired
	private LosNeslDocRepository documents;

	/**
	 * The flag is put into config's map at runtime, so it is turned off after every test to keep
	 * later tests on the path that does not save documents.
	 */
	@AfterEach
	void docSaveOff() {
		config.getMap().put(NeSLConstants.NESL_DOC_DB_SAVE_FLAG, "false");
	}

	/**
	 * Initiates, records two signatures with index 0, then asks for status; the status call is
	 * what moves the create event's transaction status to completed.
	 */
	private void completedTransaction(String txnId, String loanNo) throws Exception {
		post("/v2/nesl/sync/initiate", loan(txnId, loanNo));
		sign(txnId, loanNo, 0);
		sign(txnId, loanNo, 0);
		post("/v2/nesl/sync/getNeslStatus", transaction(txnId, loanNo));
	}

	@Test
	void stampDutyOfAnAmount() throws Exception {
		ResponseEntity<String> response = post("/v3/nesl/sync/stampDuty",
				"{\"txn_id\":\"T-SD1\",\"consdration_amt\":\"250000\",\"article_id\":\"5\",\"state_code\":\"KA\"}");

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		// For a consideration amount of 250000 the route answers the string 250.00, with two
		// decimals.
		assertThat(json(response).get("body").get("stamp_duty").asText()).isEqualTo("250.00");
	}

	@Test
	void stampDutyWithWrongCredentialsIsUnauthorized() throws Exception {
		ResponseEntity<String> response = post("/v2/nesl/sync/stampDuty",
				"{\"txn_id\":\"T-SD2\",\"consdration_amt\":\"1000\",\"article_id\":\"5\",\"state_code\":\"KA\"}",
				"journey", "abc");

		// A journey header whose credentials this route rejects gives 401, with the message at the
		// top level rather than under body.
		assertThat(response.getStatusCodeValue()).isEqualTo(401);
		assertThat(json(response).get("message").asText()).contains("Invalid Authorization");
	}

	@Test
	void returnCallIsForwardedToTheReturnApi() throws Exception {
		completedTransaction("T-RET1", "L-RET1");

		ResponseEntity<String> response = post("/v3/nesl/sync/returnApi", SIGNED, "txnID", "T-RET1");

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		assertThat(json(response).get("body").get("txnID").asText()).isEqualTo("T-RET1");
		assertThat(json(response).get("body").get("received").asInt()).isEqualTo(1);
	}

	@Test
	void returnCallWithTheReturnApiDownIsAnAuditedError() throws Exception {
		completedTransaction("T-RET3", "L-RET3");

		assertAuditedConnectionError(postWithUrl(NeSLConstants.RETURN_API_BASE_URL, UNREACHABLE,
				"/v3/nesl/sync/returnApi", SIGNED, "txnID", "T-RET3"), NeSLConstants.GET_RETURN_API);
	}

	@Test
	void returnCallForATransactionNotCompleted() throws Exception {
		post("/v2/nesl/sync/initiate", loan("T-RET2", "L-RET2"));

		ResponseEntity<String> response = post("/v2/nesl/sync/returnApi", SIGNED, "txnID", "T-RET2");

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		// The transaction exists, but since it was only initiated, the return call answers 002 and
		// a not-found status.
		assertThat(json(response).get("statusCode").asText()).isEqualTo("002");
		assertThat(json(response).get("status").asText()).isEqualTo("TransanctionId Not Found");
	}

	@Test
	void docSaveStoresTheSignedDocumentInTheLoanSystemRow() throws Exception {
		completedTransaction("T-DOC1", "L-DOC1");
		LosNeslDoc row = new LosNeslDoc();
		row.setName("T-DOC1");
		documents.save(row);
		config.getMap().put(NeSLConstants.NESL_DOC_DB_SAVE_FLAG, "true");

		// The header is spelled txnid here, against txnID in the other tests, and the transaction
		// is still found.
		ResponseEntity<String> response = post("/v2/nesl/sync/returnApi", SIGNED, "txnid", "T-DOC1");

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		assertThat(json(response).get("statusCode").asText()).isEqualTo("001");
		// The stored document is the signedDocData text as received, not decoded.
		assertThat(new String(documents.getRecordByName("T-DOC1").getDOCUMENT())).isEqualTo("JVBERi0xLjQKc2lnbmVk");
		assertThat(events.findEventByReferenceId(NeSLConstants.CREATE_REQUEST, "T-DOC1").getTransactionStatus())
				.isEqualTo("completed");
	}

	@Test
	void docSaveWithoutTheLoanSystemRowIsNotFound() throws Exception {
		completedTransaction("T-DOC2", "L-DOC2");
		config.getMap().put(NeSLConstants.NESL_DOC_DB_SAVE_FLAG, "true");

		ResponseEntity<String> response = post("/v3/nesl/sync/returnApi", SIGNED, "txnID", "T-DOC2");

		assertThat(response.getStatusCodeValue()).isEqualTo(404);
		assertThat(json(response).get("body").asText()).contains("transID not found");
	}
}
