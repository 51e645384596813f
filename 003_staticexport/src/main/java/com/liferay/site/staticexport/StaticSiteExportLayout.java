package com.liferay.site.staticexport;

import java.util.List;

/**
 * One page of the site, with one entry per exported locale.
 */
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
