// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File configFile;

	private Map<String, Command> commands;

	private FileConfiguration config;

	public void init(File dataFolder, Map<String, Command> commands){
		configFile = new File(dataFolder, "config.yml");
		this.commands = commands;
		reloadConfig();
	}

	public Command getCommand(String name){
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig(){
		return config;
	}

	public void reloadConfig(){
		// Bukkit also keeps the bundled file as defaults.
		try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : getClass().getResourceAsStream("/config.yml")){
			config = new FileConfiguration(in);
		} catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Dumps parsed YAML, dropping comments; Bukkit copies the bundled file.
	 */
	public void saveDefaultConfig(){
		if (!configFile.exists()){
			configFile.getParentFile().mkdirs();
			saveConfig();
		}
	}

	public void saveConfig(){
		try {
			Files.write(configFile.toPath(), getConfig().saveToString().getBytes());
		} catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}

}
