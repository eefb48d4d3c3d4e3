// Stand-in for Bukkit's ChatColor: prints as its colour code.
package org.bukkit;

@lombok.AllArgsConstructor
public enum ChatColor {
	GREEN('a'), GOLD('6'), GRAY('7'), RED('c'), YELLOW('e');

	final char code;

	public String toString() {

		return "\u00a7" + code;
	}
}
