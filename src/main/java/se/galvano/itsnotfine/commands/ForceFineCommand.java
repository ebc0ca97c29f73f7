/*
 * Handles /forcefine with the same flow as /fine: check permission, the target's account, the
 * amount and the balance, then withdraw through the Essentials economy. It then broadcasts the
 * fine or, with "silent", tells only the sender. It needs the itsnotfine.forcefine (or
 * itsnotfine.all) permission and has no online check. It also shows the forcefine usage text on
 * bad arguments.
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
public class ForceFineCommand implements CommandExecutor {
	
	/**
	 * Static, so every instance shares the Main from the most recent constructor call.
	 */
	private static Main plugin;

	public ForceFineCommand(Main pl) {
		plugin = pl;
		plugin.getCommand("forcefine").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Command: /forcefine
		
		if (sender.hasPermission("itsnotfine.forcefine") || sender.hasPermission("itsnotfine.all")) {
			if (args.length >= 2) {
				if (!args[0].isEmpty() && !args[1].isEmpty()) {
					final String playerToFine = args[0];
					// Only an economy account is required; with no online check, a player who is
					// offline can still be fined.
					if (!Economy.playerExists(playerToFine)) {
						Errors.playerDoesNotExistError(sender, playerToFine);
						return false;
					}
					double amount = 0;
					boolean hasEnough = false;
					try {
						// "5" or "2.5" parse normally; unparsable text such as "ten" throws and is
						// reported as an invalid amount.
						amount = Double.valueOf(args[1]);
					} catch (Exception ex) {
						Errors.validAmountError(sender);
						return false;
					}
					// Rejects the "NaN" and "Infinity" forms that parsing accepts, as well as zero
					// and negative amounts, so "-1" fails here.
					if (Double.isNaN(amount) || Double.isInfinite(amount) || amount <= 0) {
						Errors.validAmountError(sender);
						return false;
					}
					// The balance check comes before the silent flag is examined, so an
					// unaffordable fine fails the same way whatever the third argument is.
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
					// Only an argument count of exactly three reaches the silent check; any other
					// count of two or more broadcasts publicly.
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
							// Nothing is withdrawn when the third argument is not "silent"; the
							// sender instead sees the command rebuilt with that word.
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
					Errors.incorrectUsageError( sender, true);
					return false;
				}
			} else {
				Errors.incorrectUsageError(sender, true);
				return false;
			}
		} else {
			Errors.permissionError(sender, false);
			return false;
		}
	}

	/**
	 * Subtracts only when hasEnough is true. A refused loan reports the shortfall and returns
	 * false. That report reads the balance and may throw UserDoesNotExistException, which leaves
	 * through the throws clause.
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
