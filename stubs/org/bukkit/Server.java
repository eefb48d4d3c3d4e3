// Stand-in for the Bukkit server: loads the plugin, then plays what players do (README.md).
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	@lombok.Getter
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> players = new HashMap<>();

	public Player getPlayer(UUID id) {

		for (Player player : players.values())
			if (player.getUniqueId().equals(id))
				return player;
		return null;
	}

	static Location at(String place, String block) {

		return new Location(place, new Block(Material.valueOf(block)));
	}

	public static void main(String[] args) throws Exception {

		Server server = new Server();
		PluginManager events = server.pluginManager;
		Map<String, Map<String, Map<String, String>>> plugin = new org.yaml.snakeyaml.Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin core = (JavaPlugin) Class.forName("" + plugin.get("main")).newInstance();
		core.init(server, "" + plugin.get("name"));
		core.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] w = in.nextLine().trim().split(" +");
			try {
				// Any line adds its named player on first mention, with no join event, and none is
				// ever removed; Bukkit raises events only for online players.
				Player player = server.players.computeIfAbsent(w[1], Player::new);
				if (w[0].equals("join"))
					events.callEvent(new PlayerJoinEvent(player));
				else if (w[0].equals("op"))
					player.setOp(true);
				else if (w[0].equals("click")) {
					player.setItemInHand(new ItemStack(Material.valueOf(w[3])));
					PlayerInteractEvent click = new PlayerInteractEvent(player, Action.valueOf(w[2]), new Block(Material.valueOf(w[4])));
					events.callEvent(click);
					System.out.println(click.isCancelled() ? "click cancelled" : "click allowed");
				} else if (w[0].equals("throw")) {
					// Throwing moves the player onto AIR at the given place, which a Bukkit launch
					// does not do.
					player.setLocation(at(w[3], "AIR"));
					events.callEvent(new ProjectileLaunchEvent(new Projectile(EntityType.valueOf(w[2]), player.getLocation(), player)));
				} else if (w[0].equals("land"))
					events.callEvent(new ProjectileHitEvent(new Projectile(EntityType.valueOf(w[2]), at(w[4], w[3]), player)));
				else {
					String name = w[0].substring(1);
					if (!core.onCommand(player, new Command(name), name, Arrays.copyOfRange(w, 2, w.length)))
						player.sendMessage(plugin.get("commands").get(name).get("usage").replace("<command>", name));
				}
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		core.onDisable();
	}
}
