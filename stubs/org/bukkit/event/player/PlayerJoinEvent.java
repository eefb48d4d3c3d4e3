// Stand-in for Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

@lombok.Value
public class PlayerJoinEvent {
	org.bukkit.entity.Player player;
}
