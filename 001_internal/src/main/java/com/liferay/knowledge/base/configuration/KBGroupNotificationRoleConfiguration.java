package com.liferay.knowledge.base.configuration;

import aQute.bnd.annotation.metatype.Meta;

/**
 * The site roles whose members get the knowledge base notifications of a site.
 */
@Meta.OCD(
	id = "com.liferay.knowledge.base.configuration.KBGroupNotificationRoleConfiguration"
)
public interface KBGroupNotificationRoleConfiguration {

	@Meta.AD(required = false)
	public long[] roleIds();

}
