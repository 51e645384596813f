/*
 * Exports a site's public pages as static HTML, together with the files those pages use. export
 * first fetches each page once per locale from the running portal with jsoup. In a second pass it
 * downloads the stylesheets, scripts and images hosted on the portal into a temporary directory,
 * and it rewrites links to exported pages and downloaded files as relative paths. A page or file
 * that fails to fetch goes into a report and does not stop the export. The returned export owns
 * the temporary directory until close deletes it.
 */
package com.liferay.site.staticexport.internal;

import com.liferay.portal.configuration.metatype.bnd.util.ConfigurableUtil;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.model.*;
import com.liferay.portal.kernel.service.*;
import com.liferay.site.staticexport.*;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import org.osgi.service.component.annotations.*;

@Component(
	configurationPid = "com.liferay.site.staticexport.internal.StaticSiteExporterConfiguration",
	service = StaticSiteExporter.class
)
public class StaticSiteExporterImpl implements StaticSiteExporter {

	@Override
	public StaticSiteExport export(long groupId, Set<Locale> locales) throws PortalException {
		// The group is looked up first, so a missing group fails the export before any page is
		// fetched.
		Group group = _groupLocalService.getGroup(groupId);

		// Maps each absolute URL that has a copy in the export to its relative export path. Page
		// URLs go in during the first pass, before any rewriting, so a link to a page rendered
		// later still resolves.
		Map<String, String> paths = new HashMap<>();
		List<StaticSiteExportEntryRendering> staticSiteExportEntryRenderings = new ArrayList<>();
		StaticSiteExportReport staticSiteExportReport = new StaticSiteExportReport();

		for (Layout layout : _layoutLocalService.getLayouts(groupId, false)) {
			for (Locale locale : locales) {
				// For locale ru-RU, site /beta and page /home, the path is ru-RU/home.html and the
				// URL is the portal URL plus /ru-RU/web/beta/home.
				String path = locale.toLanguageTag() + layout.getFriendlyURL(locale) + ".html";
				String url =
					_portalURL + "/" + locale.toLanguageTag() + "/web" + group.getFriendlyURL() +
						layout.getFriendlyURL(locale);

				try {
					staticSiteExportEntryRenderings.add(
						new StaticSiteExportEntryRendering(
							Set.of(url), String.valueOf(layout.getPlid()), locale, path,
							new StaticSiteExportDocument(Jsoup.connect(url).get()),
							html -> new StaticSiteExportEntry(path, html)));

					// Only pages that were fetched are mapped, so a link to a failed page keeps
					// its absolute URL.
					paths.put(url, path);
				}
				catch (IOException ioException) {
					// A failed page is reported and skipped, and the loop goes on with the next
					// locale.
					staticSiteExportReport.addMessage(url, ioException.toString());
				}
			}
		}

		// Links to the exported pages and to the portal's files that the pages use point at their copies

		try {
			Path temporaryPath = Files.createTempDirectory("static-site-export");
			List<StaticSiteExportResource> staticSiteExportResources = new ArrayList<>();
			Set<String> resourceURLs = new HashSet<>();

			for (StaticSiteExportEntryRendering staticSiteExportEntryRendering : staticSiteExportEntryRenderings) {
				// For ru-RU/home.html the parent is ru-RU, and rewritten links are made relative
				// to that folder.
				Path parentPath = Paths.get(staticSiteExportEntryRendering.getPath()).getParent();

				for (Element element :
						staticSiteExportEntryRendering.getStaticSiteExportDocument().getDocument().select(
							"a[href], img[src], link[rel=stylesheet], script[src]")) {

					// Anchors and stylesheet links carry href; images and scripts carry src.
					String attributeKey = element.hasAttr("src") ? "src" : "href";

					// absUrl resolves the link against the fetched page's URL and gives an empty
					// string when it cannot, so relative links are compared in absolute form.
					String url = element.absUrl(attributeKey);

					// Anchors are never downloaded. Other elements are downloaded only when they
					// point into the portal, and add on the set lets each URL download once even
					// when many pages use it.
					if (!element.is("a") && url.startsWith(_portalURL + "/") && resourceURLs.add(url)) {
						URL resourceURL = new URL(url);

						String path = "resources" + resourceURL.getPath();

						Path filePath = temporaryPath.resolve(path);

						try (InputStream inputStream = resourceURL.openStream()) {
							Files.createDirectories(filePath.getParent());
							Files.copy(inputStream, filePath);

							staticSiteExportResources.add(new StaticSiteExportResource(path, filePath.toFile()));

							paths.put(url, path);
						}
						catch (IOException ioException) {
							// A failed download stays unmapped, so its element keeps the absolute
							// URL.
							staticSiteExportReport.addMessage(url, ioException.toString());
						}
					}

					if (paths.containsKey(url)) {
						// On ru-RU/home.html, resources/logo.svg becomes ../resources/logo.svg and
						// ru-RU/news.html becomes news.html.
						element.attr(attributeKey, parentPath.relativize(Paths.get(paths.get(url))).toString());
					}
				}
			}

			// LinkedHashMap keeps the keys in the order they were first rendered. The entries are
			// converted only after the rewriting loop has finished with every document.
			List<StaticSiteExportLayout> staticSiteExportLayouts = staticSiteExportEntryRenderings.stream().collect(
				Collectors.groupingBy(
					StaticSiteExportEntryRendering::getKey, LinkedHashMap::new,
					Collectors.mapping(StaticSiteExportEntryRendering::toStaticSiteExportEntry, Collectors.toList()))
			).values().stream().map(StaticSiteExportLayout::new).collect(Collectors.toList());

			return new StaticSiteExport() {

				@Override
				public void close() {
					// Deletes the downloaded files, so resource files must be read before close.
					_delete(temporaryPath.toFile());
				}

				@Override
				public List<StaticSiteExportLayout> getStaticSiteExportLayouts() {
					return staticSiteExportLayouts;
				}

				@Override
				public StaticSiteExportReport getStaticSiteExportReport() {
					return staticSiteExportReport;
				}

				@Override
				public List<StaticSiteExportResource> getStaticSiteExportResources() {
					return staticSiteExportResources;
				}

			};
		}
		catch (IOException ioException) {
			// Also reached when a resource URL is malformed, because MalformedURLException is an
			// IOException.
			throw new PortalException(ioException);
		}
	}

	@Activate
	@Modified
	protected void activate(Map<Object, Object> properties) {
		// Runs on activation and on each configuration change; an unset portalURL takes the
		// interface default.
		_portalURL = ConfigurableUtil.createConfigurable(StaticSiteExporterConfiguration.class, properties).portalURL();
	}

	/**
	 * Deletes depth-first, because a directory must be empty before it can be removed. listFiles
	 * gives null for a plain file, which ends the recursion.
	 */
	private static void _delete(File file) {
		File[] files = file.listFiles();

		if (files != null) {
			for (File childFile : files) {
				_delete(childFile);
			}
		}

		file.delete();
	}

	@Reference
	private GroupLocalService _groupLocalService;

	@Reference
	private LayoutLocalService _layoutLocalService;

	private volatile String _portalURL;

}
