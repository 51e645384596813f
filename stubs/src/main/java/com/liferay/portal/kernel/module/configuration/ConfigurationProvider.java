// Stand-in for the host's API.

package com.liferay.portal.kernel.module.configuration;

public interface ConfigurationProvider {

	public <T> T getGroupConfiguration(Class<T> clazz, long groupId) throws ConfigurationException;

}
