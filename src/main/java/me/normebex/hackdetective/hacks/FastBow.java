/*
 * Flags bow shots released too soon after the right-click that began drawing. The click handler
 * stores that time in Util, and the shoot handler compares the gap with Numbers.FAST_BOW_MAX.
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
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class FastBow implements Listener {
	@EventHandler
	public static void onPlayerClick(PlayerInteractEvent e) {
		
		// Action names containing RIGHT cover both right-clicking air and right-clicking a block.
		if (e.getAction().name().contains("RIGHT")) {
			if (e.getMaterial() == Material.BOW) {
				Util.setLastBowClick(e.getPlayer(), System.nanoTime());
			}
		}
		
	}
	@EventHandler
	public static void onPlayerFastBow(EntityShootBowEvent e) {
		if (e.getEntity() instanceof Player) {
			Hack hack = Main.fastBow;
			Player p = (Player)e.getEntity();
			
			if (hack.isEnabled() && System.nanoTime() - Util.getLastBowClick(p) < Numbers.FAST_BOW_MAX()) {
				
				// Only full-strength shots, with force exactly 1.0, are flagged. A quick release
				// gives a weaker arrow, which is let through.
				if (e.getForce() == 1.0f) {
					if (hack.cancel()) {
						e.setCancelled(true);
					}
					if (hack.doesNotify()) {
						Main.sendWarning(p, "fire an arrow " + ChatColor.DARK_GRAY + "too quickly");
					}
				}
			}
		}
	}
}
