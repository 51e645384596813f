/*
 * Result of a static site export, exposing its layouts, resources and report; it is AutoCloseable,
 * so callers can hold it in try-with-resources.
 */
package com.liferay.site.staticexport;

import java.util.List;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface StaticSiteExport extends AutoCloseable {

	/**
	 * Redeclared without a throws clause, so closing it needs no checked-exception handling.
	 */
	public void close();

	public List<StaticSiteExportLayout> getStaticSiteExportLayouts();

	public StaticSiteExportReport getStaticSiteExportReport();

	public List<StaticSiteExportResource> getStaticSiteExportResources();

}
