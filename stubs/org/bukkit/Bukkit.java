// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

	public static final Map<String, Player> players = new HashMap<String, Player>();

	private static final PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager(){
		return pluginManager;
	}

	/**
	 * Exact name only; Bukkit also matches name prefixes.
	 */
	public static Player getPlayer(String name){
		return players.get(name.toLowerCase());
	}

}
