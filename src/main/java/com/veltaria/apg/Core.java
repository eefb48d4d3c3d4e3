/*
 * Guards against ender pearl glitching by counting warnings per player in the plugin config and
 * kicking players once a threshold is reached. Right-clicking a block with a pearl in hand, or a
 * pearl hitting while inside a fence gate block, adds a warning. The landing path also sends the
 * shooter back to where they stood at launch, using the location map filled by the launch handler.
 * Once the count reaches the WBB value, a ban flag is written and the player is kicked, and the
 * join handler kicks flagged players again on each later join.
 */
package com.veltaria.apg;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {

	/**
	 * Keyed by shooter UUID; each launch by the same shooter replaces their earlier entry.
	 */
	Map<UUID, Location> previous = new HashMap<>();

	public void onEnable() {

		getServer().getPluginManager().registerEvents(this, this);
		getLogger().info("Pearl glitch protection enabled.");
		// copyDefaults(true) followed by saveConfig writes any default values into the config file
		// on disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public void onDisable() {

		getLogger().info("Pearl glitch protection disabled.");
		saveConfig();
	}

	@EventHandler
	public void onPearl(PlayerInteractEvent e) {

		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Any clicked block counts as a glitch attempt here, except fence gates and wooden
			// doors, which return before the counter is touched.
			if (e.getPlayer().getItemInHand().getType() == Material.ENDER_PEARL) {

				// Adding exceptions
				if (e.getClickedBlock().getType() == Material.FENCE_GATE || e.getClickedBlock().getType() == Material.WOODEN_DOOR) {
					// Exception found
					return;
				}

				int count;

				// Warnings are kept per player UUID under "Warnings."; the join handler seeds this
				// key with 0, and a missing key also reads as 0.
				count = getConfig().getInt("Warnings." + e.getPlayer().getUniqueId().toString());
				count += 1;
				getConfig().set("Warnings." + e.getPlayer().getUniqueId().toString(), count);
				saveConfig();

				// With WBB set to 3 and two stored warnings, count becomes 3 and the player is
				// flagged and kicked; with none stored, count is 1 and they see Warning (1/3).
				if (count >= getConfig().getInt("WBB")) {
					// Ban player
					getConfig().set("Bans." + e.getPlayer().getUniqueId().toString(), "true");
					// The kick reason sent is the plugin's name.
					getServer().getPlayer(e.getPlayer().getUniqueId()).kickPlayer(getName());
					saveConfig();
				} else {
					// warn
					e.getPlayer().sendMessage(
							ChatColor.GRAY + "[" + ChatColor.RED + getConfig().getString("Prefix") + ChatColor.GRAY + "] " + ChatColor.YELLOW
									+ "You have been detected for pearl glitching, please do not continue.");
					// Cancelling the interaction stops the pearl from being thrown on this click.
					e.setCancelled(true);
					e.getPlayer().sendMessage(
							ChatColor.GRAY + "[" + ChatColor.RED + getConfig().getString("Prefix") + ChatColor.GRAY + "] " + ChatColor.YELLOW
									+ "Warning (" + count + ChatColor.RED + "/" + ChatColor.YELLOW + getConfig().getString("WBB") + ")");
				}
				saveConfig();
			}
		}
	}

	@EventHandler
	public void onJoinEvent(PlayerJoinEvent e) {

		Player player = e.getPlayer();
		// A missing warnings key marks a first join, which seeds both the counter and a "false"
		// ban flag; the ban flag is only checked for players already on record.
		if (!getConfig().contains("Warnings." + player.getUniqueId().toString())) {
			getConfig().set("Warnings." + player.getUniqueId().toString(), 0);
			getConfig().set("Bans." + player.getUniqueId().toString(), "false");
			saveConfig();
		} else {
			// Ban flags are stored as the strings "true" and "false", so the check compares text
			// rather than reading a boolean.
			if ("true".equalsIgnoreCase(getConfig().getString("Bans." + player.getUniqueId().toString()))) {
				player.kickPlayer(getName());
			}
		}
	}

	@EventHandler
	public void onPearlThrow(ProjectileLaunchEvent e) {

		// Holds each shooter's location from their most recent projectile launch of any type; the
		// landing handler teleports the pearl's shooter back to theirs.
		previous.put(e.getEntity().getShooter().getUniqueId(), e.getEntity().getShooter().getLocation());
	}

	@EventHandler
	public void onPearlLand(ProjectileHitEvent e) {

		// The block is taken at the pearl's own position when it hits, so only a pearl that ends
		// up inside a fence gate block counts.
		if (e.getEntity().getType() == EntityType.ENDER_PEARL && e.getEntity().getLocation().getBlock().getType() == Material.FENCE_GATE) {

			int count;

			// This is the same counter the interact handler uses, so both paths add toward one WBB
			// threshold.
			count = getConfig().getInt("Warnings." + e.getEntity().getShooter().getUniqueId().toString());
			count += 1;
			getConfig().set("Warnings." + e.getEntity().getShooter().getUniqueId().toString(), count);
			saveConfig();
			// teleport player
			e.getEntity().getShooter().teleport(previous.get(e.getEntity().getShooter().getUniqueId()));

			if (count >= getConfig().getInt("WBB")) {
				// Ban player
				getConfig().set("Bans." + e.getEntity().getShooter().getUniqueId().toString(), "true");
				getServer().getPlayer(e.getEntity().getShooter().getUniqueId()).kickPlayer(getName());
				saveConfig();
			} else {
				// warn
				((CommandSender) e.getEntity()
						.getShooter())
						.sendMessage(
								ChatColor.GRAY + "[" + ChatColor.RED + getConfig().getString("Prefix") + ChatColor.GRAY + "] " + ChatColor.YELLOW
										+ "You have been detected for pearl glitching, please do not continue.");
				((CommandSender) e.getEntity()
						.getShooter())
						.sendMessage(
								ChatColor.GRAY + "[" + ChatColor.RED + getConfig().getString("Prefix") + ChatColor.GRAY + "] " + ChatColor.YELLOW
										+ "Warning (" + count + ChatColor.RED + "/" + ChatColor.YELLOW + getConfig().getString("WBB") + ")");
			}
			saveConfig();
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("apg")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + getConfig().getString("Prefix") + ChatColor.GRAY + "] "
						+ ChatColor.YELLOW + "Do /apg help for more options!");
				// Returning false makes Bukkit show the usage text from the plugin description.
				return false;
			} else {
				// Subcommands are only handled for operators; others, and unknown subcommands, get
				// no reply, and the method still returns true so no usage text appears.
				if (sender.isOp()) {
					if (args[0].equalsIgnoreCase("reload")) {
						sender.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + getConfig().getString("Prefix") + ChatColor.GRAY + "] "
								+ ChatColor.YELLOW + "Config reloaded.");
						// The message is sent before reloading, so its prefix comes from the
						// config as it was before the reload.
						reloadConfig();
					} else if (args[0].equalsIgnoreCase("help")) {
						sender.sendMessage(ChatColor.GRAY + "=======================");
						sender.sendMessage(ChatColor.GOLD + getConfig().getString("Prefix") + " help section.");
						sender.sendMessage(ChatColor.GRAY + "/apg " + ChatColor.GREEN + "reload" + ChatColor.GRAY + " - " + ChatColor.GREEN
								+ " Reload the plugins configuration file.");
						sender.sendMessage(ChatColor.GRAY + "/apg " + ChatColor.GREEN + "help" + ChatColor.GRAY + " - " + ChatColor.GREEN
								+ "Display subcommands for APG.");
						sender.sendMessage(ChatColor.GOLD + getConfig().getString("Prefix") + " end of help section.");
						sender.sendMessage(ChatColor.GRAY + "=======================");
					}
				}
			}
		}
		return true;
	}
}
