package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String displayName) { this.displayName = displayName; }

	public List<String> getLore() { return lore; }

	// Keeps a copy, so the caller may reuse its list.
	public void setLore(List<String> lore) { this.lore = new ArrayList<String>(lore); }
}
