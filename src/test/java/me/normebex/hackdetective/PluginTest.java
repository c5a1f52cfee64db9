/*
 * Gives each test a temporary folder, a freshly started server with the plug-in enabled, and a
 * local file that answers update checks.
 */
package me.normebex.hackdetective;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server, which loads the plug-in from plugin.yml, with the update URL pointed at a file here.
 */
public abstract class PluginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	protected File newestVersion;

	@Before
	public void startServer() throws Exception {
		server = new Server(folder.getRoot());
		newestVersion = folder.newFile("version-8702");
		// The URL ends in "version-", so appending 8702 names the file created above.
		editConfig("update-url: .*", "update-url: " + new File(folder.getRoot(), "version-").toURI());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected void editConfig(String regex, String replacement) throws Exception {
		File config = new File(server.getPlugin().getDataFolder(), "config.yml");
		String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		Files.write(config.toPath(), text.replaceFirst(regex, replacement).getBytes(StandardCharsets.UTF_8));
		// Only the loaded config changes; Hack objects keep their old values until registerHacks
		// runs again.
		server.getPlugin().reloadConfig();
	}
}
