// Stand-in for Bukkit's Block.
package org.bukkit.block;

@lombok.Value
public class Block {
	org.bukkit.Material type;
}
