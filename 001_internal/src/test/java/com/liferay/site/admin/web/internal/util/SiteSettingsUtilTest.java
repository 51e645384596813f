package com.liferay.site.admin.web.internal.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.liferay.portal.kernel.model.LayoutSet;

import org.junit.jupiter.api.Test;

public class SiteSettingsUtilTest {

	@Test
	public void testIsLayoutSetPrototypeEnabled() {
		LayoutSet enabledLayoutSet = () -> true;
		LayoutSet disabledLayoutSet = () -> false;

		assertTrue(SiteSettingsUtil.isLayoutSetPrototypeEnabled(enabledLayoutSet));
		assertFalse(SiteSettingsUtil.isLayoutSetPrototypeEnabled(disabledLayoutSet));
		assertFalse(SiteSettingsUtil.isLayoutSetPrototypeEnabled(null));
	}

}
