/*
 * Filters interact events down to right-clicks while holding a bow, but the innermost branch has
 * no statements, so events pass through unchanged.
 */
package me.normebex.hackdetective.hacks;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class BowAimbot implements Listener {
	@EventHandler(ignoreCancelled = true)
	public void onPlayerBowAimBot(PlayerInteractEvent event) {
		if (event.getAction().name().contains("RIGHT")) {
			if (event.getItem() != null) {
				if (event.getMaterial().equals(Material.BOW)) {
				}
			}
		}
	}
}
