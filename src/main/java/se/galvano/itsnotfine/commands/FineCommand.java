/*
 * Handles /fine. It checks permission, the target name and the amount, and confirms the target can
 * pay. It then withdraws the amount through the Essentials economy and reports it to everyone or,
 * with a trailing "silent", only to the sender. Each failed check sends a message from Errors and
 * returns false, which also lets Bukkit show the command's usage text. Unlike /forcefine, the
 * target must also be online.
 */
package se.galvano.itsnotfine.commands;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import se.galvano.itsnotfine.Main;
import se.galvano.itsnotfine.errors.Errors;

@SuppressWarnings("unused")
public class FineCommand implements CommandExecutor {
	
	/**
	 * Static, so it holds the Main passed to the latest constructor call and is shared by all
	 * instances.
	 */
	private static Main plugin;

	public FineCommand(Main pl) {
		plugin = pl;
		plugin.getCommand("fine").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Command: /fine

		if (sender.hasPermission("itsnotfine.fine") || sender.hasPermission("itsnotfine.all")) {
			// Player and amount are required; a third argument is looked at only when exactly
			// three are given.
			if (args.length >= 2) {
				if (!args[0].isEmpty() && !args[1].isEmpty()) {
					final String playerToFine = args[0];
					if (!Economy.playerExists(playerToFine)) {
						Errors.playerDoesNotExistError(sender, playerToFine);
						return false;
					}
					// Having an economy account is not enough here: the target must also be online
					// under this exact name.
					if (sender.getServer().getPlayerExact(playerToFine) == null) {
						Errors.playerIsOfflineError(sender, playerToFine);
						return false;
					}
					double amount = 0;
					boolean hasEnough = false;
					try {
						// Double.valueOf accepts forms such as "5", "2.5" or "1e3"; text like
						// "abc" throws NumberFormatException and is reported as an invalid amount.
						amount = Double.valueOf(args[1]);
					} catch (Exception ex) {
						Errors.validAmountError(sender);
						return false;
					}
					// Parsing also accepts "NaN", "Infinity" and negative numbers, so only finite
					// amounts above zero get past this point; "-3" and "0" are rejected here.
					if (Double.isNaN(amount) || Double.isInfinite(amount) || amount <= 0) {
						Errors.validAmountError(sender);
						return false;
					}
					// The balance is checked before the silent flag is read, so a player who
					// cannot pay gets the not-enough-money message even when the flag is mistyped.
					try {
						if (!Economy.hasEnough(playerToFine, amount)) {
							Errors.notEnoughMoneyError(sender, playerToFine);
							return false;
						} else {
							hasEnough = true;
						}
					} catch (UserDoesNotExistException ex) {
						Errors.playerDoesNotExistError(sender, playerToFine);
						return false;
					}
					// Exactly three arguments select the silent branch; any other count, including
					// four or more, takes the public broadcast branch.
					if (args.length == 3) {
						if (args[2].equalsIgnoreCase("silent")) {
							if (sender.hasPermission("itsnotfine.silent") || sender.hasPermission("itsnotfine.all")) {
								try {	
									if (withdrawMoney(hasEnough, playerToFine, amount, sender) == true) {
										sender.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC +
												"[ItsNotFine] You have fined " + playerToFine + " " + Economy.format(amount));	
										return true;
									} else {
										Errors.unknownError(sender);
										return false;
									}
								} catch (UserDoesNotExistException ex) {
									Errors.playerDoesNotExistError(sender, playerToFine);
									return false;
								}
							} else {
								Errors.permissionError(sender, true);
								return false;
							}
						} else {
							// A third argument other than "silent" (in any case) withdraws nothing
							// and echoes the corrected command back to the sender.
							sender.sendMessage(ChatColor.RED + "[ItsNotFine] You probably meant to write /" + label + " " + args[0] +
									" " + args[1] + " " + "silent");
							return false;
						}
					} else {
						try {
							if (withdrawMoney(hasEnough, playerToFine, amount, sender) == true) {
								Bukkit.broadcastMessage(ChatColor.GREEN + "[ItsNotFine] " + playerToFine + " has" +
										" been fined " + Economy.format(amount) + " by " + sender.getName());
								return true;
							} else {
								Errors.unknownError(sender);
								return false;
							}
						} catch (UserDoesNotExistException ex) {
							Errors.playerDoesNotExistError(sender, playerToFine);
							return false;
						}
					} 
				} else {
					Errors.incorrectUsageError(sender, false);
					return false;
				}
			} else {
				Errors.incorrectUsageError(sender, false);
				return false;
			}
		} else {
			Errors.permissionError(sender, false);
			return false;
		}
	}

	/**
	 * Withdraws only when hasEnough is true and returns true on success. If the economy refuses a
	 * loan, notEnoughMoneyError runs inside the catch block. The UserDoesNotExistException its
	 * balance lookup can throw then escapes through the throws clause to the caller's catch.
	 */
	private boolean withdrawMoney(boolean hasEnough, String playerToFine, double amount, CommandSender sender) throws UserDoesNotExistException {
		if (hasEnough == true) {
			try {
				Economy.subtract(playerToFine, amount);
				return true;
			} catch (NoLoanPermittedException ex) {
				Errors.notEnoughMoneyError(sender, playerToFine);
				return false;
			} catch (UserDoesNotExistException ex) {
				Errors.playerDoesNotExistError(sender, playerToFine);
				return false;
			}
		} else {
			return false;
		}
	}
}
