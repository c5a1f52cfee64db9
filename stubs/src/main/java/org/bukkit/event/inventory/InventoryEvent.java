package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public abstract class InventoryEvent extends Event {
	private final Inventory inventory;

	public InventoryEvent(Inventory inventory) { this.inventory = inventory; }

	public Inventory getInventory() { return inventory; }
}
