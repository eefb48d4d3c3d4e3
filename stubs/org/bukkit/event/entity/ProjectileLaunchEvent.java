// Stand-in for Bukkit's ProjectileLaunchEvent.
package org.bukkit.event.entity;

@lombok.Value
public class ProjectileLaunchEvent {
	org.bukkit.entity.Projectile entity;
}
