// Stand-in for the host's API.

package com.liferay.portal.kernel.servlet.taglib.ui;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.*;

/**
 * Liferay's interface also declares isVisible, absent here.
 */
public interface FormNavigatorEntry<T> {

	public String getCategoryKey();

	public String getFormNavigatorId();

	public String getKey();

	public String getLabel(Locale locale);

	public void include(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
		throws IOException;

}
