// Stand-in for the host's API.

package com.liferay.portal.kernel.servlet;

import com.liferay.portal.kernel.util.PortalUtil;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.portlet.PortletRequest;
import javax.servlet.http.*;

public class SessionErrors {

	/**
	 * Liferay's SessionErrors keeps a value with each key, but this stub keeps only the keys, in
	 * one set per HTTP session.
	 */
	public static void add(PortletRequest portletRequest, String key) {
		_getKeys(PortalUtil.getHttpServletRequest(portletRequest)).add(key);
	}

	public static void clear(HttpServletRequest httpServletRequest) {
		_getKeys(httpServletRequest).clear();
	}

	public static boolean contains(HttpServletRequest httpServletRequest, String key) {
		return _getKeys(httpServletRequest).contains(key);
	}

	private static Set<String> _getKeys(HttpServletRequest httpServletRequest) {
		HttpSession httpSession = httpServletRequest.getSession();

		if (httpSession.getAttribute(_KEYS) == null) {
			httpSession.setAttribute(_KEYS, ConcurrentHashMap.newKeySet());
		}

		return (Set<String>)httpSession.getAttribute(_KEYS);
	}

	private static final String _KEYS = SessionErrors.class.getName();

}
