package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
	public enum DamageCause {
		ENTITY_ATTACK, PROJECTILE
	}

	/**
	 * No damage amount here, unlike Bukkit.
	 */
	private final DamageCause cause;

	public EntityDamageEvent(Entity damagee, DamageCause cause) {
		super(damagee);
		this.cause = cause;
	}

	public DamageCause getCause() { return cause; }
}
