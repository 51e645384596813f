// Stand-in for the host's API.

package com.liferay.portal.kernel.model;

import java.util.Locale;

public interface Layout {

	public String getFriendlyURL(Locale locale);

	public String getName(Locale locale);

	public long getPlid();

}
