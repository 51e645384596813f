// Stand-in for the host's API.

package com.liferay.portal.kernel.util;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

public class PortalUtil {

	public static HttpServletRequest getHttpServletRequest(PortletRequest portletRequest) {
		// Reads a request attribute, null if unset, whereas Liferay unwraps the portlet request
		// itself.
		return (HttpServletRequest)portletRequest.getAttribute(HttpServletRequest.class.getName());
	}

}
