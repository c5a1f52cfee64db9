/*
 * On join, adds players with hd.notify to the operator list that Main.sendWarning reads, and
 * checks silently for a newer version for players with hd.update. checkForUpdate also serves
 * on-demand checks, where the manual flag makes it report an equal version and any failure too.
 */
package me.normebex.hackdetective.events;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import me.normebex.hackdetective.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		if (p.hasPermission("hd.notify")) {
			Main.getOperators().add(p.getName());
		}
		if (p.hasPermission("hd.update")) {
			// 0.31 is the running version; with manual false only a newer version is told.
			checkForUpdate(p, 0.31, 8702, false);
		}
	}

	/**
	 * Reads the newest version, one line of text, from settings.update-url with the resource number appended. Only a
	 * manual check says that the plug-in is up to date or that the check failed.
	 */
	public static void checkForUpdate(Player p, double version, int resource, boolean manual) {
		try {
			URL url = new URL(Main.getInstance().getConfig().getString("settings.update-url") + resource);
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
			double newest;
			try {
				// An empty reply makes readLine give null and trim throw; that, a number that does
				// not parse or a failed read all end in the catch below.
				newest = Double.parseDouble(reader.readLine().trim());
			} finally {
				reader.close();
			}

			if (newest > version) {
				p.sendMessage(ChatColor.DARK_PURPLE + "A newer version of HackDetective is out: " + ChatColor.DARK_GRAY + newest
						+ ChatColor.DARK_PURPLE + " (you have " + ChatColor.DARK_GRAY + version + ChatColor.DARK_PURPLE + ")");
			}
			else if (manual) {
				p.sendMessage(ChatColor.DARK_PURPLE + "HackDetective is up to date (" + ChatColor.DARK_GRAY + version + ChatColor.DARK_PURPLE + ")");
			}
		}
		catch (Exception ex) {
			if (manual) {
				p.sendMessage(ChatColor.DARK_RED + "Could not check for an update: " + ex.getMessage());
			}
		}
	}
}
