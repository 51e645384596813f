// Stands in for the host portal's API.

package com.liferay.portal.kernel.exception;

public class SystemException extends RuntimeException {

	public SystemException(Throwable cause) {
		super(cause);
	}

}
