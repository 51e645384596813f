// Stand-in for the host's API.

package com.liferay.portal.kernel.portlet;

public interface ConfigurationAction {
}
