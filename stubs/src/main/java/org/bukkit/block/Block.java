// Stand-in for the Minecraft server, not Bukkit: one place in a world; its type lives in the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Bukkit's Block is an interface; here it is a class, equal when world and coordinates match.
 */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		Material type = world.types.get(this);
		return type == null ? Material.AIR : type;
	}

	public void setType(Material type) { world.types.put(this, type); }

	public boolean isLiquid() { return getType().name().endsWith("WATER") || getType().name().endsWith("LAVA"); }

	public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.x, y + face.y, z + face.z); }

	public Location getLocation() { return new Location(world, x, y, z); }

	@Override
	public boolean equals(Object o) {
		return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
	}

	@Override
	public int hashCode() { return (x * 31 + y) * 31 + z; }
}
