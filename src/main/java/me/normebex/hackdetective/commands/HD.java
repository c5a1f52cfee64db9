/*
 * Handles the plugin's command for players only. With no arguments, or with an unmatched one- or
 * two-word call, it prints the same help text. One argument runs an update check, a config reload
 * or opens a settings menu, and two arguments teleport to a named online player. Each subcommand
 * test pairs the name with its permission, so a player lacking the permission falls through to the
 * help text rather than getting a denial. Three or more arguments produce no reply.
 */
package me.normebex.hackdetective.commands;

import java.util.ArrayList;
import java.util.List;

import me.normebex.hackdetective.Hack;
import me.normebex.hackdetective.Main;
import me.normebex.hackdetective.events.PlayerJoin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HD implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Console and command-block senders are turned away because every branch needs a Player to
		// message, teleport or show an inventory to.
		if (sender instanceof Player) {
			
			
			Player p = (Player)sender;
			
			if (args.length == 0) {
				p.sendMessage(ChatColor.DARK_GRAY + "-----" + ChatColor.DARK_PURPLE + "HackDetective Commands" + ChatColor.DARK_GRAY + "-----" +
						"\n  " + ChatColor.DARK_PURPLE + "tp" + ChatColor.DARK_GRAY + " - " + "Used to teleport to players" + 
						"\n  " + ChatColor.DARK_PURPLE + "update" + ChatColor.DARK_GRAY + " - " + "Used to manually check for an update" + 
						"\n  " + ChatColor.DARK_PURPLE + "reload" + ChatColor.DARK_GRAY + " - " + "Regets the config file settings" + 
						"\n  " + ChatColor.DARK_PURPLE + "settings" + ChatColor.DARK_GRAY + " - " + "Shows you the current settings in an inventory");
			}
			else if (args.length == 1) {
				// The numeric and boolean arguments are fixed values handed straight to
				// PlayerJoin.checkForUpdate along with the asking player.
				if (args[0].equalsIgnoreCase("update") && p.hasPermission("hd.update")) {
					PlayerJoin.checkForUpdate(p, 0.31, 8702, true);
				}
				else if (args[0].equalsIgnoreCase("reload") && p.hasPermission("hd.reload")) {
					Main.reRegisterAllHacks(p);
				}
				else if (args[0].equalsIgnoreCase("settings") && p.hasPermission("hd.settings")) {
					// Six rows of nine give 54 slots. The title contains HackDetective, which the
					// Animation listener matches to cancel clicks and drags, so this menu can only
					// be viewed.
					Inventory inv = Bukkit.createInventory(null, 9*6, ChatColor.DARK_PURPLE + "HackDetective Settings");
					
					// One list is reused for every hack and cleared at the top of each pass, so
					// each pane's lore holds only that hack's three lines.
					List<String> lore = new ArrayList<String>();
					
					// Panes are added in the order of Main.hacks, each into the first free slot.
					for (Hack hack : Main.hacks) {
						lore.clear();
						
						ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE);
						ItemMeta itemMeta = item.getItemMeta();
						
						// For stained glass panes the durability value picks the colour variant:
						// one for enabled hacks and another for disabled ones, alongside a green
						// or dark red name.
						if (hack.isEnabled()) {
							item.setDurability((short)10);
							itemMeta.setDisplayName(ChatColor.GREEN + hack.getName());
						}
						else {
							item.setDurability((short)1);
							itemMeta.setDisplayName(ChatColor.DARK_RED + hack.getName());
						}
						
						lore.add("Enabled: " + hack.isEnabled());
						lore.add("Cancelled: " + hack.cancel());
						lore.add("Notify: " + hack.doesNotify());
						
						itemMeta.setLore(lore);
						item.setItemMeta(itemMeta);
						
						inv.addItem(item);
					}
					p.openInventory(inv);
				}
				else {
					p.sendMessage(ChatColor.DARK_GRAY + "-----" + ChatColor.DARK_PURPLE + "HackDetective Commands" + ChatColor.DARK_GRAY + "-----" +
							"\n  " + ChatColor.DARK_PURPLE + "tp" + ChatColor.DARK_GRAY + " - " + "Used to teleport to players" + 
							"\n  " + ChatColor.DARK_PURPLE + "update" + ChatColor.DARK_GRAY + " - " + "Used to manually check for an update" + 
							"\n  " + ChatColor.DARK_PURPLE + "reload" + ChatColor.DARK_GRAY + " - " + "Regets the config file settings" + 
							"\n  " + ChatColor.DARK_PURPLE + "settings" + ChatColor.DARK_GRAY + " - " + "Shows you the current settings in an inventory");
				}
			}
			else if (args.length == 2) {
				// tp is gated by hd.notify, the same permission used for staff alerts, not by a
				// permission of its own.
				if (args[0].equalsIgnoreCase("tp") && p.hasPermission("hd.notify")) {
					// Bukkit.getPlayer looks up an online player by name. An offline name gives
					// null, and the command then ends without any message.
					if (Bukkit.getPlayer(args[1]) != null) {
						
						
						p.sendMessage(ChatColor.DARK_PURPLE + "Teleporting you to " + ChatColor.DARK_GRAY + args[1] + ChatColor.DARK_PURPLE + "...");
						
						p.teleport(Bukkit.getPlayer(args[1]));
						return false;
					}
				}
				else {
					p.sendMessage(ChatColor.DARK_GRAY + "-----" + ChatColor.DARK_PURPLE + "HackDetective Commands" + ChatColor.DARK_GRAY + "-----" +
							"\n  " + ChatColor.DARK_PURPLE + "tp" + ChatColor.DARK_GRAY + " - " + "Used to teleport to players" + 
							"\n  " + ChatColor.DARK_PURPLE + "update" + ChatColor.DARK_GRAY + " - " + "Used to manually check for an update" + 
							"\n  " + ChatColor.DARK_PURPLE + "reload" + ChatColor.DARK_GRAY + " - " + "Regets the config file settings" + 
							"\n  " + ChatColor.DARK_PURPLE + "settings" + ChatColor.DARK_GRAY + " - " + "Shows you the current settings in an inventory");
				}
			}
		}
		else {
			sender.sendMessage("Sorry, only players can use this command.");
		}
		return false;
	}
}
