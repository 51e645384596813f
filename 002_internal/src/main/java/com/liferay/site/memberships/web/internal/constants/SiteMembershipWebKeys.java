/*
 * Holds the built-in pagination steps: pages of 5, 10 and 20 entries.
 */
package com.liferay.site.memberships.web.internal.constants;

public class SiteMembershipWebKeys {

	public static final int[] PAGE_DELTA_VALUES = {5, 10, 20};

}
