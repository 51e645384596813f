/*
 * Reports whether a layout set exists and has its layout set prototype link enabled; null gives
 * false.
 */
package com.liferay.site.admin.web.internal.util;

import com.liferay.portal.kernel.model.LayoutSet;
import com.liferay.portal.kernel.util.Validator;

public class SiteSettingsUtil {

	public static boolean isLayoutSetPrototypeEnabled(LayoutSet layoutSet) {
		return Validator.isNotNull(layoutSet) && layoutSet.isLayoutSetPrototypeLinkEnabled() ;
	}

}
