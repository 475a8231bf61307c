/*
 * Loads canned responses from the classpath by API name. getMockResponse reads api_name plus .json
 * as text, while getMockPDF and getMockZip read api_name plus .pdf or .zip as raw bytes.
 */
package com.ng.integrations.api.nesl.utilities;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MockNeslResponse {

	private static final Logger log = LoggerFactory.getLogger(MockNeslResponse.class);

	public String getMockResponse(String api_name) {

		String DATA_Perfios = "";

		log.debug("api name " + api_name);

		if (DATA_Perfios.equals("")) {
			// A resource missing from the classpath gives a null stream, so building the reader
			// throws. That error and any read error are printed, and the method returns an empty
			// string.
			try (InputStream in = getClass().getClassLoader()
					.getResourceAsStream(api_name + ".json");) {
				StringBuilder sb = new StringBuilder();
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(in), 65728)) {
					String line = null;
					// Lines are appended without separators, so a file spread over several lines
					// comes back as a single line.
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
				}
				DATA_Perfios = sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return DATA_Perfios;

	}

	public byte[] getMockPDF(String api_name) throws IOException {

		byte[] pdf = null;

		log.debug("api_name  " + api_name);
		try (InputStream input = getClass().getClassLoader().getResourceAsStream(api_name + ".pdf")) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[0xFFFF];
			// Copies in chunks of up to 0xFFFF bytes until read returns -1. A missing resource
			// leaves input null, so this first read throws NullPointerException rather than
			// IOException.
			int len = input.read(buffer);
			while (len != -1) {
				os.write(buffer, 0, len);
				len = input.read(buffer);
			}
			pdf = os.toByteArray();
		}

		return pdf;
	}

	public byte[] getMockZip(String api_name) throws IOException {

		log.debug("api_name  " + api_name);
		byte[] zip = null;
		try (InputStream input = getClass().getClassLoader().getResourceAsStream(api_name + ".zip")) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[0xFFFF];
			// Same chunked copy as getMockPDF, with the same NullPointerException when the .zip
			// resource is absent.
			int len = input.read(buffer);
			while (len != -1) {
				os.write(buffer, 0, len);
				len = input.read(buffer);
			}
			zip = os.toByteArray();
		}

		return zip;
	}

}
