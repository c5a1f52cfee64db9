/*
 * On quit, drops the player's name from Main's operator list, but only for players holding
 * hd.notify at that moment. Every quitting player is then passed to Util.clearPlayer.
 */
package me.normebex.hackdetective.events;

import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.Util;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		if (p.hasPermission("hd.notify")) {
			if (Main.getOperators().contains(p.getName())) {
				Main.getOperators().remove(p.getName());
			}
		}
		
		Util.clearPlayer(p);
	}
}
