// Stand-in for Bukkit's Location: a place and its block.
package org.bukkit;

@lombok.Value
public class Location {
	String place;
	org.bukkit.block.Block block;

	public String toString() {

		return place;
	}
}
