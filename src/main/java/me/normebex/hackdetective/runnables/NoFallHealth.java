/*
 * Stores a player's health in NoFall.health[0] on the first run, then cancels itself. It writes at
 * most once, even when scheduled to repeat.
 */
package me.normebex.hackdetective.runnables;

import me.normebex.hackdetective.hacks.NoFall;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class NoFallHealth extends BukkitRunnable {

	int times = 0;
	private Player player;

	public NoFallHealth(Player player) {
		this.player = player;
	}

	@Override
	public void run() {
		times = times + 1;
		// Only the first run counts; cancel() stops any further scheduled runs.
		if (times == 1) {
			NoFall.health[0] = player.getHealth();
			cancel();
		}
	}

}
