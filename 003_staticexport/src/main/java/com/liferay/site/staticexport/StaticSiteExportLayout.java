/*
 * Wraps the entries that the exporter grouped under one key; the given list is stored and returned
 * as is, without a copy.
 */
package com.liferay.site.staticexport;

import java.util.List;

public class StaticSiteExportLayout {

	public StaticSiteExportLayout(
		List<StaticSiteExportEntry> staticSiteExportEntries) {

		_staticSiteExportEntries = staticSiteExportEntries;
	}

	public List<StaticSiteExportEntry> getStaticSiteExportEntries() {
		return _staticSiteExportEntries;
	}

	private final List<StaticSiteExportEntry> _staticSiteExportEntries;

}
