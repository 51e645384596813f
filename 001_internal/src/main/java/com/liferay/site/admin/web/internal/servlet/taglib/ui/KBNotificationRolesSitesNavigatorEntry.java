/*
 * Adds a knowledge-base notification settings section to the general category of the site form.
 * The section is rendered from a JSP, and its label is looked up in the module's resource bundle
 * using the entry key. Before rendering, include() stores the site-type roles and the live group's
 * notification role configuration as request attributes. It then hands off to the superclass
 * include, which renders the JSP path.
 */
package com.liferay.site.admin.web.internal.servlet.taglib.ui;

import com.liferay.knowledge.base.configuration.KBGroupNotificationRoleConfiguration;
import com.liferay.portal.kernel.language.Language;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.model.Group;
import com.liferay.portal.kernel.model.Role;
import com.liferay.portal.kernel.module.configuration.ConfigurationException;
import com.liferay.portal.kernel.module.configuration.ConfigurationProvider;
import com.liferay.portal.kernel.service.RoleLocalService;
import com.liferay.portal.kernel.servlet.taglib.ui.BaseJSPFormNavigatorEntry;
import com.liferay.portal.kernel.servlet.taglib.ui.FormNavigatorEntry;
import com.liferay.portal.kernel.util.ResourceBundleUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

/**
 * Registered as an OSGi FormNavigatorEntry service so the site form can pick this section up.
 */
@Component(immediate = true, service = FormNavigatorEntry.class)
public class KBNotificationRolesSitesNavigatorEntry
	extends BaseJSPFormNavigatorEntry<Group>
	implements FormNavigatorEntry<Group> {


	/**
	 * Sets the servlet context of the site admin web module.
	 *
	 * @param servletContext the servlet context
	 */
	@Override
	@Reference(
		target = "(osgi.web.symbolicname=com.liferay.site.admin.web)",
		unbind = "-"
	)
	public void setServletContext(ServletContext servletContext) {
		// The target filter binds only the site admin web module's context, so the JSP path
		// resolves inside that module.
		super.setServletContext(servletContext);
	}

	@Override
	protected String getJspPath() {
		return "/site/kb_notification_role.jsp";
	}

	@Override
	public String getCategoryKey() {
		return "general";
	}

	@Override
	public String getFormNavigatorId() {
		return "sites.form";
	}

	@Override
	public String getKey() {
		return "kb-notifications-settings";
	}

	@Override
	public String getLabel(Locale locale) {
		ResourceBundle resourceBundle = ResourceBundleUtil.getBundle(
			locale, KBNotificationRolesSitesNavigatorEntry.class);

		// The entry key doubles as the language key for the label.
		return _language.get(resourceBundle, getKey());
	}

	@Override
	public void include(
			HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse)
		throws IOException {

		// The request must carry the live group under "site.liveGroup"; its id selects the
		// group-scoped configuration below.
		Group liveGroup = (Group)httpServletRequest.getAttribute("site.liveGroup");

		// 2 is the site role type
		List<Role> siteAvailableRoles = this._roleLocalService.getTypeRoles(2);
		// The JSP reads the selectable roles from the "groupRoles" attribute.
		httpServletRequest.setAttribute("groupRoles", siteAvailableRoles);

		try {

			KBGroupNotificationRoleConfiguration kbGroupNotificationRoleConfiguration = this._configurationProvider.getGroupConfiguration(
					KBGroupNotificationRoleConfiguration.class, liveGroup.getGroupId());

			// Stored under the configuration class name, which the JSP uses as the attribute key.
			httpServletRequest.setAttribute(
					KBGroupNotificationRoleConfiguration.class.getName(), kbGroupNotificationRoleConfiguration);
		} catch (ConfigurationException e) {

			// On failure the configuration attribute stays unset, but the page is still rendered.
			LOG.error(e);
		}

		// Runs last because the JSP reads the attributes set above while rendering.
		super.include(httpServletRequest, httpServletResponse);
	}

	private static final Log LOG = LogFactoryUtil.getLog(KBNotificationRolesSitesNavigatorEntry.class);

	@Reference
	private ConfigurationProvider _configurationProvider;

	@Reference
	private RoleLocalService _roleLocalService;

	@Reference
	private Language _language;
}
