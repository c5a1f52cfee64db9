// Stand-in for the Minecraft server, not Bukkit: a world of blocks, air where nothing was set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	public final Map<Block, Material> types = new HashMap<Block, Material>();

	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
}
