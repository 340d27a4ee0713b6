/*
 * Handles the msgtoggle command for players. With no arguments it moves the sender's name into or
 * out of a shared static list of players who have messages off. With one or two arguments it
 * reloads the config, prints help, or adds and removes entries in the MessageCommands config list.
 * The command-preprocess listener reads the toggle list to block messages, and it reads
 * MessageCommands to know which typed commands count as messages. Each change to MessageCommands
 * is saved to disk and reloaded at once.
 */
package me.ixsavio.msgtoggle;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Command implements CommandExecutor {

	/**
	 * Plugin whose config is read, saved and reloaded by the add, remove and reload subcommands.
	 */
	private Plugin Core;

	public Command(Plugin Main){
		Core = Main;
	}

	/**
	 * Names of players with messages off. It is static so the listener and onDisable share this
	 * one list. It is held only in memory, so every toggle is lost when the plugin is disabled.
	 */
	public static List<String> nomsg = new ArrayList<String>();

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("msgtoggle")){
			if (!(sender instanceof Player)){
				sender.sendMessage(ChatColor.RED + "You must be a player to use this command!");
				return true;
			}
			Player p = (Player) sender;
			if (args.length == 0){
				// A player without msgtoggle.use falls through to the final return and gets no
				// reply.
				if (p.hasPermission("msgtoggle.use")){
					// The toggle works by membership: a name not in the list is added (messages
					// off), and a name already in it is removed (messages on).
					if (!nomsg.contains(p.getName())){
						nomsg.add(p.getName());
						p.sendMessage(ChatColor.RED + "Messages disabled!");
						return true;
					} else {
						nomsg.remove(p.getName());
						p.sendMessage(ChatColor.GREEN + "Messages enabled!");
						return true;
					}
				}
			} else if (args.length == 1){
				if (args[0].equalsIgnoreCase("reload")){
					if (p.hasPermission("msgtoggle.reload")){
						p.sendMessage(ChatColor.GREEN + "MSGToggle reloaded!");
						// Re-reads config.yml from disk, so edits made to the file by hand take
						// effect without a restart.
						Core.reloadConfig();
						return true;
					} else {
						p.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("help")){
					if (p.hasPermission("msgtoggle.help")){
						p.sendMessage(ChatColor.GOLD + "=====[MSGToggle v.1 Help]=====");
						p.sendMessage(ChatColor.YELLOW + "Aliases: /mt");
						p.sendMessage(ChatColor.YELLOW + "* /msgtoggle - toggles your messages on / off");
						p.sendMessage(ChatColor.YELLOW + "* /msgtoggle reload - reloads plugin config");
						p.sendMessage(ChatColor.YELLOW + "* /msgtoggle add <command> - adds a message command to be registered by the plugin. INCLUDE THE '/' IN THE COMMAND! [Example: /mt add /tell]");
						p.sendMessage(ChatColor.YELLOW + "* /msgtoggle remove <command> - removes a message command from registered message commands for the plugin. Include the '/' in the command.");
						p.sendMessage(ChatColor.YELLOW + "Type /mt helpconfig for information on config.");
						p.sendMessage(ChatColor.GOLD + "=====[Developed by NovaQuill]=====");
					} else {
						p.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("helpconfig")){
					if (p.hasPermission("msgtoggle.help")){
						p.sendMessage(ChatColor.GOLD + "=====[MSGToggle v.1 Config Help]=====");
						p.sendMessage(ChatColor.YELLOW + "recievermessagesoff: the message that is sent to a player when messaging someone that has messages off");
						p.sendMessage(ChatColor.YELLOW + "sendermessagesoff: the message that is sent to a player that tries to message a player when they have their own messages off");
						p.sendMessage(ChatColor.YELLOW + "MessageCommands: list of message commands that will be registered by the plugin.");
						p.sendMessage(ChatColor.YELLOW + "Type /mt help for command help.");
						p.sendMessage(ChatColor.GOLD + "=====[Developed by NovaQuill]=====");
					} else {
						p.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
						return true;
					}
				} else {
					p.sendMessage(ChatColor.RED + "Invalid subcommand!");
					return true;
				}
			} else if (args.length == 2){
				if (args[0].equalsIgnoreCase("add")){
					if (p.hasPermission("msgtoggle.add")){
						// contains is case-sensitive, so /Tell and /tell are kept as separate
						// entries, even though the listener matches them ignoring case.
						List<String> cmds = Core.getConfig().getStringList("MessageCommands");
						String com = args[1];
						if (!cmds.contains(com)){
							cmds.add(com);
							p.sendMessage(ChatColor.BLUE + "Added " + com + " to list!");
							// The list is written back, saved to disk, then reloaded, so later
							// reads of MessageCommands, such as in the listener, return the stored
							// list.
							Core.getConfig().set("MessageCommands", cmds);
							Core.saveConfig();
							Core.reloadConfig();
							return true;
						} else {
							p.sendMessage(ChatColor.RED + "That message command is already added!");
							return true;
						}
					} else {
						p.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("remove")){
					// Removal checks the same msgtoggle.add permission as adding.
					if (p.hasPermission("msgtoggle.add")){
						List<String> cmds = Core.getConfig().getStringList("MessageCommands");
						String com = args[1];
						if (cmds.contains(com)){
							cmds.remove(com);
							p.sendMessage(ChatColor.BLUE + "Removed " + com + " from the list!");
							Core.getConfig().set("MessageCommands", cmds);
							Core.saveConfig();
							Core.reloadConfig();
							return true;
						} else {
							p.sendMessage(ChatColor.RED + "That message command is not on the list!");
							return true;
						}
					} else {
						p.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
						return true;
					}
				} else {
					p.sendMessage(ChatColor.RED + "Invalid sub-command!");
					return true;
				}
			}
		}
		// Every path returns true, so the server never prints the command's usage text. Calls with
		// three or more arguments end here with no reply.
		return true;
	}

}
