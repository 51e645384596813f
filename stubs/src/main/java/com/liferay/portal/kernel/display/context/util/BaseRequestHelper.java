// Stand-in for the host's API.

package com.liferay.portal.kernel.display.context.util;

import com.liferay.portal.kernel.model.Layout;

import javax.servlet.http.HttpServletRequest;

public class BaseRequestHelper {

	public BaseRequestHelper(HttpServletRequest httpServletRequest) {
		_httpServletRequest = httpServletRequest;
	}

	public Layout getLayout() {
		return (Layout)_httpServletRequest.getAttribute("LAYOUT");
	}

	public String getPortletId() {
		return (String)_httpServletRequest.getAttribute("PORTLET_ID");
	}

	/**
	 * A missing portletResource gives null here; Liferay's helper uses ParamUtil and gives an
	 * empty string.
	 */
	public String getPortletResource() {
		return _httpServletRequest.getParameter("portletResource");
	}

	public HttpServletRequest getRequest() {
		return _httpServletRequest;
	}

	public String getResourcePortletId() {
		return getPortletResource();
	}

	private final HttpServletRequest _httpServletRequest;

}
