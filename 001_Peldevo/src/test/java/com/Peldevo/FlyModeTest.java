/*
 * Runs the FlyMode plug-in end to end. run swaps System.in and System.out, feeds typed lines to
 * Server.main with the class folder and the player specs, and returns the whole printed transcript
 * for exact comparison. Deleting plugins/FlyMode before each test makes every run write a fresh
 * config.yml, which the reload test then edits between two chunks of input.
 */
package com.Peldevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the plug-in's built classes on the stand-in server, in target/, as a user would. */
class FlyModeTest {
	/**
	 * Matches the plugins/NAME data folder of the plug-in base class, for a plug-in named FlyMode.
	 */
	static final Path CONFIG = Path.of("plugins", "FlyMode", "config.yml");
	/**
	 * These are the console lines from onEnable, each prefixed [console] by sendMessage, with §
	 * and a letter being how ChatColor prints. Every expected transcript begins with them.
	 */
	static final String ENABLED = "[console] §aFlyMode\n[console] §aVersion 1.0 Successfully Enabled\n[console] §aAuthor [Peldevo]\n";

	@BeforeEach
	void noDataFolder() throws Exception {
		// Files.walk throws on a missing start, so the walk only runs once the folder exists.
		if (Files.exists(CONFIG.getParent())) {
			try (Stream<Path> files = Files.walk(CONFIG.getParent())) {
				// Reverse path order lists children before their folder, so each folder is already
				// empty when it is deleted.
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
	}

	static InputStream typed(String lines) {
		return new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the server on what is typed with the given players; returns what it printed. */
	static String run(InputStream typed, String... players) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		InputStream stdin = System.in;
		// Autoflush and UTF-8 keep every line and each § intact for the decode at the end.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		System.setIn(typed);
		try {
			// For example classes, Steve=fly.use, Alex: the plug-in folder comes first, then one
			// spec per player.
			String[] args = Stream.concat(Stream.of("classes"), Stream.of(players)).toArray(String[]::new);
			Server.main(args);
		} finally {
			System.setOut(stdout);
			System.setIn(stdin);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void enableWritesConfigAndGreetsTheConsole() throws Exception {
		assertEquals(ENABLED, run(typed("")));
		String config = Files.readString(CONFIG);
		for (String key : List.of("Version", "Fly_Mode_True", "Fly_Mode_False", "Premision", "Fly_Mode_True_Sound", "Fly_Mode_False_Sound", "Premision_Sound")) {
			assertTrue(config.contains(key + ":"), key);
		}
	}

	@Test
	void flyTogglesFlightOnlyWithPermission() throws Exception {
		// Steve holds fly.use, Alex holds nothing and the console has every permission. The
		// console's line adds nothing to the expected transcript.
		String printed = run(typed("Steve fly\nSteve fly\nAlex fly\nconsole fly\n"), "Steve=fly.use", "Alex");
		assertEquals(ENABLED
				+ "[Steve] (flight on)\n[Steve] §aEnable\n[Steve] (sound GHAST_CHARGE)\n"
				+ "[Steve] (flight off)\n[Steve] §cDisable\n[Steve] (sound BLAZE_DEATH)\n"
				+ "[Alex] §cdont have premisions\n[Alex] (sound EXPLODE)\n", printed);
	}

	@Test
	void flyReloadNeedsPermissionAndReadsTheEditedConfig() throws Exception {
		// The config is edited on disk once the server has read the first line.
		InputStream typed = new SequenceInputStream(new Enumeration<InputStream>() {
			int part;

			public boolean hasMoreElements() {
				return part < 2;
			}

			public InputStream nextElement() {
				if (part++ == 0) {
					return typed("Alex FlyReload\n");
				}
				try {
					// The value is quoted because a plain YAML value starting with & would be read
					// as an anchor. The test expects it printed as §a§eUp you go.
					Files.writeString(CONFIG, Files.readString(CONFIG).replace("Fly_Mode_True: Enable", "Fly_Mode_True: '&eUp you go'"));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				return typed("Steve fly\nSteve FlyReload\nSteve fly\nSteve fly\n");
			}
		});
		String printed = run(typed, "Steve=Fly.Use,Fly.Reload", "Alex=Fly.Use");
		// Steve's first fly still shows Enable although the file was already edited. Only after
		// FlyReload does the new message appear.
		assertEquals(ENABLED
				+ "[Alex] §7§l[§bFlyMode§7§l]§7 Hey you can't reload!\n"
				+ "[Steve] (flight on)\n[Steve] §aEnable\n[Steve] (sound GHAST_CHARGE)\n"
				+ "[Steve] §7§l[§bFlyMode§7§l]§7 YEE, Reload Complete!\n"
				+ "[Steve] (flight off)\n[Steve] §cDisable\n[Steve] (sound BLAZE_DEATH)\n"
				+ "[Steve] (flight on)\n[Steve] §a§eUp you go\n[Steve] (sound GHAST_CHARGE)\n", printed);
	}
}
