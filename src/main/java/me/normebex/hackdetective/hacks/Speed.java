/*
 * Flags players whose block position has moved too far from the location Util.getLastLoc holds for
 * them. The check skips moves that stay inside one block, and players with Speed, in creative,
 * just teleported or flying. The distance is taken from block coordinates only. SpeedCheck
 * refreshes that stored location and clears Util.justTeleported, so the distance counts movement
 * since that task last ran. Above 10 blocks, the Hack settings decide whether the player is sent
 * back and whether a warning goes out.
 */
package me.normebex.hackdetective.hacks;

import me.normebex.hackdetective.Hack;
import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.Util;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

/**
 * Flags a walk that covers more than 10 blocks, measured as X plus Z difference from the location
 * Util.getLastLoc holds for the player.
 */
public class Speed implements Listener {
	@EventHandler
	public void onPlayerSprint(PlayerMoveEvent event) {
		Hack hack = Main.speed;
		Player player = event.getPlayer();
		Location lastLoc = Util.getLastLoc(player);
		Location loc = player.getLocation();
		// Comparing blocks rather than locations lets head turns and small steps inside one block
		// skip all the work below.
		if (hack.isEnabled() && !event.getTo().getBlock().equals(event.getFrom().getBlock())) {
			if (!player.hasPotionEffect(PotionEffectType.SPEED)) {
				if (player.getGameMode() != GameMode.CREATIVE) {
					if (!Util.justTeleported(player)) {
						if (!player.isFlying()) {
							// distance is the absolute X difference plus the absolute Z difference in blocks
							int lastXMinusX = lastLoc.getBlockX() - loc.getBlockX();
							int xMinusLastX = loc.getBlockX() - lastLoc.getBlockX();
							int lastZMinusZ = lastLoc.getBlockZ() - loc.getBlockZ();
							int zMinusLastZ = loc.getBlockZ() - lastLoc.getBlockZ();
							int distance = 0;
							// Each pair of opposite differences keeps the positive one, which is
							// the absolute value. Example: last X 5, now 2, so lastXMinusX=3 is
							// kept; last Z 0, now 9, so zMinusLastZ=9 is kept; the distance is 12.
							if (lastXMinusX > xMinusLastX) {
								if (lastZMinusZ > zMinusLastZ) {
									distance = lastZMinusZ + lastXMinusX;
								} else {
									distance = zMinusLastZ + lastXMinusX;
								}
							} else {
								if (lastZMinusZ > zMinusLastZ) {
									distance = lastZMinusZ + xMinusLastX;
								} else {
									distance = zMinusLastZ + xMinusLastX;
								}
							}
							// The test is strictly greater, so a distance of exactly 10 is not
							// flagged.
							if (distance > 10) {
								if (hack.cancel()) {
									// The player goes back to the stored baseline, not to the
									// event's from location.
									player.teleport(lastLoc);
								}
								if (hack.doesNotify()) {
									Main.sendWarning(player, "move " + distance + " blocks " + ChatColor.DARK_GRAY + "in " + ChatColor.DARK_PURPLE + "1 second");
								}
							}
						}
					}
				}
			}
		}
	}
}
