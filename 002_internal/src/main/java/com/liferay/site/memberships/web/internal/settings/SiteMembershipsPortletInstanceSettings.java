/*
 * Reads the portlet instance settings through TypedSettings, chiefly the pagination steps for each
 * display style. Steps are positive integers separated by single spaces. A value that is missing
 * or invalid falls back to a default string built from SiteMembershipWebKeys.PAGE_DELTA_VALUES.
 * The first step serves as the default page size.
 */
package com.liferay.site.memberships.web.internal.settings;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.model.Layout;
import com.liferay.portal.kernel.settings.ParameterMapSettings;
import com.liferay.portal.kernel.settings.PortletInstanceSettingsLocator;
import com.liferay.portal.kernel.settings.Settings;
import com.liferay.portal.kernel.settings.SettingsFactoryUtil;
import com.liferay.portal.kernel.settings.TypedSettings;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.site.memberships.web.internal.constants.SiteMembershipWebKeys;

import java.util.Arrays;
import java.util.Map;

/**
 * Provides access to the Site Memberships portlet's configuration properties.
 */
@Settings.Config(
	settingsIds = "com_liferay_site_memberships_web_portlet_SiteMembershipsPortlet"
)
public class SiteMembershipsPortletInstanceSettings {

	public SiteMembershipsPortletInstanceSettings(Settings settings) {
		_typedSettings = new TypedSettings(settings);
	}

	public static SiteMembershipsPortletInstanceSettings getInstance(Layout layout, String portletId)
			throws PortalException {
		Settings settings = SettingsFactoryUtil.getSettings(
				new PortletInstanceSettingsLocator(layout, portletId));

		return new SiteMembershipsPortletInstanceSettings(settings);
	}

	public static SiteMembershipsPortletInstanceSettings getInstance(
			Layout layout, String portletId, Map<String, String[]> renderParameterMap)
			throws PortalException {
		Settings settings = SettingsFactoryUtil.getSettings(
				new PortletInstanceSettingsLocator(layout, portletId));

		// Values present in the parameter map are layered over the stored settings.
		settings = new ParameterMapSettings(renderParameterMap, settings);

		return new SiteMembershipsPortletInstanceSettings(settings);
	}

	public String getPaginationSteps(String displayStyle) {
		String paginationParameterStr;

		// A null displayStyle throws NullPointerException in this switch. Any unmatched style,
		// such as "default", reads paginationStepsDefault.
		switch (displayStyle) {
			case "list":
				paginationParameterStr = _typedSettings.getValue(
						"paginationStepsList",
						_PAGINATION_STEPS_DEFAULT);

				break;
			case "icon":
				paginationParameterStr = _typedSettings.getValue(
						"paginationStepsIcon",
						_PAGINATION_STEPS_DEFAULT);

				break;
			case "descriptive":
				paginationParameterStr = _typedSettings.getValue(
						"paginationStepsDescriptive",
						_PAGINATION_STEPS_DEFAULT);

				break;
			default:
				paginationParameterStr = _typedSettings.getValue(
						"paginationStepsDefault",
						_PAGINATION_STEPS_DEFAULT);

				break;
		}

		// The stored value is checked again here, so a bad saved value such as "10 -5" yields the
		// default string.
		if (!isCorrectPaginationSteps(paginationParameterStr)) {
			return _PAGINATION_STEPS_DEFAULT;
		}

		return paginationParameterStr;
	}

	public int[] getPaginationStepsArray(String displayStyle) {
		return parseStringToIntArray(getPaginationSteps(displayStyle));
	}

	/**
	 * Examples: "5 10 20" returns true. "0 5" returns false because a step is not positive. "5,10"
	 * and "5  10" both throw NumberFormatException and return false, the latter because the double
	 * space splits into an empty token. A null or blank value is checked against
	 * PAGE_DELTA_VALUES.
	 */
	public boolean isCorrectPaginationSteps(String paginationStepsStr) {
		try {
			int[] paginationStepsArray = parseStringToIntArray(paginationStepsStr);

			for (int element : paginationStepsArray) {
				if (element <= 0) {
					return false;
				}
			}
		}
		catch (NumberFormatException e) {
			LOG.error("Invalid pagination steps input!"
					+ " Values must be separated by a sign: \" \"");

			return false;
		}

		return true;
	}

	public int getPaginationDeltaValue (String displayStyle) {
		// Example: steps "20 50 100" give 20.
		return getPaginationStepsArray(displayStyle)[0];
	}

	/**
	 * Leaves a trailing separator. For example, {5, 10} becomes "5 10 ", and split drops the
	 * trailing empty token when parsing.
	 */
	private static String paginationStepsDefaultToString() {
		StringBuilder str = new StringBuilder();

		for (int i : SiteMembershipWebKeys.PAGE_DELTA_VALUES) {
			str.append(i).append(_PAGINATION_STEPS_SEPARATOR);
		}

		return str.toString();
	}

	private int[] parseStringToIntArray(String str) {
		// A null or blank value returns the shared PAGE_DELTA_VALUES array itself, so callers must
		// not modify the result.
		if (Validator.isNull(str)) {
			return SiteMembershipWebKeys.PAGE_DELTA_VALUES;
		}

		return Arrays.stream(str.split(_PAGINATION_STEPS_SEPARATOR))
				.mapToInt(Integer::parseInt)
				.toArray();
	}

	private static final Log LOG = LogFactoryUtil.getLog(SiteMembershipsPortletInstanceSettings.class);

	private final TypedSettings _typedSettings;

	private static final String _PAGINATION_STEPS_SEPARATOR = " ";

	/**
	 * Built once at class initialization. The separator is a compile-time constant, so it is
	 * already set when this initializer runs.
	 */
	private static final String _PAGINATION_STEPS_DEFAULT = paginationStepsDefaultToString();

}
