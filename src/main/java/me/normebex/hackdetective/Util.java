/*
 * Holds the per-player state that the checks and repeating tasks share between events. The sets
 * are flags; the maps keep the last location, the last health and nanosecond times of the last
 * swing, bow click, placement and regeneration. The location and health getters store the player's
 * current value on a first read, the time getters give 0 instead, and clearPlayer drops a player
 * from all nine collections.
 */
package me.normebex.hackdetective;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Per-player state of the checks, keyed by the player's UUID. Times are in nanoseconds, 0 until set.
 */
public class Util {
	// Cleared by runnables.Timer every five seconds.
	public static Set<UUID> cantBreak = new HashSet<UUID>();
	/**
	 * Emptied in this class only by clearPlayer.
	 */
	public static Set<UUID> ignoreFall = new HashSet<UUID>();
	// Cleared by runnables.SpeedCheck every second.
	public static Set<UUID> justTeleported = new HashSet<UUID>();

	private static Map<UUID, Location> lastLoc = new HashMap<UUID, Location>();
	private static Map<UUID, Double> lastHealth = new HashMap<UUID, Double>();
	private static Map<UUID, Long> lastAnimated = new HashMap<UUID, Long>();
	private static Map<UUID, Long> lastBowClick = new HashMap<UUID, Long>();
	private static Map<UUID, Long> lastPlaced = new HashMap<UUID, Long>();
	private static Map<UUID, Long> lastRegen = new HashMap<UUID, Long>();

	public static boolean cantBreak(Player p) {
		return cantBreak.contains(p.getUniqueId());
	}

	public static void setCantBreak(Player p) {
		cantBreak.add(p.getUniqueId());
	}

	public static boolean justTeleported(Player p) {
		return justTeleported.contains(p.getUniqueId());
	}

	public static void setJustTeleported(Player p) {
		justTeleported.add(p.getUniqueId());
	}

	public static void updateLastLoc(Player p) {
		lastLoc.put(p.getUniqueId(), p.getLocation());
	}

	public static Location getLastLoc(Player p) {
		// With no stored location the current one is stored, so a first getLastY gives 0.
		if (!lastLoc.containsKey(p.getUniqueId())) {
			updateLastLoc(p);
		}
		return lastLoc.get(p.getUniqueId());
	}

	/**
	 * Whole blocks the player stands above the block of the stored location, negative when lower.
	 */
	public static int getLastY(Player p) {
		// Both sides are floored: stored y 64.9 and current y 66.2 give 66 - 64 = 2, and a drop
		// from 64.0 to 63.5 gives 63 - 64 = -1.
		return p.getLocation().getBlockY() - getLastLoc(p).getBlockY();
	}

	public static double getLastHealth(Player p) {
		// A first read records the current health, so it compares the player with itself.
		if (!lastHealth.containsKey(p.getUniqueId())) {
			setLastHealth(p);
		}
		return lastHealth.get(p.getUniqueId());
	}

	public static void setLastHealth(Player p) {
		lastHealth.put(p.getUniqueId(), p.getHealth());
	}

	public static long getLastAnimated(Player p) {
		return getTime(lastAnimated, p);
	}

	public static void setLastAnimated(Player p, long time) {
		lastAnimated.put(p.getUniqueId(), time);
	}

	public static long getLastBowClick(Player p) {
		return getTime(lastBowClick, p);
	}

	public static void setLastBowClick(Player p, long time) {
		lastBowClick.put(p.getUniqueId(), time);
	}

	public static long getLastPlaced(Player p) {
		return getTime(lastPlaced, p);
	}

	public static void setLastPlaced(Player p, long time) {
		lastPlaced.put(p.getUniqueId(), time);
	}

	public static long getLastRegen(Player p) {
		return getTime(lastRegen, p);
	}

	public static void setLastRegen(Player p, long time) {
		lastRegen.put(p.getUniqueId(), time);
	}

	private static long getTime(Map<UUID, Long> times, Player p) {
		Long time = times.get(p.getUniqueId());
		// Unboxing a missing Long would throw NullPointerException; an unseen player gets 0
		// instead.
		return time == null ? 0 : time;
	}

	/**
	 * The block under the feet is liquid, the feet block is not, and nothing but the liquid holds the player up.
	 */
	public static boolean isWaterWalking(Player p) {
		// One block below the feet: feet at y 64.0 give the block at y 63.
		Block under = p.getLocation().subtract(0, 1, 0).getBlock();
		// The two single-block tests come first, so canStand, which reads five neighbours, runs
		// only over liquid; a lone water block fails it because its sides are not liquid.
		return under.isLiquid() && !p.getLocation().getBlock().isLiquid() && Calculations.canStand(under);
	}

	public static void clearPlayer(Player p) {
		UUID id = p.getUniqueId();
		cantBreak.remove(id);
		ignoreFall.remove(id);
		justTeleported.remove(id);
		lastLoc.remove(id);
		lastHealth.remove(id);
		lastAnimated.remove(id);
		lastBowClick.remove(id);
		lastPlaced.remove(id);
		lastRegen.remove(id);
	}
}
