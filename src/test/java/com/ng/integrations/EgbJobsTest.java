/*
 * Runs the guarantee routes end to end against the stub. Most tests first post a notification so
 * the stub knows the transaction, then call the notify, status or retrieve-party route and check
 * the reply. The v3 routes carry the reply under "body", while the v2 status reply is read at the
 * top level. The failure cases point a URL setting at an unreachable address or at a local proxy
 * that replaces the signature, and they expect 400 or 502.
 */
package com.ng.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ng.integrations.api.nesl.constants.NeSLConstants;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

/** Jobs 10-12: the e-bank-guarantee routes against the NeSL stand-in. */
class EgbJobsTest extends AbstractNeslServiceTest {

	/**
	 * The transaction id fills every placeholder, since %s and %1$s both take the single argument.
	 * For example "EGB-S1" gives the submitter id "SUB-EGB-S1" and the loan number "BG-EGB-S1",
	 * which notificationStatusByTxnId checks.
	 */
	private static String notification(String txnId) {
		return """
				{"txn_id":"%s","dde_sbmtr_txnid":"SUB-%1$s","executed_dt":"2026-12-01",
				"party_dtls":[{"name":"Asha Rao","ovdtype":"PAN","ovdid":"ABCDE1234F","reltocntrct":"Applicant"},
				 {"name":"Union Bank","ovdtype":"CIN","ovdid":"U65100KA2001PLC000001","reltocntrct":"Beneficiary"}],
				"loandtls":[{"loanno":"BG-%1$s","snctnamt":"500000","event":"ISSUE","expiry_date":"2027-12-01"}],
				"requestdtls":{"rqstid":"R1","typofrequest":"ISSUE","remarks":"new guarantee"}}
				""".formatted(txnId);
	}

	@Test
	void notifyAGuarantee() throws Exception {
		ResponseEntity<String> response = post("/v3/nesl/sync/egb-notification", notification("EGB-N1"));

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		JsonNode reply = json(response).get("body");
		assertThat(reply.get("txn_id").asText()).isEqualTo("EGB-N1");
		assertThat(reply.get("ebg_ref_no").asText()).isNotEmpty();
		// The parties must come back in the order they were sent.
		assertThat(reply.get("party_dtls")).extracting(p -> p.get("name").asText()).containsExactly("Asha Rao", "Union Bank");
	}

	@Test
	void notificationStatusByTxnId() throws Exception {
		// Posts a v2 notification first, so the status call has a transaction to find.
		post("/v2/nesl/sync/egb-notification", notification("EGB-S1"));

		ResponseEntity<String> response = post("/v2/nesl/sync/notification-status", "{\"txn_id\":\"EGB-S1\"}");

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		// Reads the v2 reply without a "body" wrapper, unlike the v3 replies in the other tests.
		assertThat(json(response).get("loandtls").get(0).get("loanno").asText()).isEqualTo("BG-EGB-S1");
	}

	@Test
	void notificationAndItsStatusWithNeslDownAreAuditedErrors() throws Exception {
		// Each call swaps only its own URL setting, and each check looks for an audit event with
		// that call's name.
		assertAuditedConnectionError(postWithUrl(NeSLConstants.NESL_EGB_NOTIFICATION_URL, UNREACHABLE,
				"/v3/nesl/sync/egb-notification", notification("EGB-D1")), NeSLConstants.NESL_EGB_NOTIFICATION);
		assertAuditedConnectionError(postWithUrl(NeSLConstants.GET_NESL_EGB_STATUS_URL, UNREACHABLE,
				"/v3/nesl/sync/notification-status", "{\"txn_id\":\"EGB-D1\"}"), NeSLConstants.GET_NESL_EGB_STATUS);
	}

	@Test
	void retrieveOnePartyByItsUin() throws Exception {
		JsonNode parties = json(post("/v3/nesl/sync/egb-notification", notification("EGB-P1"))).get("body").get("party_dtls");
		// Index 1 is the second party sent; its uin is read from the notify reply.
		String uin = parties.get(1).get("uin").asText();

		ResponseEntity<String> response = post("/v3/nesl/sync/retrieve-party", "{\"uin\":\"" + uin + "\",\"txnId\":\"EGB-P1\"}");

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		JsonNode party = json(response).get("body").get("party_dtls");
		// Only the party with that uin comes back, not the whole list.
		assertThat(party).hasSize(1);
		assertThat(party.get(0).get("name").asText()).isEqualTo("Union Bank");
		assertThat(party.get(0).get("ovdid").asText()).isEqualTo("U65100KA2001PLC000001");
	}

	@Test
	void replyWhoseSignatureDoesNotVerifyGives502() throws Exception {
		// Posts the notification first, so the forwarded status call finds EGB-X1.
		post("/v2/nesl/sync/egb-notification", notification("EGB-X1"));
		// passes the call on to the stand-in and puts another signature on its reply
		HttpServer tamperer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Forwards the body and the apiKey and authorization headers to the stub's status path. It
		// then overwrites digisign with a Base64 block of 256 zero bytes and answers 200, so only
		// the signature differs from the stub's reply.
		tamperer.createContext("/", exchange -> {
			try {
				HttpRequest.Builder call = HttpRequest.newBuilder(URI.create(STAND_IN + "/nesl/egb/status"))
						.POST(HttpRequest.BodyPublishers.ofByteArray(exchange.getRequestBody().readAllBytes()));
				for (String header : new String[] { "apiKey", "authorization" }) {
					call.header(header, exchange.getRequestHeaders().getFirst(header));
				}
				ObjectNode reply = (ObjectNode) new ObjectMapper().readTree(
						HttpClient.newHttpClient().send(call.build(), HttpResponse.BodyHandlers.ofString()).body());
				byte[] body = reply.put("digisign", Base64.getEncoder().encodeToString(new byte[256])).toString().getBytes();
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			} finally {
				exchange.close();
			}
		});
		tamperer.start();
		try {
			// Points the status URL at the proxy for this one call only; finally stops the proxy
			// even when an assertion fails.
			ResponseEntity<String> response = postWithUrl(NeSLConstants.GET_NESL_EGB_STATUS_URL,
					"http://localhost:" + tamperer.getAddress().getPort() + "/", "/v3/nesl/sync/notification-status",
					"{\"txn_id\":\"EGB-X1\"}");

			assertThat(response.getStatusCodeValue()).isEqualTo(502);
		} finally {
			tamperer.stop(0);
		}
	}

	@Test
	void unknownNotificationGives502() throws Exception {
		// No notification was posted for EGB-NONE, so the stub answers with an error envelope that
		// carries statusCode.
		ResponseEntity<String> response = post("/v3/nesl/sync/notification-status", "{\"txn_id\":\"EGB-NONE\"}");

		assertThat(response.getStatusCodeValue()).isEqualTo(502);
		// Here body is a text node holding the error reply, so asText returns its raw JSON; for an
		// object node asText would return empty text.
		assertThat(json(response).get("body").asText()).contains("statusCode");
	}
}
