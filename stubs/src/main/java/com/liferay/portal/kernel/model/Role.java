// Stand-in for the host's API.

package com.liferay.portal.kernel.model;

public interface Role {

	public String getName();

	public long getRoleId();

	public int getType();

}
