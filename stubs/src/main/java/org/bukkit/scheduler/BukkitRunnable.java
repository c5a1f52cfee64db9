// Stand-in for the Minecraft server, not Bukkit: a task that the server runs as it ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long wait, period;
	private boolean cancelled;

	public void runTaskLater(JavaPlugin plugin, long delay) { schedule(delay, 0); }

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) { schedule(delay, period); }

	public void cancel() { cancelled = true; }

	/**
	 * A second schedule runs it twice; Bukkit throws instead.
	 */
	private void schedule(long delay, long period) {
		this.wait = Math.max(1, delay);
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}

	// One tick passes: runs the task when it is due; false once it will not run again.
	public boolean tick() {
		if (!cancelled && --wait <= 0) {
			run();
			wait = period;
		}
		return !cancelled && wait > 0;
	}
}
