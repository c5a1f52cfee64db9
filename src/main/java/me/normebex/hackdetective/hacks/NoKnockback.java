/*
 * Receives damage events and tests for a player target, but that branch holds no statements, so
 * nothing changes.
 */
package me.normebex.hackdetective.hacks;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class NoKnockback implements Listener {
	@EventHandler
	public static void onPlayerNoKnockback(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
		}
	}
}
