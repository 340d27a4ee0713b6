// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	public final Set<String> permissions = new HashSet<String>();

	private final String name;

	public Player(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public boolean hasPermission(String permission){
		return permissions.contains(permission) || permissions.contains("*");
	}

	/**
	 * Prints to the console instead of the player's chat.
	 */
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}

}
