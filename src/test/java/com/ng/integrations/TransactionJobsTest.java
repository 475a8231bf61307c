/*
 * Drives the transaction routes end to end and checks each HTTP reply together with the audit
 * events the service writes. Tests that need a transaction first post a loan to an initiate route.
 * They then use sign to record participant signatures before status, sign URL or retrigger calls.
 * Replies from v2 routes are read at the top level, while v3 and v4 replies carry the NeSL answer
 * under a body field. Many checks look up the CREATE_REQUEST event by transaction id through
 * createEvent.
 */
package com.ng.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.ng.integrations.api.nesl.constants.NeSLConstants;
import com.ng.integrations.event.model.Events;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/** Jobs 1-7: the e-sign/e-stamp transaction routes against the NeSL stand-in. */
class TransactionJobsTest extends AbstractNeslServiceTest {

	/**
	 * Finds the create step's audit event by transaction id alone, although its reference is
	 * stored as transaction id#loan number, as the next test asserts.
	 */
	private Events createEvent(String txnId) {
		return events.findEventByReferenceId(NeSLConstants.CREATE_REQUEST, txnId);
	}

	@Test
	void initiateIndividualTransaction() throws Exception {
		ResponseEntity<String> response = post("/v2/nesl/sync/initiate", loan("T-IND1", "L-IND1"));

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		assertThat(json(response).get("status").asText()).isEqualTo(NeSLConstants.RESPONSE_SUCCESS);
		assertThat(json(response).get("transactionId").asText()).isEqualTo("T-IND1");
		assertThat(createEvent("T-IND1").getReferenceId()).isEqualTo("T-IND1#L-IND1");
		// A freshly initiated transaction is recorded as inprogress; later status calls replace
		// this with Pending or completed.
		assertThat(createEvent("T-IND1").getTransactionStatus()).isEqualTo("inprogress");
		assertThat(createEvent("T-IND1").getProvider()).isEqualTo(NeSLConstants.PROVIDER);
	}

	@Test
	void prepareTransactionThatTheBrowserPostsToNesl() throws Exception {
		JsonNode prepared = json(post("/v3/nesl/sync/initiate", loan("T-WEB1", "L-WEB1"))).get("body");
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		// These five fields of the prepared body are what a browser form would submit, so copying
		// them into a form-encoded post reproduces that submission.
		for (String field : new String[] { "metaData", "apiKey", "authorization", "clientId", "responseUrl" }) {
			form.add(field, prepared.get(field).asText());
		}
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);

		// The create page answers HTML rather than JSON, so the outcome is read from the values of
		// its named input elements with Jsoup.
		String page = rest.postForObject(STAND_IN + "/nesl/create", new HttpEntity<>(form, headers), String.class);

		Document document = Jsoup.parse(page);
		assertThat(document.select("input[name=status]").attr("value")).isEqualTo(NeSLConstants.RESPONSE_SUCCESS);
		assertThat(document.select("input[name=txnID]").attr("value")).isEqualTo("T-WEB1");
		assertThat(createEvent("T-WEB1").getStatus()).isEqualTo("success");
		// The audit record keeps the metaData that was posted but neither the apiKey nor the
		// authorization value.
		assertThat(createEvent("T-WEB1").getResponse()).contains(prepared.get("metaData").asText())
				.doesNotContain(prepared.get("apiKey").asText(), prepared.get("authorization").asText());
	}

	@Test
	void initiateNonIndividualTransaction() throws Exception {
		String entityLoan = """
				{"loan":{"loanno":"L-ENT1","txnID":"T-ENT1","signFlag":"1","estampFlag":"N","state":"MH",
				"prtcptentty":[{"prtcptenttyId":"E1","fulnm":"Acme Traders Pvt Ltd","panno":"AAACA1234B",
				 "reltocntrct":"Debtor","seqno":1,"cin":"U12345MH2010PTC000001"}],
				"entty_dtls":{}}}
				""";

		ResponseEntity<String> response = post("/v3/nesl/sync/nonindv/initiate", entityLoan);

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		assertThat(json(response).get("body").get("status").asText()).isEqualTo(NeSLConstants.RESPONSE_SUCCESS);
		// Entity transactions are audited under CREATE_REQUEST_NON_INDV, not CREATE_REQUEST.
		assertThat(events.findEventByReferenceId(NeSLConstants.CREATE_REQUEST_NON_INDV, "T-ENT1").getStatus())
				.isEqualTo("success");
	}

	@Test
	void fetchTransactionData() throws Exception {
		post("/v2/nesl/sync/initiate", loan("T-DATA1", "L-DATA1"));

		ResponseEntity<String> response = post("/v3/nesl/sync/getNeslData", transaction("T-DATA1", "L-DATA1"));

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		JsonNode data = json(response).get("body");
		assertThat(data.get("transId").asText()).isEqualTo("T-DATA1");
		// The two participants of the loan come back in a fixed order, the same order the sign URL
		// test expects.
		assertThat(data.get("participants")).extracting(p -> p.get("name").asText())
				.containsExactly("Asha Rao", "Ravi Kumar");
	}

	@Test
	void statusIsPendingUntilEveryParticipantSignedThenCompleted() throws Exception {
		post("/v2/nesl/sync/initiate", loan("T-STAT1", "L-STAT1"));
		sign("T-STAT1", "L-STAT1", 0);

		JsonNode pending = json(post("/v3/nesl/sync/getNeslStatus", transaction("T-STAT1", "L-STAT1"))).get("body");
		// One sign call with index 0 marks the first entry Completed and leaves the second
		// Pending; the status call copies Pending onto the create event.
		assertThat(pending.get("docStatus")).extracting(d -> d.get("esignStatus").asText())
				.containsExactly("Completed", "Pending");
		assertThat(createEvent("T-STAT1").getTransactionStatus()).isEqualTo("Pending");

		sign("T-STAT1", "L-STAT1", 0);
		ResponseEntity<String> completed = post("/v2/nesl/sync/getNeslStatus", transaction("T-STAT1", "L-STAT1"));
		assertThat(completed.getStatusCodeValue()).isEqualTo(200);
		assertThat(json(completed).get("docStatus")).extracting(d -> d.get("esignStatus").asText())
				.containsOnly("Completed");
		// After a second sign call with index 0, every entry is Completed and the event is stored
		// as lower-case completed, unlike the capitalised Pending above.
		assertThat(createEvent("T-STAT1").getTransactionStatus()).isEqualTo("completed");
	}

	@Test
	void statusWithNeslDownIsAnAuditedError() throws Exception {
		// The status URL is pointed at UNREACHABLE, so the call fails to connect; the error must
		// still be audited under GET_NESL_STATUS.
		assertAuditedConnectionError(postWithUrl(NeSLConstants.GET_NESL_STATUS_URL_CONSTANT, UNREACHABLE,
				"/v2/nesl/sync/getNeslStatus", transaction("T-DOWN1", "L-DOWN1")), NeSLConstants.GET_NESL_STATUS);
	}

	@Test
	void signUrlsOfThePendingParticipants() throws Exception {
		post("/v2/nesl/sync/initiate", loan("T-URL1", "L-URL1"));

		ResponseEntity<String> response = post("/v2/nesl/sync/getSignUrl", transaction("T-URL1", "L-URL1"));

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		assertThat(json(response).get("signUrls")).extracting(u -> u.get("signtryName").asText())
				.containsExactly("Asha Rao", "Ravi Kumar");
	}

	@Test
	void retriggerSendsTheLinkToWhoHasNotSigned() throws Exception {
		post("/v2/nesl/sync/initiate", loan("T-RTG1", "L-RTG1"));
		sign("T-RTG1", "L-RTG1", 1);

		ResponseEntity<String> response = post("/v3/nesl/sync/retrigger", transaction("T-RTG1", "L-RTG1"));

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		// Signing index 1 leaves only the first participant unsigned, so the retrigger lists that
		// single name.
		assertThat(json(response).get("body").get("sentTo")).extracting(JsonNode::asText).containsExactly("Asha Rao");
	}

	@Test
	void transactionIdUsedBeforeIsRefused() throws Exception {
		post("/v2/nesl/sync/initiate", loan("T-DUP1", "L-DUP1"));

		// The same transaction id with a new loan number is refused, so the duplicate check goes
		// by transaction id alone; v4 gives the message under body, and v1 also answers 400.
		ResponseEntity<String> again = post("/v4/nesl/sync/initiate", loan("T-DUP1", "L-DUP2"));
		ResponseEntity<String> prepared = post("/v1/nesl/sync/initiate", loan("T-DUP1", "L-DUP3"));

		assertThat(again.getStatusCodeValue()).isEqualTo(400);
		assertThat(json(again).get("body").asText()).contains("TransactionId Already Exist");
		assertThat(prepared.getStatusCodeValue()).isEqualTo(400);
	}

	@Test
	void neslErrorCodeComesBackWithItsMessage() throws Exception {
		String noParticipant = "{\"loan\":{\"loanno\":\"L-ERR1\",\"txnID\":\"T-ERR1\",\"prtcptentty\":[]}}";

		JsonNode response = json(post("/v2/nesl/sync/initiate", noParticipant));

		// An empty participant list draws NeSL's error code and message, passed through unchanged,
		// and the create event is stored with status error.
		assertThat(response.get("respStatusCode").asText()).isEqualTo("ER00J7");
		assertThat(response.get("respStatusMessage").asText())
				.isEqualTo("Participating details section should have at-lest 1 Participant.");
		assertThat(createEvent("T-ERR1").getStatus()).isEqualTo("error");
	}

	@Test
	void replyWithStatusCodeGives502() throws Exception {
		// T-NONE was never initiated; the v3 route answers that status reply with 502 and quotes
		// it, including its statusCode field, under body.
		ResponseEntity<String> response = post("/v3/nesl/sync/getNeslStatus", transaction("T-NONE", "L-NONE"));

		assertThat(response.getStatusCodeValue()).isEqualTo(502);
		assertThat(json(response).get("body").asText()).contains("statusCode");
	}

	@Test
	void journeyHeaderSendsThatJourneysCredentials() throws Exception {
		// With the journey header abc, the create event's provider is abc instead of
		// NeSLConstants.PROVIDER.
		ResponseEntity<String> created = post("/v2/nesl/sync/initiate", loan("T-JRN1", "L-JRN1"), "journey", "abc");

		assertThat(json(created).get("status").asText()).isEqualTo(NeSLConstants.RESPONSE_SUCCESS);
		assertThat(createEvent("T-JRN1").getProvider()).isEqualTo("abc");
		// the transaction is the journey's client's: its credentials see it, the default ones do not
		assertThat(post("/v3/nesl/sync/getNeslStatus", transaction("T-JRN1", "L-JRN1"), "journey", "abc")
				.getStatusCodeValue()).isEqualTo(200);
		assertThat(post("/v3/nesl/sync/getNeslStatus", transaction("T-JRN1", "L-JRN1")).getStatusCodeValue())
				.isEqualTo(502);
	}
}
