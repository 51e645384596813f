// Stands in for the host portal's API.

package com.liferay.portal.kernel.log;

public interface Log {

	public void error(Object message);

}
