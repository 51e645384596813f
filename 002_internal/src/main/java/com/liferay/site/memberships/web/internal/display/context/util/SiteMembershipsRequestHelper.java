/*
 * Resolves the portlet instance settings at most once per request. It first checks its own field,
 * then a request attribute shared by every helper built on the same request, and only then loads
 * the settings from storage. The result is cached in both places. The static method uses these
 * settings to publish the pagination steps and the default delta as request attributes for
 * rendering.
 */
package com.liferay.site.memberships.web.internal.display.context.util;

import com.liferay.portal.kernel.display.context.util.BaseRequestHelper;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.PortalUtil;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.site.memberships.web.internal.settings.SiteMembershipsPortletInstanceSettings;

import javax.portlet.RenderRequest;
import javax.servlet.http.HttpServletRequest;

public class SiteMembershipsRequestHelper extends BaseRequestHelper {

	public SiteMembershipsRequestHelper(HttpServletRequest httpServletRequest) {
		super(httpServletRequest);
	}

	public SiteMembershipsPortletInstanceSettings getSiteMembershipsPortletInstanceSettings() {
		// A repeat call on the same helper returns the cached object without touching the request.
		if (_siteMembershipsPortletInstanceSettings != null) {
			return _siteMembershipsPortletInstanceSettings;
		}

		HttpServletRequest httpServletRequest = getRequest();

		// The attribute lets a second helper on the same request, such as the one in the
		// configuration action, reuse settings that were already loaded.
		_siteMembershipsPortletInstanceSettings = (SiteMembershipsPortletInstanceSettings)httpServletRequest.getAttribute("SITE_MEMBERSHIPS_PORTLET_INSTANCE_SETTINGS");

		if (_siteMembershipsPortletInstanceSettings != null) {
			return _siteMembershipsPortletInstanceSettings;
		}

		String portletResource = getPortletResource();

		try {
			// When a portlet resource is named, the settings are read for that resource portlet,
			// with the request parameters layered over the stored values.
			if (Validator.isNotNull(portletResource)) {
				_siteMembershipsPortletInstanceSettings =
					SiteMembershipsPortletInstanceSettings.getInstance(getLayout(), getResourcePortletId(),
							httpServletRequest.getParameterMap());
			}
			else {
				_siteMembershipsPortletInstanceSettings =
					SiteMembershipsPortletInstanceSettings.getInstance(getLayout(), getPortletId());
			}
		}
		catch (PortalException portalException) {
			// The checked PortalException is wrapped in an unchecked SystemException, so this
			// getter declares no checked exception.
			throw new SystemException(portalException);
		}

		// Stored after loading so that later helpers take the attribute path above.
		httpServletRequest.setAttribute(
				"SITE_MEMBERSHIPS_PORTLET_INSTANCE_SETTINGS",
				_siteMembershipsPortletInstanceSettings);

		return _siteMembershipsPortletInstanceSettings;
	}

	private SiteMembershipsPortletInstanceSettings _siteMembershipsPortletInstanceSettings;

	/**
	 * Example: for display style "list" with the stored value "5 10 20", pageDeltaValues becomes
	 * {5, 10, 20} and pageDefaultDeltaValue becomes 5.
	 */
	public static void setPaginationSteps(RenderRequest renderRequest,String displayStyle) {
		HttpServletRequest httpServletRequest = PortalUtil.getHttpServletRequest(renderRequest);

		SiteMembershipsRequestHelper smRequestHelper = new SiteMembershipsRequestHelper(httpServletRequest);
		SiteMembershipsPortletInstanceSettings smPortletInstanceSettings = smRequestHelper.getSiteMembershipsPortletInstanceSettings();

		httpServletRequest.setAttribute("pageDeltaValues", smPortletInstanceSettings.getPaginationStepsArray(displayStyle));
		httpServletRequest.setAttribute("pageDefaultDeltaValue", smPortletInstanceSettings.getPaginationDeltaValue(displayStyle));
	}

}
