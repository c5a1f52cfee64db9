package me.normebex.hackdetective;

import java.util.concurrent.TimeUnit;

/**
 * The checks' time limits, in nanoseconds.
 */
public class Numbers {
	// A full draw of a bow takes 20 ticks, one second.
	public static long FAST_BOW_MAX() {
		// 800 ms is 800,000,000 ns, a fifth less than the full draw.
		return TimeUnit.MILLISECONDS.toNanos(800);
	}

	// A client repeats placing every 4 ticks.
	public static long FAST_PLACE_MAX() {
		// 100 ms is two ticks.
		return TimeUnit.MILLISECONDS.toNanos(100);
	}

	// Natural regeneration gives at most one point a second.
	public static long REGEN_MAX() {
		return TimeUnit.MILLISECONDS.toNanos(1000);
	}

	// A client swings with every attack.
	public static long NOSWINGFIGHT_MAX() {
		return TimeUnit.MILLISECONDS.toNanos(500);
	}
}
