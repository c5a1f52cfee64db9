// Stand-in for the Minecraft server, not Bukkit: a YAML file read by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's abstract FileConfiguration, this one loads the YAML file in its constructor.
 */
public class FileConfiguration {
	private final Map<?, ?> root;

	public FileConfiguration(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			root = new Yaml().load(in);
		} finally {
			in.close();
		}
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
}
