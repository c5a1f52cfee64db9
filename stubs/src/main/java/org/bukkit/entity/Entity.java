package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Entity {
	public abstract EntityType getType();

	public abstract Location getLocation();
}
