// Stand-in for the host's API.

package com.liferay.portal.kernel.log;

public interface Log {

	public void error(Object message);

}
