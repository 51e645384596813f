/*
 * Pairs a downloaded file with its relative export path, such as resources/logo.svg.
 */
package com.liferay.site.staticexport;

import java.io.File;

public class StaticSiteExportResource {

	public StaticSiteExportResource(String path, File file) {
		_path = path;
		_file = file;
	}

	public File getFile() {
		return _file;
	}

	public String getPath() {
		return _path;
	}

	private final File _file;
	private final String _path;

}
