// Stand-in for the CraftBukkit server.
package org.bukkit.craftbukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Main {

	private final JavaPlugin plugin;

	/**
	 * Loads only the one plugin named by plugin.yml on the classpath, unlike CraftBukkit, which
	 * loads each plugin jar in the plugins folder.
	 */
	public Main(File serverFolder) throws Exception {
		Bukkit.players.clear();
		Map<String, Object> description = new Yaml().load(Main.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		Map<String, Map<String, List<String>>> declared = (Map) description.get("commands");
		Map<String, Command> commands = new HashMap<String, Command>();
		for (String name : declared.keySet()){
			Command command = new Command(name);
			commands.put(name, command);
			declared.get(name).get("aliases").forEach(alias -> commands.put(alias, command));
		}
		plugin.init(new File(serverFolder, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Main server = new Main(new File("."));
		Scanner in = new Scanner(System.in);
		while (server.handle(in.hasNextLine() ? in.nextLine() : "stop")){
		}
	}

	public boolean handle(String line){
		String[] words = line.split(" ", 2);
		if (words[0].equals("stop")){
			Bukkit.getPluginManager().disablePlugin(plugin);
			return false;
		} else if (words[0].equals("perm")){
			String[] perm = words[1].split(" ");
			player(perm[0]).permissions.add(perm[1]);
		} else if (words[0].equals("console")){
			dispatch(message -> System.out.println("[console] " + message), words[1]);
		} else if (words.length > 1){
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player(words[0]), words[1]);
			Bukkit.getPluginManager().callEvent(event);
			if (!event.isCancelled()){
				System.out.println(words[0] + " issued server command: " + words[1]);
				dispatch(event.getPlayer(), words[1]);
			}
		}
		return true;
	}

	private Player player(String name){
		return Bukkit.players.computeIfAbsent(name.toLowerCase(), key -> new Player(name));
	}

	private void dispatch(CommandSender sender, String commandLine){
		String[] args = commandLine.split(" ");
		String label = args[0].substring(1);
		Command command = plugin.getCommand(label);
		// An unknown command is silently dropped here, while Bukkit tells the sender it is
		// unknown.
		if (command != null){
			command.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
		}
	}

}
