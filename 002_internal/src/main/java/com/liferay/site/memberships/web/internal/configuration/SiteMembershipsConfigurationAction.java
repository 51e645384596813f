/*
 * Configuration action for the site memberships portlet. When the configuration page is rendered,
 * it exposes the OSGi editor configuration as a request attribute. When the page is saved, it
 * checks the four submitted pagination step strings and then hands off to the default preference
 * handling. The configuration object is rebuilt on activation and on every configuration change,
 * and held in a field that include reads.
 */
package com.liferay.site.memberships.web.internal.configuration;

import com.liferay.portal.configuration.metatype.bnd.util.ConfigurableUtil;
import com.liferay.portal.kernel.portlet.ConfigurationAction;
import com.liferay.portal.kernel.portlet.DefaultConfigurationAction;
import com.liferay.portal.kernel.servlet.SessionErrors;
import com.liferay.portal.kernel.util.PortalUtil;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.site.memberships.web.internal.display.context.util.SiteMembershipsRequestHelper;
import com.liferay.site.memberships.web.internal.settings.SiteMembershipsPortletInstanceSettings;

import java.util.ArrayList;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.ConfigurationPolicy;
import org.osgi.service.component.annotations.Modified;

@Component(
	    configurationPid = "com.liferay.site.memberships.web.internal.portlet.SiteMembershipsPortlet",
		configurationPolicy = ConfigurationPolicy.OPTIONAL,
		immediate = true,
		property = {
		"javax.portlet.name=com_liferay_site_memberships_web_portlet_SiteMembershipsPortlet"
	},
	service = ConfigurationAction.class
)
public class SiteMembershipsConfigurationAction
	extends DefaultConfigurationAction {

	@Override
	public void include(
			PortletConfig portletConfig, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse)
		throws Exception {

		// The key is the interface's class name, so the included page can look the configuration
		// up by that type name.
		httpServletRequest.setAttribute(
			SiteMembershipsEditorConfiguration.class.getName(),
			_siteMembershipsEditorConfiguration);

		// The attribute must be set before delegating, because super.include dispatches to the
		// page that reads it.
		super.include(portletConfig, httpServletRequest, httpServletResponse);
	}

	@Override
	public void processAction(
			PortletConfig portletConfig, ActionRequest actionRequest,
			ActionResponse actionResponse)
		throws Exception {

		// Validation runs first so any error is already in the session when the default action
		// runs. super.processAction is called whatever the check found.
		validatePaginationSteps(actionRequest);

		super.processAction(portletConfig, actionRequest, actionResponse);
	}

	@Activate
	@Modified
	protected void activate(Map<Object, Object> properties) {
		// ConfigurableUtil fills in the Meta.AD defaults for keys missing from the properties. For
		// example, an empty map yields defaultDisplayStyle "list" and openSiteInNewTab true.
		_siteMembershipsEditorConfiguration = ConfigurableUtil.createConfigurable(
			SiteMembershipsEditorConfiguration.class, properties);
	}

	// A null or empty parameter is skipped. Each invalid one adds the same error key. For example,
	// "5 10 x" fails to parse and "0 5" has a non-positive step, so both are rejected.
	private void validatePaginationSteps(ActionRequest actionRequest) {
		ArrayList<String> paginationParameters = new ArrayList<>();
		paginationParameters.add(actionRequest.getParameter("preferences--paginationStepsList--"));
		paginationParameters.add(actionRequest.getParameter("preferences--paginationStepsIcon--"));
		paginationParameters.add(actionRequest.getParameter("preferences--paginationStepsDescriptive--"));
		paginationParameters.add(actionRequest.getParameter("preferences--paginationStepsDefault--"));

		HttpServletRequest httpServletRequest = PortalUtil.getHttpServletRequest(actionRequest);
		// Only the validation method of the settings is used here; their stored values play no
		// part in the check.
		SiteMembershipsRequestHelper siteMembershipsRequestHelper = new SiteMembershipsRequestHelper(httpServletRequest);
		SiteMembershipsPortletInstanceSettings siteMembershipsPortletInstanceSettings = siteMembershipsRequestHelper.getSiteMembershipsPortletInstanceSettings();

		for (String paginationParameterString : paginationParameters) {
			if (Validator.isNotNull(paginationParameterString)
					&& !siteMembershipsPortletInstanceSettings.isCorrectPaginationSteps(paginationParameterString)) {
				SessionErrors.add(actionRequest, "invalid-pagination-steps");
			}
		}
	}

	// Volatile because activate may run on a different thread from the requests that read this
	// field.
	private volatile SiteMembershipsEditorConfiguration
		_siteMembershipsEditorConfiguration;

}
