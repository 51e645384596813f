package com.liferay.site.admin.web.internal.servlet.taglib.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.liferay.knowledge.base.configuration.KBGroupNotificationRoleConfiguration;
import com.liferay.portal.kernel.language.Language;
import com.liferay.portal.kernel.model.Group;
import com.liferay.portal.kernel.model.Role;
import com.liferay.portal.kernel.module.configuration.ConfigurationException;
import com.liferay.portal.kernel.module.configuration.ConfigurationProvider;
import com.liferay.portal.kernel.service.RoleLocalService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.junit.jupiter.MockitoExtension;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

@ExtendWith(MockitoExtension.class)
public class KBNotificationRolesSitesNavigatorEntryTest {

	@Test
	public void testGetLabel() {
		when(_language.get(any(), anyString())).thenAnswer(
			invocation -> invocation.<ResourceBundle>getArgument(0).getString(invocation.getArgument(1)));

		assertEquals("Knowledge Base Notifications", _kbNotificationRolesSitesNavigatorEntry.getLabel(Locale.US));
	}

	@Test
	public void testInclude() throws Exception {
		KBGroupNotificationRoleConfiguration kbGroupNotificationRoleConfiguration = mock(
			KBGroupNotificationRoleConfiguration.class);

		when(
			_configurationProvider.getGroupConfiguration(KBGroupNotificationRoleConfiguration.class, 7L)
		).thenReturn(kbGroupNotificationRoleConfiguration);

		assertSame(
			kbGroupNotificationRoleConfiguration,
			_include().getAttribute(KBGroupNotificationRoleConfiguration.class.getName()));
	}

	@Test
	public void testIncludeWhenTheConfigurationLookupFails() throws Exception {
		when(
			_configurationProvider.getGroupConfiguration(KBGroupNotificationRoleConfiguration.class, 7L)
		).thenThrow(new ConfigurationException());

		PrintStream printStream = System.err;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		System.setErr(new PrintStream(byteArrayOutputStream));

		try {
			assertNull(_include().getAttribute(KBGroupNotificationRoleConfiguration.class.getName()));
		}
		finally {
			System.setErr(printStream);
		}

		assertTrue(byteArrayOutputStream.toString().contains(ConfigurationException.class.getName()));
	}

	private MockHttpServletRequest _include() throws Exception {
		Group group = mock(Group.class);

		when(group.getGroupId()).thenReturn(7L);

		List<Role> roles = List.of(mock(Role.class));

		when(_roleLocalService.getTypeRoles(2)).thenReturn(roles);

		MockHttpServletRequest mockHttpServletRequest = new MockHttpServletRequest();
		MockHttpServletResponse mockHttpServletResponse = new MockHttpServletResponse();

		mockHttpServletRequest.setAttribute("site.liveGroup", group);
		_kbNotificationRolesSitesNavigatorEntry.setServletContext(new MockServletContext());

		_kbNotificationRolesSitesNavigatorEntry.include(mockHttpServletRequest, mockHttpServletResponse);

		assertSame(roles, mockHttpServletRequest.getAttribute("groupRoles"));
		assertEquals("/site/kb_notification_role.jsp", mockHttpServletResponse.getIncludedUrl());

		return mockHttpServletRequest;
	}

	@Mock
	private ConfigurationProvider _configurationProvider;

	@InjectMocks
	private KBNotificationRolesSitesNavigatorEntry _kbNotificationRolesSitesNavigatorEntry;

	@Mock
	private Language _language;

	@Mock
	private RoleLocalService _roleLocalService;

}
