// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

@lombok.Getter
public class JavaPlugin {
	Server server;
	String name;
	FileConfiguration config;
	Logger logger;

	public void init(Server server, String name) {

		this.server = server;
		this.name = name;
		config = new FileConfiguration(new File("plugins/" + name, "config.yml"));
		// This is a plain Logger, while Bukkit's plugin logger prefixes messages with the plugin
		// name.
		logger = Logger.getLogger(name);
	}

	public void saveConfig() {

		config.save();
	}

	public void reloadConfig() {

		config.load();
	}

	public void onEnable() {

	}

	public void onDisable() {

	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		return false;
	}
}
