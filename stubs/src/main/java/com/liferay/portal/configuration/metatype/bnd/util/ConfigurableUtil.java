// Stand-in for the host's API.

package com.liferay.portal.configuration.metatype.bnd.util;

import aQute.bnd.annotation.metatype.Configurable;

import java.util.Map;

public class ConfigurableUtil {

	public static <T> T createConfigurable(Class<T> clazz, Map<?, ?> properties) {
		return Configurable.createConfigurable(clazz, properties);
	}

}
