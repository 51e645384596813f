/*
 * Sets the base portal URL that pages and files are fetched from; it defaults to localhost port
 * 8080.
 */
package com.liferay.site.staticexport.internal;

import aQute.bnd.annotation.metatype.Meta;

@Meta.OCD(id = "com.liferay.site.staticexport.internal.StaticSiteExporterConfiguration")
public interface StaticSiteExporterConfiguration {

	@Meta.AD(deflt = "http://localhost:8080", required = false)
	public String portalURL();

}
