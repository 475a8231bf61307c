/*
 * Runs the service with the status mock flag switched on through a fintech.map property and checks
 * two routes. The status route answers the contents of nesl_status.json and records a success
 * event. The data route, with its URL pointed at UNREACHABLE, answers a connection error that is
 * still audited.
 */
package com.ng.integrations;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ng.integrations.api.nesl.constants.NeSLConstants;

import org.junit.jupiter.api.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.TestPropertySource;

@TestPropertySource(properties = "fintech.map[nesl.status.mock.flag]=true")
class MockModeTest extends AbstractNeslServiceTest {

	@Test
	void statusMockAnswersTheMockFileAndIsAudited() throws Exception {
		// MOCK1 is never initiated, yet the call answers 200 with the file as body; in the
		// transaction tests, a status call for an unknown transaction answers 502.
		ResponseEntity<String> response = post("/v3/nesl/sync/getNeslStatus", transaction("MOCK1", "LN-MOCK1"));

		assertThat(response.getStatusCodeValue()).isEqualTo(200);
		assertThat(json(response).get("body"))
				.isEqualTo(new ObjectMapper().readTree(new ClassPathResource("nesl_status.json").getInputStream()));
		assertThat(events.findAll()).anySatisfy(event -> {
			assertThat(event.getEventName()).isEqualTo(NeSLConstants.GET_NESL_STATUS);
			// The reference repeats the loan number on both sides of the #, where create events
			// join transaction id and loan number.
			assertThat(event.getReferenceId()).isEqualTo("LN-MOCK1#LN-MOCK1");
			assertThat(event.getStatus()).isEqualTo("success");
		});
	}

	@Test
	void unreachableNeslAnswersAnErrorStatusAndIsAudited() throws Exception {
		assertAuditedConnectionError(postWithUrl(NeSLConstants.GET_NESL_DATA_URL_CONSTANT, UNREACHABLE,
				"/v3/nesl/sync/getNeslData", transaction("DOWN1", "LN-DOWN1")), NeSLConstants.GET_NESL_DATA);
	}
}
