// Stand-in for the host's API.

package com.liferay.portal.kernel.servlet.taglib.ui;

import java.io.IOException;

import javax.servlet.*;
import javax.servlet.http.*;

public abstract class BaseJSPFormNavigatorEntry<T> implements FormNavigatorEntry<T> {

	@Override
	public void include(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
		throws IOException {

		try {
			_servletContext.getRequestDispatcher(getJspPath()).include(httpServletRequest, httpServletResponse);
		}
		catch (ServletException servletException) {
			throw new IOException(servletException);
		}
	}

	public void setServletContext(ServletContext servletContext) {
		_servletContext = servletContext;
	}

	protected abstract String getJspPath();

	private ServletContext _servletContext;

}
