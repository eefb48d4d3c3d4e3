// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, STONE, ENDER_PEARL, FENCE_GATE, WOODEN_DOOR
}
