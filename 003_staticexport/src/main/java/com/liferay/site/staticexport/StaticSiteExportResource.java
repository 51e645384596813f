package com.liferay.site.staticexport;

import java.io.File;

/**
 * A file that the pages use, kept in the export's temporary folder.
 */
public class StaticSiteExportResource {

	public StaticSiteExportResource(String url, String path, File file) {
		_url = url;
		_path = path;
		_file = file;
	}

	public File getFile() {
		return _file;
	}

	public String getPath() {
		return _path;
	}

	public String getURL() {
		return _url;
	}

	private final File _file;
	private final String _path;
	private final String _url;

}
