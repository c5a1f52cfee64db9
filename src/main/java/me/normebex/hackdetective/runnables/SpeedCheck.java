/*
 * Each run clears Util.justTeleported and records every online player's current location through
 * Util.updateLastLoc.
 */
package me.normebex.hackdetective.runnables;

import me.normebex.hackdetective.Util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SpeedCheck extends BukkitRunnable {

	@Override
	public void run() {
		// Clearing this ends every teleport exemption that Speed honours.
		Util.justTeleported.clear();
		for (Player player : Bukkit.getServer().getOnlinePlayers())
			Util.updateLastLoc(player);
	}	
}
