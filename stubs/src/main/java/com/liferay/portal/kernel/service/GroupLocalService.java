// Stand-in for the host's API.

package com.liferay.portal.kernel.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.model.Group;

public interface GroupLocalService {

	public Group getGroup(long groupId) throws PortalException;

}
