// Stand-in for the host's API.

package com.liferay.portal.kernel.service;

import com.liferay.portal.kernel.model.Layout;

import java.util.List;

public interface LayoutLocalService {

	public List<Layout> getLayouts(long groupId, boolean privateLayout);

}
