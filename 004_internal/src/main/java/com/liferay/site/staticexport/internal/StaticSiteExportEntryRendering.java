/*
 * Holds one page's rendering state, namely its friendly URLs, key, locale, path and document, and
 * defers building the export entry until toStaticSiteExportEntry is called, which passes the
 * document's HTML to a supplied function.
 */
package com.liferay.site.staticexport.internal;

import com.liferay.site.staticexport.StaticSiteExportEntry;

import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

public class StaticSiteExportEntryRendering {

	/**
	 * Stores each argument as given, so the set and document stay shared with the caller.
	 */
	public StaticSiteExportEntryRendering(
		Set<String> friendlyURLs, String key, Locale locale, String path,
		StaticSiteExportDocument staticSiteExportDocument,
		Function<String, StaticSiteExportEntry> staticSiteExportEntryFunction) {

		_friendlyURLs = friendlyURLs;
		_key = key;
		_locale = locale;
		_path = path;
		_staticSiteExportDocument = staticSiteExportDocument;
		_staticSiteExportEntryFunction = staticSiteExportEntryFunction;
	}

	public Set<String> getFriendlyURLs() {
		return _friendlyURLs;
	}

	public String getKey() {
		return _key;
	}

	public Locale getLocale() {
		return _locale;
	}

	public String getPath() {
		return _path;
	}

	public StaticSiteExportDocument getStaticSiteExportDocument() {
		return _staticSiteExportDocument;
	}

	/**
	 * The HTML is read at call time, so document changes made beforehand are included, and each
	 * call runs the function again.
	 */
	public StaticSiteExportEntry toStaticSiteExportEntry() {
		return _staticSiteExportEntryFunction.apply(
			_staticSiteExportDocument.getHTML());
	}

	private final Set<String> _friendlyURLs;
	private final String _key;
	private final Locale _locale;
	private final String _path;
	private final StaticSiteExportDocument _staticSiteExportDocument;
	/**
	 * Receives only the HTML, so any other entry data must come from the function itself.
	 */
	private final Function<String, StaticSiteExportEntry>
		_staticSiteExportEntryFunction;

}
