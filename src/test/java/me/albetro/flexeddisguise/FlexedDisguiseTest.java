/*
 * Drives the plugin end to end through the stub server: each test feeds "<name> <text>" lines to
 * Bukkit.line, captures what they print, and checks that text and the saved YAML file. The stub
 * keeps players in a static map, so an opped or renamed player carries over between tests, which
 * is why each test uses its own names.
 */
package me.albetro.flexeddisguise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class FlexedDisguiseTest {
    private static final File DATA = new File("plugins/FlexedDisguise/disguised.yml");

    @BeforeClass
    public static void start() throws Exception {
        // Deletes leftovers from an earlier run so saved() reads only what these tests write.
        DATA.delete();
        Bukkit.start();
    }

    private static String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured));
        // Lines run in order, so later ones see ops and nicknames set by earlier ones.
        Arrays.stream(lines).forEach(Bukkit::line);
        System.setOut(out);
        return captured.toString();
    }

    private static Object saved(String name) throws Exception {
        return ((Map<?, ?>) new Yaml().load(Files.readString(DATA.toPath()))).get(name);
    }

    @Test
    public void disguiseSurvivesRestartAndIsRemoved() throws Exception {
        String out = run("console /op Steve", "Steve /disguise Bob", "Steve hi");
        assertTrue(out.contains("successfully changed your nickname"));
        assertTrue(out.contains("CONSOLE issued server command: /lp user Steve parent add default"));
        assertTrue(out.contains("<Bob> hi"));
        assertEquals(Map.of("realnick", "Steve", "nick", "Bob"), saved("Steve"));

        // Loads a fresh plugin instance over the same data folder, imitating a restart.
        Bukkit.start();
        out = run("Steve /disguise", "Steve hi");
        assertTrue(out.contains("successfully removed your nickname"));
        assertTrue(out.contains("CONSOLE issued server command: /lp user Steve parent remove default"));
        assertTrue(out.contains("<Steve> hi"));
        assertEquals(null, saved("Steve"));
    }

    @Test
    public void refusals() {
        assertTrue(run("console /disguise Bob").contains("only executable by one player"));
        assertTrue(run("Alex /disguise Bob").contains("not allowed to execute"));
        String out = run("console /op Alex", "Alex /disguise");
        assertTrue(out.contains("Specify nick"));
        // No /lp command may be issued when the nick argument is missing.
        assertFalse(out.contains("/lp"));
    }

    @Test
    public void nickPlaceholder() {
        // Only the nick placeholder of this expansion is replaced, with the sender's display name;
        // an unknown parameter stays as typed.
        String out = run("console /op Zed", "Zed /disguise Bob", "Zed %flexeddisguise_nick% %flexeddisguise_x%", "Ann %flexeddisguise_nick%");
        assertTrue(out.contains("<Bob> Bob %flexeddisguise_x%"));
        assertTrue(out.contains("<Ann> Ann"));
    }
}
