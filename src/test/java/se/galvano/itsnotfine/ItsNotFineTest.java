/*
 * Drives the plug-in end to end: start builds a fresh Server, which reads plugin.yml and enables
 * the plug-in, and then joins both players. Each test feeds console lines through run and compares
 * the captured standard output. A message to a player prints behind the name and "> ", while
 * console messages print bare, so one broadcast shows once per online player in join order and
 * then once for the console. Balances live in Economy's static map, and join resets a balance, so
 * every test starts from the same amounts.
 */
package se.galvano.itsnotfine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import com.earth2me.essentials.api.Economy;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs console lines through the stand-in server, which loads the plug-in from plugin.yml and
 * enables it, as the start does. Crafter (50) and Miner (100, itsnotfine.fine) are online.
 */
class ItsNotFineTest {

	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Redirected before the Server exists, so everything the stubs print lands in out; stop
		// puts the real stream back.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new Server();
		// Crafter joins first, and the players map keeps join order, so broadcasts reach Crafter
		// before Miner, as the expected string in the fine test needs.
		run("join Crafter 50", "join Miner 100 itsnotfine.fine");
	}

	@AfterEach
	void stop() {
		System.setOut(stdout);
	}

	private String run(String... lines) {
		// Drops earlier output such as the join lines, so the result holds only what these lines
		// printed.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Passes only if the refusal text appeared, neither fine message did, and Crafter still has
	 * the 50 that start gave.
	 */
	private void assertRefused(String line, String expected) throws Exception {
		String output = run(line);
		assertTrue(output.contains(expected), output);
		assertFalse(output.contains("has been fined") || output.contains("You have fined"), output);
		assertEquals(50, Economy.getMoney("Crafter"));
	}

	@Test
	void startBindsTheThreeCommands() {
		for (String label : new String[] {"itsnotfine", "/fine", "forcefine"}) {
			assertFalse(run(label).contains("Unknown command"), label);
		}
		assertTrue(run("pay").contains("Unknown command: pay"));
	}

	@Test
	void infoShowsPluginYml() {
		String output = run("itsnotfine info");
		assertTrue(output.contains("Name: ItsNotFine\nVersion: 1.0\nAuthor: Galvano\nWebsite: https://galvano.se\n"
				+ "Description: Fines players"), output);
		assertEquals(ChatColor.RED + "Correct Usage: /itsnotfine info\n/itsnotfine info\n", run("itsnotfine info now"));
		assertEquals("/itsnotfine info\n", run("itsnotfine help"));
	}

	@Test
	void fineTakesMoneyAndTellsEveryone() throws Exception {
		String fined = ChatColor.GREEN + "[ItsNotFine] Crafter has been fined $20.00 by CONSOLE\n";
		// Three copies of the message: Crafter's, Miner's, then the console's bare one.
		assertEquals("Crafter> " + fined + "Miner> " + fined + fined, run("fine Crafter 20"));
		assertEquals(30, Economy.getMoney("Crafter"));
	}

	@Test
	void silentFineTellsOnlyTheSender() throws Exception {
		// Rejoining replaces Miner's player and resets Miner's balance, now with the silent
		// permission added.
		run("join Miner 100 itsnotfine.fine itsnotfine.silent");
		assertEquals("Miner> " + ChatColor.GREEN + ChatColor.ITALIC + "[ItsNotFine] You have fined Crafter $10.50\n",
				run("as Miner fine Crafter 10.5 SILENT"));
		// 50 - 10.5 = 39.5.
		assertEquals(39.5, Economy.getMoney("Crafter"));
	}

	@Test
	void forceFineReachesAPlayerWhoLeft() throws Exception {
		run("quit Crafter");
		// quit only drops Crafter from the online players; the Economy account stays, and
		// forcefine then charges that account.
		assertRefused("fine Crafter 5", "Crafter" + ChatColor.RED + " is offline");
		assertTrue(run("forcefine Crafter 5").contains("Crafter has been fined $5.00 by CONSOLE"));
		assertEquals(45, Economy.getMoney("Crafter"));
	}

	@Test
	void refusesWithoutPermission() throws Exception {
		assertRefused("as Miner forcefine Crafter 5", "Miner> " + ChatColor.RED + "[ItsNotFine] You do not have permission to use this command\n"
				+ "Miner> /forcefine <player> <amount> [silent]");
		assertRefused("as Miner fine Crafter 5 silent", "You do not have permission to fine someone silently");
		run("join Miner 100");
		assertRefused("as Miner fine Crafter 5", "You do not have permission to use this command");
		run("join Miner 100 itsnotfine.all");
		// itsnotfine.all alone covers both the forcefine command and the silent option.
		assertTrue(run("as Miner forcefine Crafter 5 silent").contains("You have fined Crafter $5.00"));
	}

	@Test
	void refusesWrongUsage() throws Exception {
		assertRefused("fine Crafter", "[ItsNotFine] Correct usage /fine <player> <amount> [silent]");
		// The double space splits into an empty word, giving three arguments: Crafter, an empty
		// one and 5.
		assertRefused("forcefine Crafter  5", "[ItsNotFine] Correct usage /forcefine <player> <amount> [silent]");
		assertRefused("fine Crafter 5 loud", "You probably meant to write /fine Crafter 5 silent");
	}

	@Test
	void refusesUnknownPlayersAndBadAmounts() throws Exception {
		assertRefused("forcefine Nobody 5", "The player " + ChatColor.AQUA + "Nobody" + ChatColor.RED + " doesn't exist");
		// Double.parseDouble accepts NaN, so this covers a number that parses but is refused,
		// beside a non-number and zero.
		for (String amount : new String[] {"five", "0", "NaN"}) {
			assertRefused("fine Crafter " + amount, "You must enter a valid amount to fine");
		}
		// One cent above Crafter's 50.
		assertRefused("forcefine Crafter 50.01", "Crafter" + ChatColor.RED + " doesn't have enough money.\n"
				+ ChatColor.AQUA + "Crafter" + ChatColor.RED + " has " + ChatColor.GREEN + "$50.00");
	}
}
