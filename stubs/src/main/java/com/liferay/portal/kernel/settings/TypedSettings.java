// Stand-in for the host's API.

package com.liferay.portal.kernel.settings;

public class TypedSettings {

	public TypedSettings(Settings settings) {
		_settings = settings;
	}

	public String getValue(String key, String defaultValue) {
		return _settings.getValue(key, defaultValue);
	}

	private final Settings _settings;

}
