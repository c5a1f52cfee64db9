package org.bukkit;

/**
 * Only four of Bukkit's colours exist here.
 */
public enum ChatColor {
	DARK_GRAY('8'), DARK_PURPLE('5'), GREEN('a'), DARK_RED('4');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }

	public static String stripColor(String text) { return text.replaceAll("\u00a7.", ""); }
}
