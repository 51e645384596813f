// Stand-in for the host's API.

package com.liferay.portal.kernel.settings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SettingsFactoryUtil {

	public static Map<String, String> getPreferences(PortletInstanceSettingsLocator portletInstanceSettingsLocator) {
		return _preferences.computeIfAbsent(portletInstanceSettingsLocator.getKey(), key -> new ConcurrentHashMap<>());
	}

	public static Settings getSettings(PortletInstanceSettingsLocator portletInstanceSettingsLocator) {
		return getPreferences(portletInstanceSettingsLocator)::getOrDefault;
	}

	/**
	 * Unlike Liferay, preferences live only in memory here, never persisted.
	 */
	private static final Map<String, Map<String, String>> _preferences = new ConcurrentHashMap<>();

}
