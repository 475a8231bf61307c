/*
 * Starts the service on a random port for integration tests, together with a NeSL stub server
 * started once per JVM. It adds helpers to post JSON, to swap a NeSL URL setting for a single call
 * and to check saved audit events. The stub starts during class initialisation through the
 * STAND_IN field, before the Spring context reads the dynamic settings that point at it. The
 * in-memory database lives as long as the JVM, so audit events from earlier tests stay visible.
 */
package com.ng.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.commons.utilities.FintechConfigurationProperties;
import com.ng.integrations.event.repo.EventRepository;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Runs the service on a random port against the NeSL stand-in of stubs/, started once with keys
 * that stubs/make-keys.sh makes under target/test-keys.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class AbstractNeslServiceTest {

	/**
	 * Directory that make-keys.sh fills and that the stub reads through its KEYS environment
	 * variable.
	 */
	static final String KEYS = "target/test-keys";
	/**
	 * Static, so the stub is started once, when the class is first initialised, and every subclass
	 * reuses it. A start failure surfaces as an ExceptionInInitializerError of the test class.
	 */
	static final String STAND_IN = "http://localhost:" + startStandIn();
	/** A URL where nothing listens. */
	static final String UNREACHABLE = "http://localhost:1/unreachable";

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	protected EventRepository events;

	@Autowired
	@Qualifier("FintechNeslConfigurationProperties")
	protected FintechConfigurationProperties config;

	/**
	 * Registered before the context starts. The settings are an H2 database that DB_CLOSE_DELAY=-1
	 * keeps open for the JVM's lifetime, the stub's base URL, and key file paths written into the
	 * settings map under bracketed keys.
	 */
	@DynamicPropertySource
	static void settings(DynamicPropertyRegistry registry) {
		registry.add("spring.datasource.url", () -> "jdbc:h2:mem:nesl;DB_CLOSE_DELAY=-1");
		registry.add("nesl.base-url", () -> STAND_IN);
		registry.add("fintech.map[nesl.security.private.key]", () -> KEYS + "/service-private.pem");
		registry.add("fintech.map[nesl.public_key]", () -> KEYS + "/nesl-public.pem");
		// journey "abc" is the stand-in's second client
		registry.add("fintech.map[nesl.abc.clientID]", () -> "LENDER02");
		registry.add("fintech.map[nesl.abc.resp_url]", () -> "http://localhost/abc/return");
		registry.add("fintech.map[nesl.abc.authorization]", () -> "lender02-authorization");
		registry.add("fintech.map[nesl.abc.api-key]", () -> "lender02-api-key");
		registry.add("fintech.map[nesl.abc.username]", () -> "lender02");
		registry.add("fintech.map[nesl.abc.password]", () -> "not-lender02-password");
	}

	private static int startStandIn() {
		try {
			// Waits for the key script to finish, so the key files exist before the stub reads
			// them.
			new ProcessBuilder("bash", "stubs/make-keys.sh", KEYS).inheritIO().start().waitFor();
			int port;
			// Binding port 0 lets the OS choose a free port; the socket is closed again so the
			// stub can bind that port.
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			ProcessBuilder builder = new ProcessBuilder("node", "stubs/nesl-stub.js")
					.redirectOutput(new File("target/nesl-stub.log")).redirectErrorStream(true);
			builder.environment().put("PORT", String.valueOf(port));
			builder.environment().put("KEYS", KEYS);
			Process standIn = builder.start();
			// Kills the node process when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(standIn::destroy));
			// Polls up to 100 times, 100 ms apart (about 10 seconds), until a connection succeeds.
			for (int i = 0; i < 100; i++) {
				try (Socket socket = new Socket("localhost", port)) {
					return port;
				} catch (Exception notYet) {
					Thread.sleep(100);
				}
			}
			throw new IllegalStateException("the NeSL stand-in did not start, see target/nesl-stub.log");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The headerPairs alternate name and value, e.g. post(r, j, "a", "1", "b", "2") adds two
	 * headers. An odd count throws ArrayIndexOutOfBoundsException.
	 */
	protected ResponseEntity<String> post(String route, String json, String... headerPairs) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		for (int i = 0; i < headerPairs.length; i += 2) {
			headers.add(headerPairs[i], headerPairs[i + 1]);
		}
		return rest.postForEntity(route, new HttpEntity<>(json, headers), String.class);
	}

	/** Posts while a NeSL URL setting holds the given URL; the setting is put back after. */
	protected ResponseEntity<String> postWithUrl(String urlSetting, String url, String route, String json,
			String... headerPairs) {
		// Edits the live settings bean that the service reads, so the change applies to this call.
		// put returns the earlier value, which finally restores even when the call throws; a
		// setting that was absent comes back mapped to null rather than removed.
		String setUrl = config.getMap().put(urlSetting, url);
		try {
			return post(route, json, headerPairs);
		} finally {
			config.getMap().put(urlSetting, setUrl);
		}
	}

	/** The call answered the connection error, and its audit event was saved as an error. */
	protected void assertAuditedConnectionError(ResponseEntity<String> response, String eventName) throws Exception {
		// findAll also returns events from earlier tests, so anySatisfy only needs one matching
		// event among them.
		assertThat(response.getStatusCodeValue()).isEqualTo(400);
		assertThat(json(response).get("message").asText()).contains("Connection refused");
		assertThat(events.findAll()).anySatisfy(event -> {
			assertThat(event.getEventName()).isEqualTo(eventName);
			assertThat(event.getStatus()).isEqualTo("error");
			assertThat(event.getErrorMessage()).contains(UNREACHABLE);
		});
	}

	protected static JsonNode json(ResponseEntity<String> response) throws Exception {
		return new ObjectMapper().readTree(response.getBody());
	}

	/** The individual loan of two participants that the loan system would send. */
	protected static String loan(String txnId, String loanNo) {
		// formatted fills the placeholders in order: the loan number first, then the transaction
		// id.
		return """
				{"loan":{"loanno":"%s","txnID":"%s","signFlag":"1","estampFlag":"Y","state":"KA",
				"prtcptentty":[
				 {"prtcptenttyId":"P1","fulnm":"Asha Rao","panno":"ABCDE1234F","reltocntrct":"Debtor","seqno":1},
				 {"prtcptenttyId":"P2","fulnm":"Ravi Kumar","panno":"BCDEF2345G","reltocntrct":"Guarantor","seqno":2}],
				"documentdtls":[{"documentID":"1","docData":"JVBERi0xLjQK","prtcptenttyId":"P1"}]}}
				""".formatted(loanNo, txnId);
	}

	/** Reference of a transaction as the status, data, sign URL and retrigger routes take it. */
	protected static String transaction(String txnId, String loanNo) {
		// Built by concatenation without escaping, so the ids must not contain quotes or
		// backslashes.
		return "{\"transId\":\"" + txnId + "\",\"loanno\":\"" + loanNo + "\"}";
	}

	/** Signs for a participant still pending (by its place among them), as the NeSL page would. */
	protected void sign(String txnId, String loanNo, int pendingParticipant) throws Exception {
		// Asks the v3 route for the current sign links and opens the one at the given index with a
		// GET, e.g. 0 opens the first link listed.
		JsonNode links = json(post("/v3/nesl/sync/getSignUrl", transaction(txnId, loanNo))).get("body").get("signUrls");
		rest.getForEntity(links.get(pendingParticipant).get("signUrl").asText(), String.class);
	}
}
