/*
 * Wraps a parsed jsoup page; getHTML serializes the document's current state, so edits made
 * through getDocument show up.
 */
package com.liferay.site.staticexport.internal;

import org.jsoup.nodes.Document;

public class StaticSiteExportDocument {

	public StaticSiteExportDocument(Document document) {
		_document = document;
	}

	public Document getDocument() {
		return _document;
	}

	public String getHTML() {
		return _document.outerHtml();
	}

	private final Document _document;

}
