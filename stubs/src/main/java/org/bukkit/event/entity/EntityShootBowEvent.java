package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityShootBowEvent extends EntityEvent {
	private final float force;

	public EntityShootBowEvent(Entity shooter, float force) {
		super(shooter);
		this.force = force;
	}

	public float getForce() { return force; }
}
