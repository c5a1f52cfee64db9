/*
 * Stand-in for the Minecraft server, not Bukkit. It loads the plug-in that plugin.yml on the classpath names, keeps
 * one world and the online players, runs the scheduled tasks as it ticks, and in main reads console lines.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private final World world = new World();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { System.out.println("[console] " + ChatColor.stripColor(message)); }

		public boolean hasPermission(String permission) { return true; }
	};

	/** Loads and enables the plug-in, with its data folder at plugins/NAME under the folder. */
	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (String name : declared.keySet()) {
			commands.put(name, new PluginCommand(declared.get(name).get("usage")));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<Player>(players.values()); }

	/**
	 * Exact, case-sensitive match only; Bukkit's lookup ignores case and can also match the start
	 * of a name.
	 */
	public Player getPlayer(String name) { return players.get(name); }

	public PluginManager getPluginManager() { return pluginManager; }

	public Messenger getMessenger() { return messenger; }

	public PluginCommand getPluginCommand(String name) { return commands.get(name); }

	public JavaPlugin getPlugin() { return plugin; }

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	/** An operator, who holds every permission, joins at the spawn point. */
	public Player join(String name) { return join(name, true); }

	public Player join(String name, boolean operator) {
		Player player = new Player(this, name, operator, new Location(world, 0.5, 64, 0.5));
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(String name) {
		pluginManager.callEvent(new PlayerQuitEvent(players.get(name)));
		players.remove(name);
	}

	/** Every player leaves, as on a shutdown. */
	public void stop() {
		for (String name : new ArrayList<String>(players.keySet())) {
			quit(name);
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
				if (!task.tick()) {
					tasks.remove(task);
				}
			}
		}
	}

	public void block(int x, int y, int z, Material type) { world.getBlockAt(x, y, z).setType(type); }

	/** A plugin message of UTF strings, as a proxy sends it through the named player. */
	public void message(String channel, String through, String... strings) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (String string : strings) {
			out.writeUTF(string);
		}
		messenger.deliver(channel, players.get(through), bytes.toByteArray());
	}

	/**
	 * One console line: a server action ("join Alice", "tick 20", "block 1 64 0 STONE", "message CHANNEL NAME
	 * TEXT..."), "NAME action args" for a player action ("Bob move 0.5 64 9.5"), "NAME /hd ..." or "hd ..." for the
	 * console.
	 */
	public void console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = players.get(words[0]);
		if (words[0].equals("hd")) {
			dispatchCommand(console, line);
		} else if (player != null && words.length > 1 && words[1].startsWith("/")) {
			player.chat(line.trim().substring(words[0].length()).trim());
		} else if (player != null) {
			invoke(player, Arrays.copyOfRange(words, 1, words.length));
		} else {
			invoke(this, words);
		}
	}

	private void invoke(Object target, String[] words) throws Exception {
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for (Method method : target.getClass().getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			boolean varArgs = method.isVarArgs();
			if (method.getName().equals(words[0]) && (varArgs ? args.length >= types.length - 1 : args.length == types.length)) {
				Object[] values = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					values[i] = varArgs && i == types.length - 1 ? Arrays.copyOfRange(args, i, args.length) : value(types[i], args[i]);
				}
				method.invoke(target, values);
				return;
			}
		}
		throw new IllegalArgumentException("no action " + words[0] + " with " + args.length + " arguments");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Object value(Class<?> type, String word) {
		if (type == int.class) return Integer.parseInt(word);
		if (type == double.class) return Double.parseDouble(word);
		if (type == float.class) return Float.parseFloat(word);
		if (type == boolean.class) return Boolean.parseBoolean(word);
		if (type.isEnum()) return Enum.valueOf((Class) type, word.toUpperCase());
		return type == Player.class ? players.get(word) : word;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		System.out.println("HackDetective is enabled; type console lines");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!line.trim().isEmpty()) {
					server.console(line);
				}
			} catch (Exception e) {
				Throwable cause = e.getCause() != null ? e.getCause() : e;
				System.out.println("Cannot run \"" + line + "\": " + cause);
			}
		}
	}
}
