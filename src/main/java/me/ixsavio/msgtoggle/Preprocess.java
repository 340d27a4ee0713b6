/*
 * Watches commands players type. When the first word matches a MessageCommands entry and the
 * second names an online player, it cancels the command if either side has messages toggled off,
 * and sends the sender the configured notice.
 */
package me.ixsavio.msgtoggle;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;

public class Preprocess implements Listener {

	private Plugin Core;

	public Preprocess(Plugin Main){
		Core = Main;
	}

	@EventHandler
	public void onMsg(PlayerCommandPreprocessEvent e){
		Player p = e.getPlayer();
		// Word 0 is the command with its slash and word 1 the intended target, e.g. "/tell someone
		// hi" gives ["/tell", "someone", "hi"].
		String[] args = e.getMessage().split(" ");

		List<String> cmds = Core.getConfig().getStringList("MessageCommands");

		for (String str : cmds){
			if (args[0].equalsIgnoreCase(str)){
				// message command typed without a target
				if (args.length < 2){
					return;
				}
				Player target = Bukkit.getPlayer(args[1]);
				if (target == null){
					return;
				}
				// Players with msgtoggle.bypass are not blocked, whatever either toggle says.
				if (p.hasPermission("msgtoggle.bypass")){
					return;
				}
				String msg = Core.getConfig().getString("recievermessagesoff");
				String msg2 = Core.getConfig().getString("sendermessagesoff");
				// The sender's own toggle is checked first, so a sender with messages off gets
				// sendermessagesoff even when the target also has them off.
				if (Command.nomsg.contains(p.getName())){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg2));
					e.setCancelled(true);
				} else {
					if (Command.nomsg.contains(target.getName())){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						e.setCancelled(true);
					}
				}
			}
		}
	}
	
}
