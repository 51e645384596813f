// Stands in for the host portal's API.

package com.liferay.portal.kernel.model;

public interface LayoutSet {

	public boolean isLayoutSetPrototypeLinkEnabled();

}
