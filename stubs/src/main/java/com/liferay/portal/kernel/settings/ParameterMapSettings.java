// Stand-in for the host's API.

package com.liferay.portal.kernel.settings;

import java.util.Map;

public class ParameterMapSettings implements Settings {

	public ParameterMapSettings(Map<String, String[]> parameterMap, Settings parentSettings) {
		_parameterMap = parameterMap;
		_parentSettings = parentSettings;
	}

	@Override
	public String getValue(String key, String defaultValue) {
		String[] values = _parameterMap.get("preferences--" + key + "--");

		return (values != null) ? values[0] : _parentSettings.getValue(key, defaultValue);
	}

	private final Map<String, String[]> _parameterMap;
	private final Settings _parentSettings;

}
