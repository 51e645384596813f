// Stands in for the host portal's API.

package com.liferay.portal.kernel.portlet;

public interface ConfigurationAction {
}
