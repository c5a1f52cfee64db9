package org.bukkit.entity;

public enum EntityType {
	PLAYER
}
