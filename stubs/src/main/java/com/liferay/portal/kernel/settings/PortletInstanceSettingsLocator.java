// Stand-in for the host's API.

package com.liferay.portal.kernel.settings;

import com.liferay.portal.kernel.model.Layout;

public class PortletInstanceSettingsLocator {

	public PortletInstanceSettingsLocator(Layout layout, String portletId) {
		_key = layout.getPlid() + "_" + portletId;
	}

	public String getKey() {
		return _key;
	}

	private final String _key;

}
