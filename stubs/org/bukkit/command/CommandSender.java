// Stand-in for the Bukkit server API: only what the plug-in calls.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String permission);

	String getName();

	Server getServer();
}
