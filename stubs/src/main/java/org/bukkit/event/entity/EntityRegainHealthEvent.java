package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityRegainHealthEvent extends EntityEvent {
	public enum RegainReason {
		REGEN, SATIATED, EATING, MAGIC, MAGIC_REGEN, CUSTOM
	}

	/**
	 * Carries no amount, unlike Bukkit's getAmount.
	 */
	private final RegainReason reason;

	public EntityRegainHealthEvent(Entity entity, RegainReason reason) {
		super(entity);
		this.reason = reason;
	}

	public RegainReason getRegainReason() { return reason; }
}
