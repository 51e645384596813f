// Stand-in for the host's API.

package com.liferay.portal.kernel.log;

public class LogFactoryUtil {

	public static Log getLog(Class<?> clazz) {
		return message -> System.err.println("ERROR [" + clazz.getName() + "] " + message);
	}

}
