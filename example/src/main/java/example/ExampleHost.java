// Plays the host portal on an embedded Tomcat: its data, its services, the components and the requests to them

package example;

import com.liferay.portal.configuration.metatype.bnd.util.ConfigurableUtil;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.language.Language;
import com.liferay.portal.kernel.model.*;
import com.liferay.portal.kernel.module.configuration.*;
import com.liferay.portal.kernel.service.*;
import com.liferay.portal.kernel.servlet.SessionErrors;
import com.liferay.site.admin.web.internal.servlet.taglib.ui.KBNotificationRolesSitesNavigatorEntry;
import com.liferay.site.admin.web.internal.util.SiteSettingsUtil;
import com.liferay.site.memberships.web.internal.configuration.SiteMembershipsConfigurationAction;
import com.liferay.site.memberships.web.internal.display.context.util.SiteMembershipsRequestHelper;
import com.liferay.site.staticexport.*;
import com.liferay.site.staticexport.internal.StaticSiteExporterImpl;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.stream.Collectors;

import javax.servlet.ServletException;
import javax.servlet.http.*;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

import org.springframework.mock.web.portlet.*;

public class ExampleHost extends HttpServlet {

	/**
	 * Uses the port from the system property port, or 8080 if it is unset, and blocks until the
	 * server shuts down.
	 */
	public static void main(String[] args) throws Exception {
		start(Integer.getInteger("port", 8080)).getServer().await();
	}

	/**
	 * Starts the server, wires the three components to in-memory services and returns the started
	 * Tomcat. Passing 0 lets the system choose a free port, as the test does.
	 */
	public static Tomcat start(int port) throws Exception {
		Tomcat tomcat = new Tomcat();

		tomcat.setPort(port);
		// Binds the connector to the loopback address only.
		tomcat.getConnector().setProperty("address", "localhost");

		// The root context serves pages, the two static files and /static-export. The other two
		// serve their modules' JSP folders, and index 2 is the site-settings context.
		List<Context> contexts = List.of(
			tomcat.addContext("", null), _addWebContext(tomcat, "/site-memberships", "002_internal"),
			_addWebContext(tomcat, "/site-settings", "001_internal"));

		tomcat.start();

		// Each context maps / to its own ExampleHost, so every request reaches service, and all
		// instances share the static components and data.
		for (Context context : contexts) {
			Tomcat.addServlet(context, "host", new ExampleHost());
			context.addServletMappingDecoded("/", "host");
		}

		// Returns only roles of the requested type, so a look-up by type 2 leaves out the
		// Administrator role, whose type is 1.
		RoleLocalService roleLocalService = type -> _ROLES.stream().filter(
			role -> role.getType() == type).collect(Collectors.toList());
		ConfigurationProvider configurationProvider = ExampleHost::_getGroupConfiguration;
		// A key missing from the bundle makes getString throw MissingResourceException.
		Language language = ResourceBundle::getString;

		_start(_kbNotificationRolesSitesNavigatorEntry, Map.of(), roleLocalService, configurationProvider, language);
		// Gives the navigator entry the site-settings context, whose folder holds the JSP files of
		// module 001.
		_kbNotificationRolesSitesNavigatorEntry.setServletContext(contexts.get(2).getServletContext());

		_start(_siteMembershipsConfigurationAction, Map.of());

		// An unknown group ID throws PortalException. export asks for the group before any
		// layouts, so the layout look-up below never gets an unknown ID from export.
		GroupLocalService groupLocalService = groupId -> Optional.ofNullable(
			_getSite(groupId)).orElseThrow(() -> new PortalException("No site with the primary key " + groupId));
		// Private layouts are always empty; an unknown group ID would fail on null here.
		LayoutLocalService layoutLocalService = (groupId, privateLayout) -> privateLayout ? List.of() :
			_getSite(groupId).layouts();

		// The portal URL uses the bound port, which is known only after start, so the exporter
		// fetches pages from this same server.
		_start(
			_staticSiteExporter, Map.of("portalURL", "http://localhost:" + tomcat.getConnector().getLocalPort()),
			groupLocalService, layoutLocalService);

		return tomcat;
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		// The URI includes the context path, so /site-memberships/configuration arrives through
		// the /site-memberships context.
		String uri = request.getRequestURI();

		// Every request carries the same layout, the alpha site's second page, and the site
		// memberships portlet ID; the request helper reads both from these attributes.
		request.setAttribute("LAYOUT", _SITES.get(0).layouts().get(1));
		request.setAttribute("PORTLET_ID", _SITE_MEMBERSHIPS_PORTLET_NAME);
		response.setContentType("text/html;charset=UTF-8");

		try {
			PrintWriter printWriter = response.getWriter();

			if (uri.equals("/site-settings")) {
				// A missing or non-numeric groupId throws NumberFormatException, which ends as a
				// ServletException.
				ExampleSite site = _getSite(Long.parseLong(request.getParameter("groupId")));

				if (site == null) {
					response.sendError(HttpServletResponse.SC_NOT_FOUND);

					return;
				}

				request.setAttribute("site.liveGroup", site);

				// The method reference acts as the LayoutSet, so isLayoutSetPrototypeLinkEnabled
				// answers with the site's templateLinkEnabled flag.
				printWriter.println(
					"<p>Template link enabled: " +
						SiteSettingsUtil.isLayoutSetPrototypeEnabled(site::templateLinkEnabled) + "</p><h2>" +
							_kbNotificationRolesSitesNavigatorEntry.getLabel(request.getLocale()) + "</h2>");

				_kbNotificationRolesSitesNavigatorEntry.include(request, response);
			}
			else if (uri.equals("/site-memberships/configuration")) {
				if (request.getMethod().equals("POST")) {
					// Turns a POST into a portlet action request that carries the servlet request,
					// the form parameters and portletResource. The base action uses
					// portletResource to locate the preferences it writes.
					MockActionRequest mockActionRequest = new MockActionRequest();

					mockActionRequest.setAttribute(HttpServletRequest.class.getName(), request);
					mockActionRequest.setParameters(request.getParameterMap());
					mockActionRequest.setParameter("portletResource", _SITE_MEMBERSHIPS_PORTLET_NAME);

					_siteMembershipsConfigurationAction.processAction(
						new MockPortletConfig(), mockActionRequest, new MockActionResponse());
				}

				// Both GET and POST render the form at the end, so a save shows its errors and the
				// stored values at once.
				_siteMembershipsConfigurationAction.include(new MockPortletConfig(), request, response);

				// Errors from this POST are cleared after rendering, so they do not show up on a
				// later request.
				SessionErrors.clear(request);
			}
			else if (uri.equals("/site-memberships")) {
				MockRenderRequest mockRenderRequest = new MockRenderRequest();

				mockRenderRequest.setAttribute(HttpServletRequest.class.getName(), request);

				SiteMembershipsRequestHelper.setPaginationSteps(mockRenderRequest, request.getParameter("displayStyle"));

				// Both values are read back from the servlet request's attributes; a missing one
				// prints as null.
				printWriter.println(
					"pageDeltaValues: " + Arrays.toString((int[])request.getAttribute("pageDeltaValues")) +
						"<br />pageDefaultDeltaValue: " + request.getAttribute("pageDefaultDeltaValue"));
			}
			else if (uri.equals("/static-export")) {
				// The locales keep their request order, and duplicates are dropped; a missing
				// locales parameter throws. try-with-resources closes the export after the listing
				// and deletes its temporary files, so file sizes must be read inside the block.
				try (StaticSiteExport staticSiteExport = _staticSiteExporter.export(
						Long.parseLong(request.getParameter("groupId")),
						Arrays.stream(
							request.getParameter("locales").split(",")
						).map(
							Locale::forLanguageTag
						).collect(
							Collectors.toCollection(LinkedHashSet::new)
						))) {

					response.setContentType("text/plain;charset=UTF-8");

					// Each entry prints a header line with its path and HTML length, followed by
					// the HTML itself.
					staticSiteExport.getStaticSiteExportLayouts().forEach(
						staticSiteExportLayout -> staticSiteExportLayout.getStaticSiteExportEntries().forEach(
							staticSiteExportEntry -> printWriter.println(
								"entry " + staticSiteExportEntry.getPath() + " " +
									staticSiteExportEntry.getHTML().length() + "\n" + staticSiteExportEntry.getHTML())));
					staticSiteExport.getStaticSiteExportResources().forEach(
						staticSiteExportResource -> printWriter.println(
							"resource " + staticSiteExportResource.getPath() + " " +
								staticSiteExportResource.getFile().length()));
					staticSiteExport.getStaticSiteExportReport().getMessages().forEach(
						message -> printWriter.println("failed " + message));
				}
				catch (PortalException portalException) {
					// An unknown group ends as a 404 carrying the exception's message.
					response.sendError(HttpServletResponse.SC_NOT_FOUND, portalException.getMessage());
				}
			}
			else if (uri.equals("/main.css")) {
				// Every rendered page links this stylesheet and the logo below, so an export
				// downloads both as resources.
				response.setContentType("text/css");
				printWriter.print("h1 { color: teal; }");
			}
			else if (uri.equals("/logo.svg")) {
				response.setContentType("image/svg+xml");
				printWriter.print("<svg xmlns=\"http://www.w3.org/2000/svg\"><circle r=\"9\" /></svg>");
			}
			else {
				_renderPage(uri, response);
			}
		}
		catch (Exception exception) {
			throw new ServletException(exception);
		}
	}

	/**
	 * Looks for the module folder under the working directory, and otherwise one level up, so the
	 * host runs from the repository root or from the example folder. Turning off the root redirect
	 * serves /site-settings?groupId=1 directly instead of redirecting to /site-settings/. The
	 * parent class loader lets the JSPs load the host's classes.
	 */
	private static Context _addWebContext(Tomcat tomcat, String path, String module) {
		String directory = module + "/src/main/resources/META-INF/resources";

		Context context = tomcat.addWebapp(
			path, new File(new File(directory).exists() ? directory : "../" + directory).getAbsolutePath());

		context.setMapperContextRootRedirectEnabled(false);
		context.setParentClassLoader(ExampleHost.class.getClassLoader());

		return context;
	}

	/**
	 * A site with a null configuration throws ConfigurationException, an empty map yields the
	 * interface defaults, and an unknown group ID fails with a NullPointerException.
	 */
	private static <T> T _getGroupConfiguration(Class<T> clazz, long groupId) throws ConfigurationException {
		Map<String, Object> configuration = _getSite(groupId).configuration();

		if (configuration == null) {
			throw new ConfigurationException();
		}

		return ConfigurableUtil.createConfigurable(clazz, configuration);
	}

	/**
	 * Returns null for an unknown ID.
	 */
	private static ExampleSite _getSite(long groupId) {
		return _SITES.stream().filter(site -> site.getGroupId() == groupId).findFirst().orElse(null);
	}

	/**
	 * For site /beta, page /news and ru-RU, this gives /ru-RU/web/beta/news, the same shape the
	 * exporter builds after the portal URL.
	 */
	private static String _getURL(ExampleSite site, Layout layout, Locale locale) {
		return "/" + locale.toLanguageTag() + "/web" + site.getFriendlyURL() + layout.getFriendlyURL(locale);
	}

	private static void _renderPage(String uri, HttpServletResponse response) throws Exception {
		// The first path segment is taken as the locale: /de-DE/web/beta/news gives de-DE.
		Locale locale = Locale.forLanguageTag(uri.substring(1).split("/")[0]);

		for (ExampleSite site : _SITES) {
			for (Layout layout : site.layouts()) {
				// A page with no name in that locale is not rendered. Pages have no de-DE names,
				// so such requests fall through to 404, and the exporter reports them as failed.
				if (uri.equals(_getURL(site, layout, locale)) && (layout.getName(locale) != null)) {
					// Each page links the stylesheet and logo with root-relative URLs, then links
					// every other page of the same site in the same locale.
					StringBuilder sb = new StringBuilder(
						"<html><head><link href=\"/main.css\" rel=\"stylesheet\" /></head><body><h1>" +
							layout.getName(locale) + "</h1><img src=\"/logo.svg\" />");

					for (Layout siteLayout : site.layouts()) {
						if (siteLayout != layout) {
							sb.append(
								" <a href=\"" + _getURL(site, siteLayout, locale) + "\">" + siteLayout.getName(locale) +
									"</a>");
						}
					}

					response.getWriter().print(sb.append("</body></html>"));

					return;
				}
			}
		}

		response.sendError(HttpServletResponse.SC_NOT_FOUND);
	}

	/**
	 * Stands in for the container. Each service is assigned to every field declared on the
	 * component's own class whose type it is an instance of, and the last fitting service wins.
	 * Then each declared method named activate is called with the properties. Superclass fields
	 * are not filled.
	 */
	private static void _start(Object component, Map<String, Object> properties, Object... services)
		throws ReflectiveOperationException {

		for (Field field : component.getClass().getDeclaredFields()) {
			for (Object service : services) {
				if (field.getType().isInstance(service)) {
					field.setAccessible(true);
					field.set(component, service);
				}
			}
		}

		for (Method method : component.getClass().getDeclaredMethods()) {
			if (method.getName().equals("activate")) {
				method.setAccessible(true);
				method.invoke(component, properties);
			}
		}
	}

	/**
	 * Two roles have type 2 and one has type 1, so a look-up by type 2 returns two roles.
	 */
	private static final List<Role> _ROLES = List.of(
		new ExampleRole(1, "Administrator", 1), new ExampleRole(2, "Site Member", 2),
		new ExampleRole(3, "Site Content Reviewer", 2));

	private static final String _SITE_MEMBERSHIPS_PORTLET_NAME =
		"com_liferay_site_memberships_web_portlet_SiteMembershipsPortlet";

	// The third site's configuration cannot be read: its look-up fails

	private static final List<ExampleSite> _SITES = List.of(
		new ExampleSite(
			1, "/alpha", true, Map.of("roleIds", new long[] {3}),
			List.of(new ExamplePage(11, "/home", "Home", "Главная"), new ExamplePage(12, "/members", "Members", "Участники"))),
		new ExampleSite(
			2, "/beta", false, Map.of(),
			List.of(new ExamplePage(21, "/home", "Home", "Главная"), new ExamplePage(22, "/news", "News", "Новости"))),
		new ExampleSite(3, "/gamma", false, null, List.of()));

	/**
	 * One instance of each component is shared by all servlets and all requests.
	 */
	private static final KBNotificationRolesSitesNavigatorEntry _kbNotificationRolesSitesNavigatorEntry =
		new KBNotificationRolesSitesNavigatorEntry();
	private static final SiteMembershipsConfigurationAction _siteMembershipsConfigurationAction =
		new SiteMembershipsConfigurationAction();
	private static final StaticSiteExporter _staticSiteExporter = new StaticSiteExporterImpl();

	/**
	 * The record components are named like the interface getters, so their accessors implement
	 * Layout; getPlid comes from the first component.
	 */
	private record ExamplePage(long getPlid, String friendlyURL, String englishName, String russianName)
		implements Layout {

		@Override
		public String getFriendlyURL(Locale locale) {
			return friendlyURL;
		}

		@Override
		public String getName(Locale locale) {
			// Gives null for any locale other than en-US and ru-RU, which is how a page lacks a
			// name in a locale.
			return Map.of("en-US", englishName, "ru-RU", russianName).get(locale.toLanguageTag());
		}

	}

	/**
	 * The component names match Role's getters, so the record's accessors implement the interface.
	 */
	private record ExampleRole(long getRoleId, String getName, int getType) implements Role {
	}

	/**
	 * getGroupId and getFriendlyURL implement Group; the other components feed the site-settings
	 * page and the configuration and layout look-ups.
	 */
	private record ExampleSite(
			long getGroupId, String getFriendlyURL, boolean templateLinkEnabled, Map<String, Object> configuration,
			List<Layout> layouts)
		implements Group {
	}

}
