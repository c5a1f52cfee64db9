// Stand-in for the Minecraft server, not Bukkit: the plug-in's side of loading, its commands and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	// Called by the server once, before onEnable.
	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public Server getServer() { return server; }

	public File getDataFolder() { return dataFolder; }

	public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			// A missing config.yml throws here; Bukkit loads an empty config.
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// Writes the config.yml the plug-in ships into its data folder, unless one is there.
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
