package com.ng.integrations.commons.utilities;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The NeSL settings, bound from "fintech.map[KEY]=VALUE" entries. The brackets keep every key as
 * written, dots, underscores, dashes and case included.
 */
@Component("FintechNeslConfigurationProperties")
@ConfigurationProperties(prefix = "fintech")
public class FintechConfigurationProperties {

	private Map<String, String> map = new HashMap<String, String>();

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
