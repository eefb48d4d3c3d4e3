// Stand-in for Bukkit's Projectile.
package org.bukkit.entity;

@lombok.Value
public class Projectile {
	EntityType type;
	org.bukkit.Location location;
	Player shooter;
}
