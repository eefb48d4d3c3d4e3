// Stand-in for Bukkit's Player: prints what it is told, kicks and teleports.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

@lombok.Data
public class Player implements org.bukkit.command.CommandSender {
	final String name;
	boolean op;
	Location location;
	ItemStack itemInHand;

	public UUID getUniqueId() {

		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public void sendMessage(String message) {

		System.out.println("[" + name + "] " + message);
	}

	public void kickPlayer(String reason) {

		// This only prints; the player stays and can still act, unlike in Bukkit.
		System.out.println(name + " was kicked: " + reason);
	}

	public void teleport(Location to) {

		location = to;
		System.out.println(name + " was teleported to " + to);
	}
}
