/*
 * Computes the X difference between a move's from and to locations and keeps it only in a local
 * variable.
 */
package me.normebex.hackdetective.hacks;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Teleport implements Listener {

	@EventHandler
	public void onPlayerTeleport(PlayerMoveEvent event) {
		// != compares Location references, not coordinates.
		if (event.getTo() != event.getFrom()) {
			Player player = event.getPlayer();
			Location from = event.getFrom();
			Location to = event.getTo();
			double xDifference = to.getX() - from.getX();
		}
	}
}
