/*
 * Runs the plugin inside the test server once per run call: scripted player lines go in through
 * standard input, and the printed output is compared after stripping colour codes, Steve's name
 * prefix and any line containing "detected". Each script starts with Steve joining. The config
 * file is deleted before and after every test, so warnings and bans carry over only between runs
 * within one test.
 */
package com.veltaria.apg;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class CoreTest {

	static final Path CONFIG = Paths.get("plugins/APG/config.yml");
	static final String CLICK = "click Steve RIGHT_CLICK_BLOCK ENDER_PEARL ", PEARL = CLICK + "STONE\n";

	static String run(String lines) throws Exception {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(("join Steve\n" + lines).getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(null);
		// The [Steve] prefix is removed, but [Alex] and [Bob] prefixes stay in the output.
		return out.toString("UTF-8").replaceAll("\u00a7.|\\[Steve] |.*detected.*\n", "");
	}

	@Before
	@After
	public void freshConfig() throws Exception {

		Files.deleteIfExists(CONFIG);
	}

	@Test
	public void joinSavesDefaultsAndNoWarnings() throws Exception {

		run("");
		assertTrue(new String(Files.readAllBytes(CONFIG)).matches("\\{Prefix: APG, WBB: 3, Warnings\\.\\S+: 0, Bans\\.\\S+: 'false'}\n"));
	}

	@Test
	public void pearlClickWarnsThenBans() throws Exception {

		// A right click while holding a pearl on a plain block warns and cancels, and Alex is
		// warned even before joining; gates, doors, other items and left clicks pass; Steve's
		// third warning (WBB 3) kicks him instead.
		assertEquals("[Alex] [APG] Warning (1/3)\nclick cancelled\n[APG] Warning (1/3)\nclick cancelled\nclick allowed\nclick allowed\nclick allowed\nclick allowed\n[APG] Warning (2/3)\nclick cancelled\nSteve was kicked: APG\nclick allowed\n",
				run("click Alex RIGHT_CLICK_BLOCK ENDER_PEARL STONE\njoin Alex\n" + PEARL + CLICK + "FENCE_GATE\n" + CLICK + "WOODEN_DOOR\nclick Steve RIGHT_CLICK_BLOCK STONE STONE\nclick Steve LEFT_CLICK_BLOCK ENDER_PEARL STONE\n" + PEARL + PEARL));
		// The saved ban kicks Steve at both joins, the scripted first line and this one.
		assertEquals("Steve was kicked: APG\nSteve was kicked: APG\n", run("join Steve\n"));
	}

	@Test
	public void pearlInFenceGateSendsBack() throws Exception {

		// Only a pearl landing on a fence gate sends its shooter back to the throw spot, even for
		// Bob, who never joined.
		assertEquals("Steve was teleported to 1,64,1\n[APG] Warning (1/3)\nBob was teleported to 2,64,2\n[Bob] [APG] Warning (1/3)\n", run("join Alex\nthrow Steve ENDER_PEARL 1,64,1\nthrow Alex SNOWBALL 9,64,9\n"
				+ "land Alex SNOWBALL FENCE_GATE 5,64,5\nland Steve ENDER_PEARL STONE 5,64,5\nland Steve ENDER_PEARL FENCE_GATE 5,64,5\nthrow Bob ENDER_PEARL 2,64,2\nland Bob ENDER_PEARL FENCE_GATE 5,64,5\n"));
	}

	@Test
	public void apgAnswersOperators() throws Exception {

		String out = run("/apg Steve help\n/apg Steve reload\n/apg Steve\nop Steve\n/apg Steve help\n/apg Steve reload\n" + PEARL);
		assertTrue(out.startsWith("[APG] Do /apg help for more options!\n/apg [help|reload]\n=="));
		assertTrue(out.endsWith("==\n[APG] Config reloaded.\n[APG] Warning (1/3)\nclick cancelled\n"));
	}
}
