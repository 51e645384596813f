// Stand-in for the host's API.

package com.liferay.portal.kernel.util;

public class Validator {

	public static boolean isNotNull(Object object) {
		return object != null;
	}

	public static boolean isNotNull(String string) {
		return !isNull(string);
	}

	/**
	 * Unlike Liferay, the text null counts as not null here.
	 */
	public static boolean isNull(String string) {
		return (string == null) || string.isBlank();
	}

}
