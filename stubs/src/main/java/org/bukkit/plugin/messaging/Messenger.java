// Stand-in for the Minecraft server, not Bukkit: hands plugin messages to the listeners of their channel.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {
	private final List<String> channels = new ArrayList<String>();
	private final List<PluginMessageListener> listeners = new ArrayList<PluginMessageListener>();

	public void registerIncomingPluginChannel(JavaPlugin plugin, String channel, PluginMessageListener listener) {
		// Registering twice delivers twice; Bukkit rejects a duplicate.
		channels.add(channel);
		listeners.add(listener);
	}

	public void deliver(String channel, Player player, byte[] message) {
		for (int i = 0; i < channels.size(); i++) {
			if (channels.get(i).equals(channel)) {
				listeners.get(i).onPluginMessageReceived(channel, player, message);
			}
		}
	}
}
