/*
 * Records each player's latest arm animation time in Util, which NoSwing reads to judge attacks.
 * It also cancels clicks and drags in any inventory whose title contains HackDetective, which
 * keeps the settings menu from HD read-only.
 */
package me.normebex.hackdetective.events;

import me.normebex.hackdetective.Util;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerAnimationEvent;

public class Animation implements Listener {
	@EventHandler
	public void onPlayerAnimate(PlayerAnimationEvent e) {
		Util.setLastAnimated(e.getPlayer(), System.nanoTime());
	}
	
	@EventHandler
	public void onInventoryDrag(InventoryDragEvent e) {
		if (e.getInventory().getTitle().contains("HackDetective")) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (e.getInventory().getTitle().contains("HackDetective")) {
			e.setCancelled(true);
		}
	}
}
