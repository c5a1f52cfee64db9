/*
 * Flags a player standing on top of liquid. The feet block must not be liquid while the block
 * below is. Fall distance must be zero, Util.getLastY must return 0, and Calculations.canStand
 * must accept the liquid block. Depending on the Hack settings, the player is sent back to
 * Util.getLastLoc and warned with that block's type.
 */
package me.normebex.hackdetective.hacks;

import me.normebex.hackdetective.Calculations;
import me.normebex.hackdetective.Hack;
import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.Util;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class WaterWalking implements Listener{
	
	@EventHandler
	public void onPlayerWaterWalk(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		final Hack hack = Main.waterWalking;
		// Applies, while the check is enabled, when the block under the feet is liquid while the feet block is not.
		if (hack.isEnabled() && player.getLocation().subtract(0, 1, 0).getBlock().isLiquid()) {
			if (!player.getLocation().getBlock().isLiquid()) {
				// Together with the last-Y test, this limits the check to a player who is not
				// falling.
				if (player.getFallDistance() == 0) {
					if (Util.getLastY(player) == 0) {
						if (Calculations.canStand(player.getLocation().subtract(0, 1, 0).getBlock())) {
							if (hack.cancel()) {
								// The player returns to the location SpeedCheck last stored.
								player.teleport(Util.getLastLoc(player));
							}
							if (hack.doesNotify()) {
								Main.sendWarning(player, "walk on " + player.getLocation().subtract(0, 1, 0).getBlock().getType().name());
							}
						}
					}
				}
			}
		}
	}

}
