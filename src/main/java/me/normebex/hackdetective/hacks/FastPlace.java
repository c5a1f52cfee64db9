/*
 * Flags a block placement that follows the player's previous one by less than
 * Numbers.FAST_PLACE_MAX nanoseconds, skipping flint and steel.
 */
package me.normebex.hackdetective.hacks;

import me.normebex.hackdetective.Hack;
import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.Numbers;
import me.normebex.hackdetective.Util;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class FastPlace implements Listener {
	@EventHandler
	public static void onPlayerFastPlace(BlockPlaceEvent e) {
		Hack hack = Main.fastPlace;
		Player p = e.getPlayer();

		if (hack.isEnabled()) {
			long lastPlaced = Util.getLastPlaced(p);
			long now = System.nanoTime();

			// The time is stored before the check, so every placement, including flagged and
			// cancelled ones, becomes the reference for the next.
			Util.setLastPlaced(p, now);

			if ((now-lastPlaced) < Numbers.FAST_PLACE_MAX()) {
				if (e.getItemInHand().getType() != Material.FLINT_AND_STEEL) {
					if (hack.cancel()) e.setCancelled(true);
					if (hack.doesNotify()) {
						Main.sendWarning(p, "place " + e.getBlock().getType().name() + ChatColor.DARK_GRAY + " too quickly");
					}
				}
			}
		}
	}
}
