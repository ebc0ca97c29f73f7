// Stand-in for Essentials' economy API: balances held in memory.
package com.earth2me.essentials.api;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Economy {

	private static final Map<String, Double> balances = new HashMap<>();

	/**
	 * Opens an account with that balance, or resets the balance of an existing one.
	 */
	public static void openAccount(String name, double balance) {
		balances.put(name, balance);
	}

	public static boolean playerExists(String name) {
		return balances.containsKey(name);
	}

	public static double getMoney(String name) throws UserDoesNotExistException {
		if (!playerExists(name)) {
			throw new UserDoesNotExistException(name);
		}
		return balances.get(name);
	}

	public static boolean hasEnough(String name, double amount) throws UserDoesNotExistException {
		return getMoney(name) >= amount;
	}

	public static void subtract(String name, double amount) throws UserDoesNotExistException, NoLoanPermittedException {
		double balance = getMoney(name);
		if (balance < amount) {
			throw new NoLoanPermittedException();
		}
		balances.put(name, balance - amount);
	}

	public static String format(double amount) {
		return String.format(Locale.ROOT, "$%.2f", amount);
	}
}
