// Stand-in for the Minecraft server, not Bukkit: the static way to the running Server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }

	public static Player getPlayer(String name) { return server.getPlayer(name); }

	/**
	 * The holder is dropped in this stub, while Bukkit's inventory returns it from getHolder.
	 */
	public static Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inventory(size, title); }
}
