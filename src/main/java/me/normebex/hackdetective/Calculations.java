package me.normebex.hackdetective;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class Calculations {
	/**
	 * True when the liquid block has liquid on all four sides and air above, so nothing but the liquid holds a player up.
	 */
	public static boolean canStand(Block block) {
		// Only the four side blocks are read, not the diagonals; any block above other than air
		// gives false.
		return block.getRelative(BlockFace.NORTH).isLiquid() && block.getRelative(BlockFace.EAST).isLiquid()
				&& block.getRelative(BlockFace.SOUTH).isLiquid() && block.getRelative(BlockFace.WEST).isLiquid()
				&& block.getRelative(BlockFace.UP).getType() == Material.AIR;
	}
}
