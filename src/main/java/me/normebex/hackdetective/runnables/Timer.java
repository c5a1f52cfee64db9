/*
 * Each run empties Util.cantBreak and Util.ignoreFall, so every entry lasts until the next run.
 */
package me.normebex.hackdetective.runnables;

import me.normebex.hackdetective.Util;

import org.bukkit.scheduler.BukkitRunnable;

public class Timer extends BukkitRunnable{

	@Override
	public void run() {
		Util.cantBreak.clear();
		Util.ignoreFall.clear();
	}

}
