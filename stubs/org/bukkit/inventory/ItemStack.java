// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

@lombok.Value
public class ItemStack {
	org.bukkit.Material type;
}
