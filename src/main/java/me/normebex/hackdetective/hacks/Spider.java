/*
 * Flags climbing up a surface. On each non-cancelled move it runs a chain of checks: Util.getLastY
 * is at least 2, no creative mode, and the feet block is not liquid, vine or ladder. The player
 * must have a non-air block beside them, no liquid at the stored last location, and no jump boost.
 * When all of these pass, the player may be pushed down one block and warned. When
 * Util.isWaterWalking is true, none of this runs; the move is cancelled instead if cancelling is
 * on.
 */
package me.normebex.hackdetective.hacks;

import me.normebex.hackdetective.Hack;
import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.Util;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

public class Spider implements Listener {

	@EventHandler(ignoreCancelled = true)
	public static void onPlayerSpider(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		final Hack hack = Main.spider;
		if (hack.isEnabled())
			if (!Util.isWaterWalking(player)) {
				if (Util.getLastY(player) >= 2 && player.getGameMode() != GameMode.CREATIVE)
					if (!player.getLocation().getBlock().getRelative(BlockFace.SELF).isLiquid() && player.getLocation().getBlock().getRelative(BlockFace.SELF).getType() != Material.VINE && player.getLocation().getBlock().getRelative(BlockFace.SELF).getType() != Material.LADDER)
						if (!isSurroundedByAir(player))
							if (!Util.getLastLoc(player).getBlock().isLiquid())
								if (!player.hasPotionEffect(PotionEffectType.JUMP)) {
									if (hack.cancel()) {
										// The player drops one block from the current position.
										// Fall distance is reset so the forced drop adds no fall
										// damage.
										player.teleport(player.getLocation().subtract(0, 1, 0));
										player.setFallDistance(0);
									}
									if (hack.doesNotify()) {
										// side keeps the last face in BlockFace.values() order
										// whose block is not air, or stays SELF when every
										// neighbour is air.
										BlockFace side = BlockFace.SELF;
										for (BlockFace face : BlockFace.values())
											if (Util.getLastLoc(player).getBlock().getRelative(face).getType() != Material.AIR)
												side = face;
										// If side stayed SELF, this names the type of the block at
										// the last location itself.
										Main.sendWarning(player, ChatColor.DARK_GRAY + "climb " + ChatColor.DARK_PURPLE + "" + Util.getLastLoc(player).getBlock().getRelative(side).getType().name());
									}
								}
			} else if (hack.cancel()) {
				event.setCancelled(true);
				player.setFallDistance(0);
			}
	}

	/**
	 * Only the feet block and its four horizontal neighbours are tested; blocks above, below and
	 * diagonal are ignored.
	 */
	private static boolean isSurroundedByAir(Player player) {
		Block block = player.getLocation().getBlock();
		boolean surrounded = false;
		if (block.getRelative(BlockFace.SELF).getType() == Material.AIR && block.getRelative(BlockFace.EAST).getType() == Material.AIR && block.getRelative(BlockFace.NORTH).getType() == Material.AIR && block.getRelative(BlockFace.SOUTH).getType() == Material.AIR && block.getRelative(BlockFace.WEST).getType() == Material.AIR)
			surrounded = true;
		return surrounded;
	}
}
