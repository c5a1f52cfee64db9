/*
 * Kinds of delayed Timer task that HDPlayer schedules for its flags and its fake player.
 */
package me.normebex.hackdetective.objects;

public enum TimerType {

	IGNOREFALL,
	TELEPORT,
	CANTBREAK,
	FAKEPLAYER,
}
