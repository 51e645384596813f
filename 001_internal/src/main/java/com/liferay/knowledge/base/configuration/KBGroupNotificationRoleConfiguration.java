package com.liferay.knowledge.base.configuration;

import aQute.bnd.annotation.metatype.Meta;

@Meta.OCD(
	id = "com.liferay.knowledge.base.configuration.KBGroupNotificationRoleConfiguration"
)
public interface KBGroupNotificationRoleConfiguration {

	// The site roles that get the site's knowledge base notifications

	@Meta.AD(required = false)
	public long[] roleIds();

}
