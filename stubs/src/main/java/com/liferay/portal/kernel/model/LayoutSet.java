// Stand-in for the host's API.

package com.liferay.portal.kernel.model;

public interface LayoutSet {

	public boolean isLayoutSetPrototypeLinkEnabled();

}
