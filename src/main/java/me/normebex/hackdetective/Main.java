/*
 * Starts the plug-in and holds the state its checks share. onEnable writes the default config.yml
 * if none exists, builds one Hack per configurable check from it, registers the listeners, the /hd
 * executor and the incoming channel handler, then starts two repeating tasks. Listeners read the
 * static Hack fields and call sendWarning, which walks the operator names that the join and quit
 * listeners keep up to date. reRegisterAllHacks rereads config.yml and replaces those Hack
 * objects, so checks see new settings only through these fields.
 */
package me.normebex.hackdetective;

import java.util.ArrayList;
import java.util.List;

import me.normebex.hackdetective.commands.HD;
import me.normebex.hackdetective.event.BungeeHackEvent;
import me.normebex.hackdetective.events.Animation;
import me.normebex.hackdetective.events.PlayerJoin;
import me.normebex.hackdetective.events.PlayerQuit;
import me.normebex.hackdetective.events.PlayerTeleport;
import me.normebex.hackdetective.hacks.BowAimbot;
import me.normebex.hackdetective.hacks.FastBow;
import me.normebex.hackdetective.hacks.FastBreak;
import me.normebex.hackdetective.hacks.FastPlace;
import me.normebex.hackdetective.hacks.FastRegen;
import me.normebex.hackdetective.hacks.Fly;
import me.normebex.hackdetective.hacks.HighJump;
import me.normebex.hackdetective.hacks.NoKnockback;
import me.normebex.hackdetective.hacks.NoSwing;
import me.normebex.hackdetective.hacks.Speed;
import me.normebex.hackdetective.hacks.Spider;
import me.normebex.hackdetective.hacks.Teleport;
import me.normebex.hackdetective.hacks.WaterWalking;
import me.normebex.hackdetective.runnables.SpeedCheck;
import me.normebex.hackdetective.runnables.Timer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private static Main instance;
	// Names of the online players holding hd.notify; PlayerJoin adds them and PlayerQuit removes them.
	private static List<String> operators = new ArrayList<String>();

	/**
	 * The order here is the order the settings inventory shows: CommandsTest finds FastBreak in
	 * slot 0, Speed in 6 and WaterWalking in 8.
	 */
	public static List<Hack> hacks = new ArrayList<Hack>();
	/**
	 * Replaced on every reload, so keep no reference to an old one.
	 */
	public static Hack fastBreak, fastBow, fastPlace, fastRegen, highJump, noswing, speed, spider, waterWalking;

	@Override
	public void onEnable() {
		// Set before registerHacks, because each Hack constructor reads the config through
		// getInstance.
		instance = this;
		saveDefaultConfig();
		registerHacks();

		Listener[] listeners = { new FastBreak(), new FastBow(), new FastPlace(), new FastRegen(), new HighJump(),
				new NoSwing(), new Speed(), new Spider(), new WaterWalking(), new Fly(), new BowAimbot(),
				new NoKnockback(), new Teleport(), new Animation(), new PlayerTeleport(), new PlayerQuit(), new PlayerJoin() };
		for (Listener listener : listeners) {
			getServer().getPluginManager().registerEvents(listener, this);
		}

		getCommand("hd").setExecutor(new HD());
		getServer().getMessenger().registerIncomingPluginChannel(this, "hackDetectiveBungee", new BungeeHackEvent());

		// SpeedCheck measures one second of movement; Timer clears cantBreak every five seconds.
		new SpeedCheck().runTaskTimer(this, 20, 20);
		new Timer().runTaskTimer(this, 100, 100);
	}

	public static Main getInstance() {
		return instance;
	}

	public static List<String> getOperators() {
		return operators;
	}

	/**
	 * Tells every online operator that the player tried the action, e.g. "Bob tried to fire an arrow too quickly".
	 */
	public static void sendWarning(Player p, String action) {
		for (String name : operators) {
			Player operator = Bukkit.getPlayer(name);
			// A name that no longer matches an online player gives null and is skipped.
			if (operator != null) {
				// The action text follows " tried to " as given, so an action starting with a
				// space gives two spaces, as in "Bob tried to  break STONE out of reach".
				operator.sendMessage(ChatColor.DARK_GRAY + p.getName() + ChatColor.DARK_PURPLE + " tried to " + action);
			}
		}
	}

	public static void reRegisterAllHacks(Player p) {
		// Reload first, because registerHacks reads whatever config is loaded.
		instance.reloadConfig();
		registerHacks();
		p.sendMessage(ChatColor.DARK_PURPLE + "HackDetective settings reloaded");
	}

	private static void registerHacks() {
		// Cleared first so that each reload leaves nine entries, not eighteen.
		hacks.clear();
		hacks.add(fastBreak = new Hack("FastBreak"));
		hacks.add(fastBow = new Hack("FastBow"));
		hacks.add(fastPlace = new Hack("FastPlace"));
		hacks.add(fastRegen = new Hack("FastRegen"));
		hacks.add(highJump = new Hack("HighJump"));
		hacks.add(noswing = new Hack("NoSwing"));
		hacks.add(speed = new Hack("Speed"));
		hacks.add(spider = new Hack("Spider"));
		hacks.add(waterWalking = new Hack("WaterWalking"));
	}
}
