<%@ page import="com.liferay.portal.kernel.servlet.SessionErrors, com.liferay.site.memberships.web.internal.configuration.SiteMembershipsEditorConfiguration, com.liferay.site.memberships.web.internal.display.context.util.SiteMembershipsRequestHelper, com.liferay.site.memberships.web.internal.settings.SiteMembershipsPortletInstanceSettings" %>

<%
SiteMembershipsEditorConfiguration siteMembershipsEditorConfiguration = (SiteMembershipsEditorConfiguration)request.getAttribute(SiteMembershipsEditorConfiguration.class.getName());
SiteMembershipsPortletInstanceSettings siteMembershipsPortletInstanceSettings = new SiteMembershipsRequestHelper(request).getSiteMembershipsPortletInstanceSettings();
%>

<p><%= SessionErrors.contains(request, "invalid-pagination-steps") ? "Pagination steps must be numbers above zero, each after one space." : "" %></p>

<form method="post">
	<p>Default display style: <%= siteMembershipsEditorConfiguration.defaultDisplayStyle() %></p>

<%
for (String displayStyle : new String[] {"List", "Icon", "Descriptive", "Default"}) {
%>

	<label><%= displayStyle %> <input name="preferences--paginationSteps<%= displayStyle %>--" value="<%= siteMembershipsPortletInstanceSettings.getPaginationSteps(displayStyle.toLowerCase()) %>" /></label><br />

<%
}
%>

	<button type="submit">Save</button>
</form>
