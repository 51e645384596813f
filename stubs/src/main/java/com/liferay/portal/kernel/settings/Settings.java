// Stand-in for the host's API.

package com.liferay.portal.kernel.settings;

public interface Settings {

	public String getValue(String key, String defaultValue);

	public @interface Config {

		public String[] settingsIds();

	}

}
