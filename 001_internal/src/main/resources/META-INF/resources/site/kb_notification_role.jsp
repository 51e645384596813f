<%@ page import="com.liferay.knowledge.base.configuration.KBGroupNotificationRoleConfiguration, com.liferay.portal.kernel.model.Role, java.util.List" %>

<%
KBGroupNotificationRoleConfiguration kbGroupNotificationRoleConfiguration = (KBGroupNotificationRoleConfiguration)request.getAttribute(KBGroupNotificationRoleConfiguration.class.getName());

long[] roleIds = new long[0];

if ((kbGroupNotificationRoleConfiguration != null) && (kbGroupNotificationRoleConfiguration.roleIds() != null)) {
	roleIds = kbGroupNotificationRoleConfiguration.roleIds();
}

for (Role role : (List<Role>)request.getAttribute("groupRoles")) {
	boolean checked = false;

	for (long roleId : roleIds) {
		checked |= (roleId == role.getRoleId());
	}
%>

	<label><input <%= checked ? "checked" : "" %> name="roleIds" type="checkbox" value="<%= role.getRoleId() %>" /> <%= role.getName() %></label><br />

<%
}
%>
