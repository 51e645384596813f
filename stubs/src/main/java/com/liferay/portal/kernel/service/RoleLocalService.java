// Stand-in for the host's API.

package com.liferay.portal.kernel.service;

import com.liferay.portal.kernel.model.Role;

import java.util.List;

public interface RoleLocalService {

	public List<Role> getTypeRoles(int type);

}
