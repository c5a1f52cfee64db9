package me.normebex.hackdetective;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * A check's name as /hd settings shows it, and its settings under settings.hacks.<lower-case name> in config.yml.
 */
public class Hack {
	private String name;
	private boolean enabled;
	private boolean cancel;
	private boolean notify;

	public Hack(String name) {
		FileConfiguration config = Main.getInstance().getConfig();
		// Settings are read once here, so a config change reaches a check only when registerHacks
		// builds new Hack objects.
		String path = "settings.hacks." + name.toLowerCase() + ".";
		this.name = name;
		this.enabled = config.getBoolean(path + "enable");
		this.cancel = config.getBoolean(path + "cancel");
		this.notify = config.getBoolean(path + "notify");
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean cancel() {
		return cancel;
	}

	public boolean doesNotify() {
		return notify;
	}
}
