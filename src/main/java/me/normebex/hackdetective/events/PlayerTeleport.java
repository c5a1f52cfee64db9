/*
 * Marks every teleported player in Util, including teleports made by this plugin itself, such as
 * HighJump's push down and the tp command.
 */
package me.normebex.hackdetective.events;

import me.normebex.hackdetective.Util;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerTeleport implements Listener {
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent e) {
		Player p = e.getPlayer();
		Util.setJustTeleported(p);
	}
}
