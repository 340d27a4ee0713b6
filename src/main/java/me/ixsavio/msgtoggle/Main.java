/*
 * Plugin entry point: on enable it registers the command-preprocess listener and the msgtoggle
 * executor, then writes the default config.yml if none exists. On disable it saves the config and
 * empties the toggle list.
 */
package me.ixsavio.msgtoggle;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public void onEnable(){
		registerEvents();
		saveDefaultConfig();
	}
	
	public void registerEvents(){
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Preprocess(this), this);
		Command cmdExec = new Command(this);
		getCommand("msgtoggle").setExecutor(cmdExec);
	}
	
	public void onDisable(){
		saveConfig();
		Command.nomsg.clear();
	}
	
}
