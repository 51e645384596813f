package com.liferay.site.staticexport;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages and resources that could not be exported, one message each.
 */
public class StaticSiteExportReport {

	public void addMessage(String url, String reason) {
		_messages.add(url + ": " + reason);
	}

	public List<String> getMessages() {
		return _messages;
	}

	private final List<String> _messages = new ArrayList<>();

}
