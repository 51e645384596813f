// Stand-in for the host's API.

package com.liferay.portal.kernel.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceBundleUtil {

	public static ResourceBundle getBundle(Locale locale, Class<?> clazz) {
		return ResourceBundle.getBundle("content.Language", locale, clazz.getClassLoader());
	}

}
