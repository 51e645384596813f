// Stand-in for the host's API.

package com.liferay.portal.kernel.exception;

public class PortalException extends Exception {

	public PortalException(String message) {
		super(message);
	}

	public PortalException(Throwable cause) {
		super(cause);
	}

}
