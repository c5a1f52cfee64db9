/*
 * Flags a player's melee hit when their last arm swing, recorded by the Animation listener, is
 * older than Numbers.NOSWINGFIGHT_MAX.
 */
package me.normebex.hackdetective.hacks;

import me.normebex.hackdetective.Hack;
import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.Numbers;
import me.normebex.hackdetective.Util;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class NoSwing implements Listener {
	@EventHandler(ignoreCancelled = true)
	public void onPlayerDamage(EntityDamageByEntityEvent e) {
		Hack hack = Main.noswing;
		
		if (e.getDamager() instanceof Player) {
			Player p = (Player)e.getDamager();
			
			if (hack.isEnabled()) {
				long lastAnimated = Util.getLastAnimated(p);
				long now = System.nanoTime();

				// A swing time of zero is skipped, so a player with no recorded swing is not
				// flagged. Only damage with cause ENTITY_ATTACK counts.
				if (lastAnimated != 0 && (now-lastAnimated) > Numbers.NOSWINGFIGHT_MAX() ) {
					if (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
						// Cancelling stops the hit from dealing damage, and the warning names the
						// target's entity type.
						if (hack.cancel()) e.setCancelled(true);
						if (hack.doesNotify()) {
							Main.sendWarning(p, "damage a " + e.getEntity().getType().name() + ChatColor.DARK_GRAY + " without swinging");
						}
					}
				}
			}
		}
	}
}
