package example;

import com.liferay.portal.configuration.metatype.bnd.util.ConfigurableUtil;
import com.liferay.portal.kernel.language.Language;
import com.liferay.portal.kernel.model.Group;
import com.liferay.portal.kernel.model.Layout;
import com.liferay.portal.kernel.model.LayoutSet;
import com.liferay.portal.kernel.model.Role;
import com.liferay.portal.kernel.module.configuration.ConfigurationException;
import com.liferay.portal.kernel.module.configuration.ConfigurationProvider;
import com.liferay.portal.kernel.service.RoleLocalService;
import com.liferay.site.admin.web.internal.servlet.taglib.ui.KBNotificationRolesSitesNavigatorEntry;
import com.liferay.site.admin.web.internal.util.SiteSettingsUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/**
 * Plays the host portal: it holds the host's data, creates the modules' components, sets their references as the
 * host would, and calls them from web requests on an embedded Tomcat at localhost.
 */
public class ExampleHost {

	public static void main(String[] args) throws Exception {
		Tomcat tomcat = new Tomcat();

		tomcat.setBaseDir(Files.createTempDirectory("example-host").toString());
		tomcat.setPort(Integer.getInteger("port", 8080));
		tomcat.getConnector().setProperty("address", "localhost");

		Context siteSettingsContext = _addWebContext(tomcat, "/site-settings", "001_internal");

		tomcat.start();

		RoleLocalService roleLocalService = type -> _ROLES.stream().filter(
			role -> role.getType() == type).collect(Collectors.toList());
		ConfigurationProvider configurationProvider = ExampleHost::_getGroupConfiguration;
		Language language = ResourceBundle::getString;

		KBNotificationRolesSitesNavigatorEntry kbNotificationRolesSitesNavigatorEntry = _start(
			new KBNotificationRolesSitesNavigatorEntry(), Map.of(), roleLocalService, configurationProvider, language);

		kbNotificationRolesSitesNavigatorEntry.setServletContext(siteSettingsContext.getServletContext());

		_addRoute(
			siteSettingsContext, "/",
			(request, response) -> {
				ExampleSite site = _getSite(Long.parseLong(request.getParameter("groupId")));

				if (site == null) {
					response.sendError(HttpServletResponse.SC_NOT_FOUND);

					return;
				}

				LayoutSet publicLayoutSet = site::templateLinkEnabled;

				request.setAttribute("site.liveGroup", site);

				response.getWriter().println(
					"<h1>Site " + site.getFriendlyURL() + "</h1><p>Site template link enabled: " +
						SiteSettingsUtil.isLayoutSetPrototypeEnabled(publicLayoutSet) + "</p><h2>" +
							kbNotificationRolesSitesNavigatorEntry.getLabel(request.getLocale()) + "</h2>");

				kbNotificationRolesSitesNavigatorEntry.include(request, response);
			});

		tomcat.getServer().await();
	}

	private static Context _addWebContext(Tomcat tomcat, String path, String module) {
		Context context = tomcat.addWebapp(
			path, new File(module, "src/main/resources/META-INF/resources").getAbsolutePath());

		context.setMapperContextRootRedirectEnabled(false);
		context.setParentClassLoader(ExampleHost.class.getClassLoader());

		return context;
	}

	private static void _addRoute(Context context, String pattern, Route route) {
		String name = context.getPath() + pattern;

		Tomcat.addServlet(
			context, name,
			new HttpServlet() {

				@Override
				protected void service(HttpServletRequest request, HttpServletResponse response)
					throws ServletException {

					try {
						response.setContentType("text/html;charset=UTF-8");

						route.handle(request, response);
					}
					catch (Exception exception) {
						throw new ServletException(exception);
					}
				}

			});

		context.addServletMappingDecoded(pattern, name);
	}

	private static <T> T _getGroupConfiguration(Class<T> clazz, long groupId) throws ConfigurationException {
		ExampleSite site = _getSite(groupId);

		if (site == null) {
			throw new ConfigurationException();
		}

		return ConfigurableUtil.createConfigurable(clazz, site.configuration());
	}

	private static ExampleSite _getSite(long groupId) {
		return _SITES.stream().filter(site -> site.getGroupId() == groupId).findFirst().orElse(null);
	}

	/**
	 * Sets the component's references by their types and calls its activate method, as the host does.
	 */
	private static <T> T _start(T component, Map<String, Object> properties, Object... services)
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

		return component;
	}

	private static final List<Role> _ROLES = List.of(
		new ExampleRole(1, "Administrator", 1), new ExampleRole(2, "User", 1),
		new ExampleRole(3, "Site Administrator", 2), new ExampleRole(4, "Site Member", 2),
		new ExampleRole(5, "Site Content Reviewer", 2));

	private static final List<ExampleSite> _SITES = List.of(
		new ExampleSite(
			1, "/alpha", true, Map.of("roleIds", new long[] {5}),
			List.of(
				new ExamplePage(11, "/home", "Home", "Главная"), new ExamplePage(12, "/about", "About", "О нас"),
				new ExamplePage(13, "/members", "Members", "Участники"))),
		new ExampleSite(
			2, "/beta", false, Map.of(),
			List.of(new ExamplePage(21, "/home", "Home", "Главная"), new ExamplePage(22, "/news", "News", "Новости"))));

	private interface Route {

		public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception;

	}

	private record ExamplePage(long getPlid, String friendlyURL, String englishName, String russianName)
		implements Layout {

		@Override
		public String getFriendlyURL(Locale locale) {
			return friendlyURL;
		}

		@Override
		public String getName(Locale locale) {
			return Map.of("en-US", englishName, "ru-RU", russianName).get(locale.toLanguageTag());
		}

	}

	private record ExampleRole(long getRoleId, String getName, int getType) implements Role {
	}

	private record ExampleSite(
			long getGroupId, String getFriendlyURL, boolean templateLinkEnabled, Map<String, Object> configuration,
			List<Layout> layouts)
		implements Group {
	}

}
