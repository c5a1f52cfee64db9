/*
 * On each move, flags a player whose Util.getLastY value exceeds 2, unless they have jump boost,
 * are in creative, are flying or stand in a liquid block.
 */
package me.normebex.hackdetective.hacks;

import me.normebex.hackdetective.Hack;
import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.Util;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

public class HighJump implements Listener {
	@EventHandler(ignoreCancelled=true)
	public void onPlayerHighJump(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Hack hack = Main.highJump;
		
		if (hack.isEnabled()) {
			// The limit is strict, so a value of exactly 2 passes. A value of 3 warns that the
			// player jumped 3 blocks high.
			if (Util.getLastY(p)>2) {
				if (!p.hasPotionEffect(PotionEffectType.JUMP)) {
					if (p.getGameMode() != GameMode.CREATIVE) {
						if (!p.isFlying()) {
							if (!p.getLocation().getBlock().isLiquid()) {
								// Cancelling moves the player one block down with a teleport
								// rather than cancelling the move event, and PlayerTeleport then
								// records that teleport.
								if (hack.cancel()) p.teleport(p.getLocation().subtract(0, 1, 0));
								if (hack.doesNotify()) {
									Main.sendWarning(p, "jump " + Util.getLastY(p)
											+ ChatColor.DARK_GRAY + " blocks high");
								}
							}
						}
					}
				}
			}
		}
	}
}
