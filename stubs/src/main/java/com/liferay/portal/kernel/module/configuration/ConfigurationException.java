// Stands in for the host portal's API.

package com.liferay.portal.kernel.module.configuration;

public class ConfigurationException extends Exception {
}
