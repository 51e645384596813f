/*
 * Declares the metatype configuration whose values ConfigurableUtil turns into an instance for
 * SiteMembershipsConfigurationAction. A method whose key is missing returns its deflt.
 */
package com.liferay.site.memberships.web.internal.configuration;

import aQute.bnd.annotation.metatype.Meta;

/**
 * The id matches the configurationPid of SiteMembershipsConfigurationAction, so values saved
 * under it reach that component's activate method.
 */
@Meta.OCD(
    id = "com.liferay.site.memberships.web.internal.portlet.SiteMembershipsPortlet",
	localization = "content/Language",
	name = "ru-emdev-orgstructure-organization-sites-portlet-configuration-name"
)
public interface SiteMembershipsEditorConfiguration {

	@Meta.AD(name = "sites-template-id", required = false)
	public String sitesTemplateId();

	/**
	 * Defaults to "DEFAULT_MODE" when no value is configured.
	 */
	@Meta.AD(
		name = "sites-display-mode", deflt = "DEFAULT_MODE", required = false
	)
	public String sitesDisplayMode();

	@Meta.AD(name = "empty-message", required = false)
	public String emptyMessage();

	@Meta.AD(
		name = "default-display-style",
		deflt = "list",
		required = false
	)
	public String defaultDisplayStyle();

	/**
	 * Defaults to true, so sites open in a new tab unless this is turned off.
	 */
	@Meta.AD(
		name = "open-site-in-new-tab",
		deflt = "true",
		required = false
	)
	public boolean openSiteInNewTab();

	/**
	 * Defaults to false when not set.
	 */
	@Meta.AD(
		deflt = "false",
		name = "consider-permissions",
		required = false
	)
	public boolean considerPermissions();

}
