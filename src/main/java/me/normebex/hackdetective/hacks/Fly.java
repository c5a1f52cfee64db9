/*
 * Declares a listener with no handlers, so registering it has no effect.
 */
package me.normebex.hackdetective.hacks;

import org.bukkit.event.Listener;

public class Fly implements Listener {
}
