/*
 * Pairs an exported page's relative path, such as ru-RU/home.html, with its HTML text.
 */
package com.liferay.site.staticexport;

public class StaticSiteExportEntry {

	public StaticSiteExportEntry(String path, String html) {
		_path = path;
		_html = html;
	}

	public String getHTML() {
		return _html;
	}

	public String getPath() {
		return _path;
	}

	private final String _html;
	private final String _path;

}
