/*
 * When scheduled, each run empties Util.cantBreak and then passes every online player to
 * Util.updateLastLoc.
 */
package me.normebex.hackdetective;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Timer extends BukkitRunnable {
   
    @Override
    public void run() {
        Util.cantBreak.clear();
        // Only players online during this run are passed on; anyone who has logged off is skipped.
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {    	
        	Util.updateLastLoc(player);
        }
    }
    
}
