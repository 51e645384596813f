// Stand-in for the host's API.

package com.liferay.portal.kernel.exception;

public class SystemException extends RuntimeException {

	public SystemException(Throwable cause) {
		super(cause);
	}

}
