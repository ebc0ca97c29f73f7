/*
 * Sends the plugin's red, prefixed error messages to a command sender. Most methods return false
 * so a caller can use the result as a command's return value; playerDoesNotExistError returns
 * nothing.
 */
package se.galvano.itsnotfine.errors;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.UserDoesNotExistException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public class Errors {

	public static boolean validAmountError(CommandSender sender) {
		sender.sendMessage(ChatColor.RED + "[ItsNotFine] You must enter a valid amount to fine");
		return false;
	}

	/**
	 * Also prints the target's current balance, read through Economy.getMoney and formatted with
	 * Economy.format. If the account is missing, that lookup throws UserDoesNotExistException,
	 * which the caller must catch.
	 */
	public static boolean notEnoughMoneyError(CommandSender sender, String playerToFine) throws UserDoesNotExistException {
		sender.sendMessage(ChatColor.RED + "[ItsNotFine] The player " + ChatColor.AQUA + playerToFine +
				ChatColor.RED + " doesn't have enough money." + "\n" + ChatColor.AQUA + playerToFine +
				ChatColor.RED + " has " + ChatColor.GREEN + Economy.format(Economy.getMoney(playerToFine)));
		return false;
	}

	public static void playerDoesNotExistError(CommandSender sender, String playerToFine) {
		sender.sendMessage(ChatColor.RED + "[ItsNotFine] The player " + ChatColor.AQUA +
				playerToFine + ChatColor.RED + " doesn't exist");
	}

	public static boolean unknownError(CommandSender sender) {
		sender.sendMessage(ChatColor.RED + "[ItsNotFine] Something went wrong...");
		return false;
	}

	/**
	 * When silent is true, the message names the missing permission to fine silently; when false,
	 * it is the general command-permission message.
	 */
	public static boolean permissionError(CommandSender sender, boolean silent) {
		if (silent == true) {
			sender.sendMessage(ChatColor.RED + "[ItsNotFine] You do not have permission to " +
					"fine someone silently");
		} else {
			sender.sendMessage(ChatColor.RED + "[ItsNotFine] You do not have permission to use this command");
		}
		return false;
	}

	public static boolean playerIsOfflineError(CommandSender sender, String playerToFine) {
		sender.sendMessage(ChatColor.RED + "[ItsNotFine] The player " + ChatColor.AQUA + playerToFine +
				ChatColor.RED + " is offline");
		return false;
	}

	/**
	 * The flag picks which command's usage line is shown; both lines list player and amount as
	 * required and silent as optional.
	 */
	public static boolean incorrectUsageError(CommandSender sender, boolean forcefine) {
		if (forcefine == true) {
			sender.sendMessage(ChatColor.RED + "[ItsNotFine] Correct usage /forcefine <player> <amount> [silent]");
		} else {
			sender.sendMessage(ChatColor.RED + "[ItsNotFine] Correct usage /fine <player> <amount> [silent]");
		}
		return false;
	}

}
