/*
 * Entry point that exports one group in the given locales and returns the closeable result.
 */
package com.liferay.site.staticexport;

import com.liferay.portal.kernel.exception.PortalException;

import java.util.Locale;
import java.util.Set;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface StaticSiteExporter {

	/**
	 * The caller owns the returned export and should close it; failures surface as
	 * PortalException.
	 */
	public StaticSiteExport export(long groupId, Set<Locale> locales)
		throws PortalException;

}
