/*
 * Checks that a broken block lay within the player's view. It first looks among up to five blocks
 * of sight through air, then among the last two blocks the sight ray reaches. Failing both, it
 * measures the angle between the look direction and the vector to the block.
 */
package me.normebex.hackdetective.hacks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.normebex.hackdetective.Hack;
import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.Util;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.util.Vector;

public class FastBreak implements Listener {
	@EventHandler(ignoreCancelled=true)
	public void onBlockBreak(BlockBreakEvent e) {
		
		Player p = e.getPlayer();
		Hack hack = Main.fastBreak;
		
		HashSet<Material> airBlocks = new HashSet<Material>();
		List<Block> lineOfSight = new ArrayList<Block>();
		
		if (hack.isEnabled()) {
			
			// A flagged break is cancelled, and cantBreak then cancels every later break outright in
			// the else branch without re-checking it.
			if (!Util.cantBreak(p)) {
				airBlocks.add(Material.AIR);

				lineOfSight = p.getLineOfSight(airBlocks, 5);

				boolean inLineOfSight = false;

				// The loop does not stop at a match; it only needs to know whether any sight block
				// equals the broken one.
				for (Block b : lineOfSight) {
					if (b.equals(e.getBlock())) {
						inLineOfSight = true;
					}
				}

				if (!inLineOfSight) {

					if (!p.getLastTwoTargetBlocks(airBlocks, 5).contains(e.getBlock())) {

						// The vector starts from the player's feet, not the eyes. After
						// normalising, its dot product with the look direction is the cosine of
						// the angle between them, so 0.8 allows about 37 degrees. A block straight
						// ahead gives 1, while one square to the side gives 0 and is flagged.
						Vector toBlock = e.getBlock().getLocation()
								.toVector().subtract(p.getLocation().toVector());

						Vector direction = p.getLocation().getDirection();

						double dotProduct = toBlock.normalize().dot(direction);

						// Whether the block is above, below or level with the eyes selects the
						// branch, and all three apply the same 0.8 limit.
						if (p.getEyeLocation().getBlockY() < e.getBlock().getLocation()
								.getBlockY()) {
							if (dotProduct < 0.8) {
								// The break lock in Util is only set when cancelling is on. With
								// notify alone, each flagged break warns, but later breaks are
								// still checked.
								if (hack.cancel()) {
									Util.setCantBreak(p);
									e.setCancelled(true);
								}
								if (hack.doesNotify()) {
									Main.sendWarning(p, " break " + ChatColor.DARK_PURPLE
											+ e.getBlock().getType().name() + ChatColor.DARK_GRAY + " out of reach");
									return;
								}
							}
						} else if (p.getEyeLocation().getBlockY() > e.getBlock().getLocation()
								.getBlockY()) {
							if (dotProduct < 0.8) {
								if (hack.cancel()) {
									Util.setCantBreak(p);
									e.setCancelled(true);
								}
								if (hack.doesNotify()) {
									Main.sendWarning(p, " break " + ChatColor.DARK_PURPLE
											+ e.getBlock().getType().name() + ChatColor.DARK_GRAY + " out of reach");
									return;
								}
							}
						} else {
							if (dotProduct < 0.8) {
								if (hack.cancel()) {
									Util.setCantBreak(p);
									e.setCancelled(true);
								}

								if (hack.doesNotify()) {
									Main.sendWarning(p, " break " + ChatColor.DARK_PURPLE
											+ e.getBlock().getType().name() + ChatColor.DARK_GRAY + " out of reach");
								}
								return;
							}
						}
					}
				}
			}
			else {
				e.setCancelled(true);
			}
		}
	}
}
