/*
 * Runs the plugin inside a scripted test server in a temporary folder, with standard output
 * redirected into a buffer, and checks that buffer for expected text. Script lines either grant a
 * permission with perm, run a console command, or have a named player type a command; run feeds
 * them to the server one by one and asserts each expected fragment is in the output. The server is
 * stopped after each test.
 */
package me.ixsavio.msgtoggle;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.Main;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MSGToggleTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private Main server;

	private Path config;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out));
		server = new Main(folder.getRoot());
		config = folder.getRoot().toPath().resolve("plugins/MSGToggle/config.yml");
	}

	@After
	public void stop(){
		server.handle("stop");
	}

	private String run(String lines, String... expected){
		// Clearing first means expected text must come from these lines alone.
		out.reset();
		for (String line : lines.split("\n")){
			server.handle(line);
		}
		String output = out.toString();
		for (String text : expected){
			assertTrue(output, output.contains(text));
		}
		return output;
	}

	@Test
	public void togglesMessagesUntilDisabled() throws Exception {
		assertTrue(Files.exists(config));
		run("perm Alice msgtoggle.use\nAlice /msgtoggle\nAlice /MT\nAlice /mt", "\u00A7cMessages disabled!", "\u00A7aMessages enabled!");
		stop();
		// A restart keeps the folder but clears all players, so Alice returns without her
		// permissions.
		start();
		run("perm Alice x\nBob /msg Alice hi", "issued");
	}

	@Test
	public void blocksMessagesToAndFromPlayersWithMessagesOff(){
		run("perm Bob msgtoggle.use\nBob /mt\nperm Carol msgtoggle.bypass");
		// Splitting on "issued" gives five pieces only when four of the six lines are logged, so
		// exactly two must be blocked.
		assertTrue(run("Alice /MSG bob hi\nBob /tell Alice hi\nCarol /msg Bob hi\nAlice /mail Bob hi\nAlice /msg\nAlice /w Dave hi", "[Alice] \u00A7cThat player has messages off!", "[Bob] \u00A7cYour messages are off!").split("issued").length == 5);
	}

	@Test
	public void addsAndRemovesMessageCommands() throws Exception {
		run("perm Alice msgtoggle.add\nAlice /mt add /r", "Added /r");
		assertTrue(new String(Files.readAllBytes(config)).contains("/r"));
		run("Alice /mt add /r\nAlice /mt remove /r\nAlice /mt remove /r\nBob /mt add /r", "already added", "Removed /r", "not on the list", "not have permission");
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		run("perm Alice msgtoggle.reload\nperm Bob msgtoggle.use\nBob /mt");
		Files.write(config, "recievermessagesoff: '&aEdited'\nMessageCommands: [/msg]\n".getBytes());
		run("Alice /mt reload\nAlice /msg Bob hi", "MSGToggle reloaded!", "[Alice] \u00A7aEdited");
	}

	@Test
	public void showsHelpAndRefusesBadUse(){
		// The console line sends the command from a non-player sender.
		run("perm Alice msgtoggle.help\nAlice /mt help\nAlice /mt helpconfig\nAlice /mt nothing\nconsole /mt", "v.1 Help]", "v.1 Config Help]", "Invalid subcommand!", "[console] \u00A7cYou must be a player");
	}

}
