/*
 * Collects export failures as "url: reason" lines in call order; getMessages returns the live
 * list, not a copy.
 */
package com.liferay.site.staticexport;

import java.util.ArrayList;
import java.util.List;

public class StaticSiteExportReport {

	public void addMessage(String url, String reason) {
		_messages.add(url + ": " + reason);
	}

	public List<String> getMessages() {
		return _messages;
	}

	private final List<String> _messages = new ArrayList<>();

}
