// Stand-in for the host's API.

package com.liferay.portal.kernel.language;

import java.util.ResourceBundle;

public interface Language {

	public String get(ResourceBundle resourceBundle, String key);

}
