/*
 * Exercises /hd and the plug-in's messaging through the test server: the default config on start,
 * help and console refusal, tp, the settings inventory, reload, update checks, who receives
 * warnings and the proxy channel. Players send commands with chat, and a console sender is built
 * inline with every permission but no player behind it. Most expected replies end with USAGE, the
 * line that follows each subcommand's answer.
 */
package me.normebex.hackdetective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CommandsTest extends PluginTest {
	private static final String USAGE = "/hd [tp <player>|update|reload|settings]";

	@Test
	public void startWritesTheDefaultConfig() throws Exception {
		File config = new File(folder.getRoot(), "plugins/HackDetective/config.yml");
		assertTrue(new String(Files.readAllBytes(config.toPath()), "UTF-8").contains("fastbreak:"));
		// One entry per check built by registerHacks.
		assertEquals(9, Main.hacks.size());
	}

	@Test
	public void helpForPlayersAndRefusalForTheConsole() {
		Player alice = server.join("Alice");
		alice.chat("/hd");
		assertEquals(Arrays.asList("-----HackDetective Commands-----", "  tp - Used to teleport to players",
				"  update - Used to manually check for an update", "  reload - Regets the config file settings",
				"  settings - Shows you the current settings in an inventory", USAGE), alice.messages);

		// Without the permission, update falls through to the help text.
		Player carol = server.join("Carol", false);
		carol.chat("/hd update");
		assertEquals("-----HackDetective Commands-----", carol.messages.get(0));

		final List<String> console = new ArrayList<String>();
		// It holds every permission, so the refusal comes from not being a player.
		server.dispatchCommand(new CommandSender() {
			public void sendMessage(String message) { console.add(message); }

			public boolean hasPermission(String permission) { return true; }
		}, "hd settings");
		assertEquals(Arrays.asList("Sorry, only players can use this command.", USAGE), console);
	}

	@Test
	public void tpTakesStaffToThePlayer() {
		Player alice = server.join("Alice");
		Player bob = server.join("Bob", false);
		bob.move(5.5, 64, 3.5);
		alice.chat("/hd tp Bob");
		// Alice's own position after the command confirms the teleport, not the message alone.
		assertEquals(Arrays.asList("Teleporting you to Bob...", USAGE), alice.messages);
		assertEquals(5.5, alice.getLocation().getX(), 0);
		assertEquals(3.5, alice.getLocation().getZ(), 0);
	}

	@Test
	public void settingsShowEveryCheckAndCannotBeChanged() {
		Player alice = server.join("Alice");
		alice.chat("/hd settings");
		assertTrue(alice.getOpenInventory().getTitle().contains("HackDetective Settings"));
		ItemStack[] items = alice.getOpenInventory().getContents();
		ItemStack first = items[0];
		assertEquals(Material.STAINED_GLASS_PANE, first.getType());
		// Durability 10 and a green name mark an enabled check; reloadAppliesTheEditedConfig shows
		// 1 and dark red for a disabled one.
		assertEquals(10, first.getDurability());
		assertEquals(ChatColor.GREEN + "FastBreak", first.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("Enabled: true", "Cancelled: true", "Notify: true"), first.getItemMeta().getLore());
		assertEquals(ChatColor.GREEN + "WaterWalking", items[8].getItemMeta().getDisplayName());
		// Nine checks fill slots 0 to 8, leaving slot 9 empty.
		assertEquals(null, items[9]);
		// Clicks and drags are cancelled so the panes can't be taken.
		assertTrue(alice.click().isCancelled());
		assertTrue(alice.drag().isCancelled());
	}

	@Test
	public void reloadAppliesTheEditedConfig() throws Exception {
		Player alice = server.join("Alice");
		Player bob = server.join("Bob", false);
		// Group 1 keeps "speed:" through "enable:", so only the value changes from true to false.
		editConfig("(speed:\\s+enable:) true", "$1 false");
		alice.chat("/hd reload");
		assertTrue(alice.messages.contains("HackDetective settings reloaded"));

		alice.chat("/hd settings");
		// Slot 6 is Speed, seventh in registerHacks.
		ItemStack speed = alice.getOpenInventory().getContents()[6];
		assertEquals(1, speed.getDurability());
		assertEquals(ChatColor.DARK_RED + "Speed", speed.getItemMeta().getDisplayName());
		assertEquals("Enabled: false", speed.getItemMeta().getLore().get(0));

		alice.messages.clear();
		bob.move(11.5, 64, 0.5);
		bob.move(12.5, 64, 0.5);
		// No pull-back and no warning after a 12-block move once Speed is disabled.
		assertEquals(12.5, bob.getLocation().getX(), 0);
		assertTrue(alice.messages.isEmpty());
	}

	@Test
	public void updateCheckComparesVersions() throws Exception {
		Files.write(newestVersion.toPath(), "0.32\n".getBytes());
		Player alice = server.join("Alice");
		// 0.32 beats the running 0.31, so the silent check on join speaks; Carol lacks hd.update
		// and hears nothing.
		assertEquals(Arrays.asList("A newer version of HackDetective is out: 0.32 (you have 0.31)"), alice.messages);
		assertTrue(server.join("Carol", false).messages.isEmpty());

		Files.write(newestVersion.toPath(), "0.31\n".getBytes());
		// An equal version is news only on a manual check.
		assertTrue(server.join("Dave").messages.isEmpty());
		alice.messages.clear();
		alice.chat("/hd update");
		assertEquals(Arrays.asList("HackDetective is up to date (0.31)", USAGE), alice.messages);

		// With the file gone the read fails, and only the manual check reports it.
		newestVersion.delete();
		alice.messages.clear();
		alice.chat("/hd update");
		assertTrue(alice.messages.get(0).startsWith("Could not check for an update"));
	}

	@Test
	public void warningsReachOnlineStaffOnly() throws Exception {
		Player alice = server.join("Alice");
		Player carol = server.join("Carol", false);
		Player bob = server.join("Bob", false);
		bob.rightClick(Material.BOW);
		bob.shoot(1.0f);
		assertEquals(Arrays.asList("Bob tried to fire an arrow too quickly"), alice.messages);
		// Carol lacks hd.notify.
		assertTrue(carol.messages.isEmpty());

		// Back without the permission, Alice is no longer an operator.
		server.quit("Alice");
		alice = server.join("Alice", false);
		bob.rightClick(Material.BOW);
		bob.shoot(1.0f);
		// Her name left the operator list when she quit, and rejoining without hd.notify did not
		// add it back.
		assertTrue(alice.messages.isEmpty());
	}

	@Test
	public void bungeeMessageTakesStaffToTheHacker() throws Exception {
		Player alice = server.join("Alice");
		Player bob = server.join("Bob", false);
		bob.move(7.5, 64, 2.5);
		// Sent through Bob's connection; Alice ends at Bob's x of 7.5.
		server.message("hackDetectiveBungee", "Bob", "hacker", "Bob", "Alice");
		assertEquals(Arrays.asList("Teleporting you to Bob..."), alice.messages);
		assertEquals(7.5, alice.getLocation().getX(), 0);
	}
}
