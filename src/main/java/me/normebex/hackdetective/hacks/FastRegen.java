/*
 * Flags health regained sooner after the previous regain than Numbers.REGEN_MAX allows. Regain
 * from magic, the regeneration effect and custom reasons is left out.
 */
package me.normebex.hackdetective.hacks;

import java.util.concurrent.TimeUnit;

import me.normebex.hackdetective.Hack;
import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.Numbers;
import me.normebex.hackdetective.Util;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.potion.PotionEffectType;

public class FastRegen implements Listener {
	@EventHandler
	public void onPlayerFastRegen(EntityRegainHealthEvent e) {
		if (e.getEntity() instanceof Player) {
			Hack hack = Main.fastRegen;
			Player p = (Player)e.getEntity();
			
			long tDifference; //Time since the last regeneration
			long tNow = System.nanoTime(); //Time right now in nanoseconds

			if (hack.isEnabled()) {
				// A last-regen time of zero skips the check, so such a regain only sets the
				// timestamp below.
				if (Util.getLastRegen(p) != 0) {
					if (e.getRegainReason() != EntityRegainHealthEvent.RegainReason.MAGIC_REGEN && e.getRegainReason() != EntityRegainHealthEvent.RegainReason.MAGIC) {
						if (!p.hasPotionEffect(PotionEffectType.REGENERATION)) {
							if (e.getRegainReason() != EntityRegainHealthEvent.RegainReason.CUSTOM) {
								tDifference = tNow - Util.getLastRegen(p);

								if (tDifference < Numbers.REGEN_MAX()){


									if (hack.doesNotify()) {
										// The convert call truncates to whole milliseconds before
										// the double cast, so 1,500,000 ns shows as 1.0ms.
										Main.sendWarning(p, "regenerate " + ChatColor.DARK_GRAY +  (p.getHealth() - Util.getLastHealth(p)) 
												+ ChatColor.DARK_PURPLE + " heart(s) in " + ChatColor.DARK_GRAY + 
												(double) TimeUnit.MILLISECONDS.convert(tNow-Util.getLastRegen(p), TimeUnit.NANOSECONDS) 
												+ ChatColor.DARK_PURPLE + "ms");
									}

									if (hack.cancel()) {
										e.setCancelled(true);
									}

								}
								else {
									// Health is recorded only after a regain that was not too
									// fast, so the warning reports the health gained since the
									// last normal regain.
									Util.setLastHealth(p);
								}
							}
						}
					}
				}

				// While the check is enabled, every regain resets the timestamp, including those
				// with excluded reasons and flagged, cancelled ones.
				Util.setLastRegen(p, System.nanoTime());
				
			}
		}
	}
}
