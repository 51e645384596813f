// Stand-in for the host's API.

package com.liferay.portal.kernel.module.configuration;

public class ConfigurationException extends Exception {
}
