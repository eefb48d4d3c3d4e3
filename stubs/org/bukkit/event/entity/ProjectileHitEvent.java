// Stand-in for Bukkit's ProjectileHitEvent.
package org.bukkit.event.entity;

@lombok.Value
public class ProjectileHitEvent {
	org.bukkit.entity.Projectile entity;
}
