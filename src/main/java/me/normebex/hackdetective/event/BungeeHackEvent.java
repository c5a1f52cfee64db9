/*
 * Reacts to messages on the hackDetectiveBungee channel whose first string is the subchannel
 * hacker. It then reads two more UTF strings in a fixed order: the flagged player's name, then the
 * name of the player to move. Only when both are online on this server and the second holds
 * hd.notify is that player told, then teleported to the first.
 */
package me.normebex.hackdetective.event;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class BungeeHackEvent implements PluginMessageListener {
	public void onPluginMessageReceived(String channel, Player player, byte[] data) {
		if (channel.equals("hackDetectiveBungee")) {
			ByteArrayDataInput in = ByteStreams.newDataInput(data);
			String subchannel = in.readUTF();
			
			if (subchannel.equals("hacker")) {
				Player hacker = Bukkit.getPlayer(in.readUTF());
				Player target = Bukkit.getPlayer(in.readUTF());
				
				if (hacker == null || target == null || !target.hasPermission("hd.notify")) {
					return;
				}
				
				target.sendMessage(ChatColor.DARK_PURPLE + "Teleporting you to " + ChatColor.DARK_GRAY + hacker.getName() + ChatColor.DARK_PURPLE + "...");
				target.teleport(hacker.getLocation());
			}
		}
	}
}
