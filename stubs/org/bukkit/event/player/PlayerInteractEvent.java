// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

@lombok.Data
public class PlayerInteractEvent {
	final org.bukkit.entity.Player player;
	final org.bukkit.event.block.Action action;
	final org.bukkit.block.Block clickedBlock;
	/**
	 * This is a plain flag, while cancelling in Bukkit denies both block and item use.
	 */
	boolean cancelled;
}
