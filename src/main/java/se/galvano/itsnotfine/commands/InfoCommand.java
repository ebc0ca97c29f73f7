/*
 * Answers /itsnotfine info by building a fresh Main.PluginInfo and sending its name, version,
 * author, website and description to the sender in one multi-line message.
 */
package se.galvano.itsnotfine.commands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import se.galvano.itsnotfine.Main;

@SuppressWarnings("unused")
public class InfoCommand implements CommandExecutor {

	private static Main plugin;
	
	public InfoCommand(Main pl) {
		plugin = pl;
		plugin.getCommand("itsnotfine").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Any argument count other than one prints the usage line. A single argument that is not
		// "info" (in any case) returns false without a message of its own.
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("info")) {
				// Created per call through the plugin instance because PluginInfo is an inner
				// class of Main, so the values come from the current plugin description.
				final Main.PluginInfo conf = plugin.new PluginInfo();
				final String name = conf.getPluginName();
				final String version = conf.getPluginVersion();
				final String author = conf.getPluginAuthor();
				final String description = conf.getPluginDescription();
				final String website = conf.getPluginWebsite();
				sender.sendMessage(ChatColor.AQUA + "\n====== IT IS NOT FINE ======\n"
						+ ChatColor.WHITE + "Name: " + name + "\n" + "Version: " + version + "\n"
						+ "Author: " + author + "\n" + "Website: " + website + "\n"
						+ "Description: " + description + "\n ");
				return true;
			} else {
				return false;
			}
		} else {
			sender.sendMessage(ChatColor.RED + "Correct Usage: /" + label + " " + "info");
			return false;
		}
	}

}
