package org.bukkit;

/**
 * Lacks Bukkit's ADVENTURE mode.
 */
public enum GameMode {
	SURVIVAL, CREATIVE
}
