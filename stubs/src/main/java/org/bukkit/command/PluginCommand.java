// Stand-in for the Minecraft server, not Bukkit: a command that plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) { this.usage = usage; }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	// As on a real server, a false answer sends the sender the usage line.
	public void execute(CommandSender sender, String label, String[] args) {
		// An unset executor throws here; Bukkit falls back to the plug-in.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
