// Stand-in for the Minecraft server, not Bukkit: a titled row of slots.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() { return title; }

	public ItemStack[] getContents() { return contents.clone(); }

	// Each item takes the first empty slot; what finds none is dropped.
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int slot = 0; slot < contents.length; slot++) {
				if (contents[slot] == null) {
					// Bukkit fills like stacks first; this never merges.
					contents[slot] = item;
					break;
				}
			}
		}
	}
}
