// Stand-in for the host's API.

package com.liferay.portal.kernel.model;

public interface Group {

	public String getFriendlyURL();

	public long getGroupId();

}
