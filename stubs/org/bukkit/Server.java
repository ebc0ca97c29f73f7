// Stand-in for a Minecraft server with Bukkit: a console that loads the plug-in from plugin.yml,
// enables it and runs the commands typed at standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.earth2me.essentials.api.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new ConsoleCommandSender(this);
	private final JavaPlugin plugin;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		String main = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = Class.forName(main).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (RuntimeException ex) {
				System.out.println("Error: " + ex);
			}
		}
	}

	/**
	 * Runs one console line: a command, or join, quit and as, which stand for players' clients.
	 */
	public void run(String line) {
		String[] words = line.split(" ");
		if (line.isEmpty()) {
			return;
		} else if (words[0].equals("join")) {
			Economy.openAccount(words[1], Double.parseDouble(words[2]));
			players.put(words[1], new Player(this, words[1], List.of(Arrays.copyOfRange(words, 3, words.length))));
			System.out.println(words[1] + " joined the game");
		} else if (words[0].equals("quit")) {
			players.remove(words[1]);
			System.out.println(words[1] + " left the game");
		} else if (words[0].equals("as")) {
			Player player = players.get(words[1]);
			if (player == null) {
				System.out.println(words[1] + " is not online");
			} else {
				dispatch(player, Arrays.copyOfRange(words, 2, words.length));
			}
		} else {
			dispatch(console, words);
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * A plain map lookup, so the name must match in case, unlike Bukkit's getPlayerExact, which
	 * ignores case.
	 */
	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	/**
	 * Returns nothing here, unlike Bukkit, where broadcastMessage returns the number of players
	 * the message reached.
	 */
	public void broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
	}
}
