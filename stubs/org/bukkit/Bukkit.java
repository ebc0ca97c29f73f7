// Stand-in for the Bukkit server API: only what the plug-in calls.
package org.bukkit;

public final class Bukkit {

	static Server server;

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
