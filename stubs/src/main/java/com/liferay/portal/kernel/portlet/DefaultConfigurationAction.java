// Stand-in for the host's API.

package com.liferay.portal.kernel.portlet;

import com.liferay.portal.kernel.display.context.util.BaseRequestHelper;
import com.liferay.portal.kernel.settings.*;
import com.liferay.portal.kernel.util.PortalUtil;

import java.util.*;

import javax.portlet.*;
import javax.servlet.http.*;

public class DefaultConfigurationAction implements ConfigurationAction {

	public void include(
			PortletConfig portletConfig, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse)
		throws Exception {

		// Always includes /configuration.jsp and ignores portletConfig; Liferay takes the page
		// from the portlet's config-template parameter.
		httpServletRequest.getRequestDispatcher("/configuration.jsp").include(httpServletRequest, httpServletResponse);
	}

	public void processAction(
			PortletConfig portletConfig, ActionRequest actionRequest,
			ActionResponse actionResponse)
		throws Exception {

		BaseRequestHelper baseRequestHelper = new BaseRequestHelper(PortalUtil.getHttpServletRequest(actionRequest));
		Map<String, String> preferences = SettingsFactoryUtil.getPreferences(
			new PortletInstanceSettingsLocator(baseRequestHelper.getLayout(), actionRequest.getParameter("portletResource")));

		for (String name : Collections.list(actionRequest.getParameterNames())) {
			if (name.startsWith("preferences--") && name.endsWith("--")) {
				preferences.put(name.substring(13, name.length() - 2), actionRequest.getParameter(name));
			}
		}
	}

}
