/*
 * Starts the example host once on a free port and checks each feature over real HTTP: the
 * configuration form, saving and reading pagination steps, the site settings page and the static
 * export. All tests share one server and its stored preferences, so what one test saves can be
 * seen by another.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import com.liferay.site.admin.web.internal.util.SiteSettingsUtil;

import java.io.*;
import java.net.URI;
import java.net.http.*;

import org.junit.jupiter.api.*;

public class ExampleHostTest {

	@BeforeAll
	public static void setUpClass() throws Exception {
		// Port 0 lets the system choose; the real port is read back after start.
		_port = ExampleHost.start(0).getConnector().getLocalPort();
	}

	@Test
	public void testConfigurationScreen() throws Exception {
		assertTrue(_request("/site-memberships/configuration", null).contains("Descriptive <input name=\"preferences--paginationStepsDescriptive--\" value=\"5 10 20 \""));
	}

	@Test
	public void testPaginationSteps() throws Exception {
		// Saves the form first, so the reads below see the stored steps.
		_request("/site-memberships/configuration", _FORM);

		// The list steps 10 25 50 are valid, so they are used, and the first one becomes the
		// default.
		assertTrue(_request("/site-memberships?displayStyle=list", null).contains("[10, 25, 50]<br />pageDefaultDeltaValue: 10"));

		// Saved steps that are not numbers, are zero or have two spaces in a row fall back to the built-in ones

		for (String displayStyle : new String[] {"icon", "descriptive", "default"}) {
			assertTrue(
				_request("/site-memberships?displayStyle=" + displayStyle, null).contains(
					"[5, 10, 20]<br />pageDefaultDeltaValue: 5"));
		}
	}

	@Test
	public void testSaveConfiguration() throws Exception {
		// The error message is shown, yet the valid list value is still stored and shown in the
		// form.
		assertTrue(_request("/site-memberships/configuration", _FORM).matches("(?s).*<p>Pagination steps must.*value=\"10 25 50\".*"));
	}

	@Test
	public void testSiteSettings() throws Exception {
		String page = _request("/site-settings?groupId=1", null);

		assertTrue(page.contains("true</p><h2>Knowledge Base Notifications</h2>"));
		assertTrue(page.contains("<input  name=\"roleIds\" type=\"checkbox\" value=\"2\" /> Site Member"));
		// Role 3 is checked for site 1 because that site's configuration lists role ID 3.
		assertTrue(page.contains("<input checked name=\"roleIds\" type=\"checkbox\" value=\"3\" />"));
		assertFalse(page.contains("Administrator"));
		assertTrue(_request("/site-settings?groupId=2", null).contains("false</p>"));
		assertTrue(_request("/site-settings?groupId=4", null).startsWith("404"));
		assertFalse(SiteSettingsUtil.isLayoutSetPrototypeEnabled(null));

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		PrintStream printStream = System.err;

		// The failed configuration look-up for site 3 is logged to standard error. The server runs
		// in this JVM, so the stream is captured around the request and then restored.
		System.setErr(new PrintStream(byteArrayOutputStream));

		page = _request("/site-settings?groupId=3", null);

		System.setErr(printStream);

		// With no readable configuration, role 3 is listed unchecked.
		assertTrue(page.contains("<input  name=\"roleIds\" type=\"checkbox\" value=\"3\" />"));
		assertTrue(byteArrayOutputStream.toString().contains("ConfigurationException"));
	}

	@Test
	public void testStaticExport() throws Exception {
		File temporaryDirectory = new File(System.getProperty("java.io.tmpdir"));

		// Counting the temporary folder's entries before and after the request checks that closing
		// the export deleted its directory.
		int count = temporaryDirectory.list().length;

		String listing = _request("/static-export?groupId=2&locales=en-US,ru-RU,de-DE", null);

		assertEquals(count, temporaryDirectory.list().length);
		assertTrue(listing.contains("entry ru-RU/home.html"));
		assertTrue(listing.contains("<img src=\"../resources/logo.svg\"> <a href=\"news.html\">Новости</a>"));
		// The split gives two parts only if the stylesheet is listed exactly once, even though
		// four fetched pages link it.
		assertEquals(2, listing.split("resource resources/main.css").length);
		// de-DE pages have no names, so the host answers 404 and the export reports them as
		// failed.
		assertTrue(listing.contains("failed http://localhost:" + _port + "/de-DE/web/beta/news"));
		assertTrue(_request("/static-export?groupId=4&locales=en-US", null).startsWith("404"));
	}

	/**
	 * Returns the status code and the body as one string, so tests can check startsWith("404"). A
	 * GET also sends the form content type, with an empty body.
	 */
	private static String _request(String path, String form) throws Exception {
		HttpRequest httpRequest = HttpRequest.newBuilder(
			URI.create("http://localhost:" + _port + path)
		).header(
			"Content-Type", "application/x-www-form-urlencoded"
		).method(
			(form == null) ? "GET" : "POST", HttpRequest.BodyPublishers.ofString((form == null) ? "" : form)
		).build();

		HttpResponse<String> httpResponse = HttpClient.newHttpClient().send(
			httpRequest, HttpResponse.BodyHandlers.ofString());

		return httpResponse.statusCode() + " " + httpResponse.body();
	}

	/**
	 * Form encoding turns + into a space. The list steps are 10 25 50, the icon steps are not
	 * numbers, the descriptive steps have two spaces in a row, and the default steps contain zero.
	 */
	private static final String _FORM =
		"preferences--paginationStepsList--=10+25+50&preferences--paginationStepsIcon--=5+x&" +
			"preferences--paginationStepsDescriptive--=5++10&preferences--paginationStepsDefault--=0+10";

	private static int _port;

}
