package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Carries no from or to.
 */
public class PlayerTeleportEvent extends PlayerEvent {
	public PlayerTeleportEvent(Player player) { super(player); }
}
