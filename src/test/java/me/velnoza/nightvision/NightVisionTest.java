/*
 * Tests drive the plug-in end to end through a CraftServer that loads target/classes, checking
 * only the text printed for players and the console. Each test gets a fresh root folder, and
 * start() loads the plug-in and joins three players. The @AfterEach stop() then disables it. run()
 * clears the shared output buffer before dispatching lines, so each assertion sees only the output
 * of those lines. edit, read and file work on plugins/NightVision under root, so tests can change
 * settings on disk and then restart or reload.
 */
package me.velnoza.nightvision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import me.velnoza.nightvision.entity.ConfigCreation;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_20_R3.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in's commands and milk handling as the stand-in server loads it, in a new server
 * folder each time: Steve holds every permission, Alex only nv.use, Guest none.
 */
class NightVisionTest {
    /**
     * JUnit makes a new folder per test, so plug-in files never carry over between tests, but they
     * do survive a restart inside one test.
     */
    @TempDir
    File root;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Printing and decoding in run() both use UTF-8, so the '§' colour characters compare exactly.
     */
    private final PrintStream out = new PrintStream(output, true, StandardCharsets.UTF_8);
    private CraftServer server;

    @BeforeEach
    void start() throws Exception {
        start(new CraftServer(root, out));
    }

    private void start(CraftServer started) throws Exception {
        // Load the built classes and resources as the server loads the jar
        server = started;
        // The relative path means the main build output must exist under the working folder, since
        // load reads plugin.yml from it.
        server.load(new File("target/classes"));
        // Words after the name are permissions, and "op" grants every permission, so Steve passes
        // every check.
        run("join Steve op", "join Alex nv.use", "join Guest");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * Runs console lines and returns what they printed.
     */
    private String run(String... lines) throws Exception {
        // Dropping earlier output, such as the join lines, keeps each result to what these lines
        // printed.
        output.reset();
        for (String line : lines) {
            server.dispatch(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * Sets a key in a file of the plug-in's folder, as an owner edits it.
     */
    private void edit(String name, String key, Object value) throws IOException {
        // Only this key changes; the other keys are written back as loaded, in block style.
        YamlConfiguration config = read(name);
        config.set(key, value);
        config.save(file(name));
    }

    private YamlConfiguration read(String name) {
        return YamlConfiguration.loadConfiguration(file(name));
    }

    private File file(String name) {
        return new File(root, "plugins/NightVision/" + name);
    }

    @Test
    void enableWritesDefaultsAndKeepsOwnerConfig() throws Exception {
        // Checks that a first enable writes 16 top-level message keys.
        assertEquals(16, read("messages.yml").getKeys(false).size());
        assertEquals("&bYou healed yourself.", read("messages.yml").getString("healSelf"));
        // A text comparison, so config.yml must be written as the resource's exact text, not
        // re-dumped through YAML.
        assertEquals(Files.readString(new File("src/main/resources/config.yml").toPath()),
                Files.readString(file("config.yml").toPath()));

        // A config.yml that exists is not replaced at the next start
        edit("config.yml", "BypassMilk", false);
        server.stop();
        // Reuses the same root, so the edited config.yml is still on disk when the plug-in enables
        // again.
        start();
        assertEquals(false, read("config.yml").getBoolean("BypassMilk"));
    }

    @Test
    void nvTogglesOwnNightVision() throws Exception {
        assertEquals("""
                [Alex] §bNightVision has been §aEnabled.
                Alex: health 20.0/20.0, food 20, effects [NIGHT_VISION]
                [Alex] §bNightVision has been §4Disabled.
                Alex: health 20.0/20.0, food 20, effects []
                """, run("as Alex nv", "status Alex", "as Alex nv", "status Alex"));
    }

    @Test
    void nvTogglesAnotherPlayersNightVision() throws Exception {
        // "alex" in lower case still finds Alex, because the server's player map ignores case.
        assertEquals("""
                [Alex] §bYour NightVision was §aEnabled §bby Steve.
                [Steve] §bYou §aEnabled §bAlex's NightVision.
                Alex: health 20.0/20.0, food 20, effects [NIGHT_VISION]
                [Alex] §bYour NightVision was §4Disabled §bby Steve.
                [Steve] §bYou §4Disabled §bAlex's NightVision.
                Alex: health 20.0/20.0, food 20, effects []
                """, run("as Steve nv Alex", "status Alex", "as Steve nv alex", "status Alex"));
    }

    @Test
    void configChangesApplyOnlyAfterReload() throws Exception {
        // config.yml is read at its first use, then kept until a reload
        String[] milk = {"effect Alex NIGHT_VISION", "consume Alex MILK_BUCKET", "tick 10", "status Alex"};
        // This first run makes the plug-in load config.yml before the edit below.
        run(milk);
        edit("config.yml", "BypassMilk", false);
        // The setting loaded before the edit still applies: milk clears the effect, and night
        // vision is back after 10 ticks.
        assertTrue(run(milk).endsWith("effects [NIGHT_VISION]\n"));

        assertEquals("[CONSOLE] §aNightVision has been reloaded.\n", run("nv reload"));
        // After the reload, the edited BypassMilk value is used, and nothing comes back.
        assertTrue(run(milk).endsWith("effects []\n"));
    }

    @Test
    void healRestoresHealthFoodAndKeepsOnlyListedEffects() throws Exception {
        // Damage 7 lowers health 20 to 13 and food 20 to 13; heal restores both and keeps only
        // NIGHT_VISION.
        run("effect Steve NIGHT_VISION", "effect Steve SPEED", "effect Steve POISON", "damage Steve 7");
        assertEquals("""
                [Steve] §bYou healed yourself.
                Steve: health 20.0/20.0, food 20, effects [NIGHT_VISION]
                """, run("as Steve heal", "status Steve"));

        // Newer server builds carry no version in their package
        server.stop();
        // The subclass lives in a package with no version suffix, and healing must still work
        // there.
        start(new org.bukkit.craftbukkit.CraftServer(root, out));
        run("effect Steve SPEED", "damage Steve 7");
        assertEquals("""
                [Steve] §bYou healed yourself.
                Steve: health 20.0/20.0, food 20, effects []
                """, run("as Steve heal", "status Steve"));
    }

    @Test
    void healHealsAnotherPlayer() throws Exception {
        // Steve's damage 5 leaves him at 15 health and 15 food; healing Alex must not touch Steve.
        run("effect Alex NIGHT_VISION", "effect Alex POISON", "damage Alex 7", "damage Steve 5");
        assertEquals("""
                [Steve] §bYou healed Alex.
                [Alex] §bYou were healed by Steve.
                Alex: health 20.0/20.0, food 20, effects [NIGHT_VISION]
                Steve: health 15.0/20.0, food 15, effects []
                """, run("as Steve heal Alex", "status Alex", "status Steve"));
    }

    @Test
    void milkKeepsNightVisionTenTicksLater() throws Exception {
        run("effect Alex NIGHT_VISION", "effect Alex SPEED", "consume Alex MILK_BUCKET");
        // Milk clears NIGHT_VISION and SPEED at once; after 9 ticks neither is back.
        assertTrue(run("tick 9", "status Alex").endsWith("effects []\n"));
        // The tenth tick restores NIGHT_VISION only; SPEED stays gone.
        assertTrue(run("tick 1", "status Alex").endsWith("effects [NIGHT_VISION]\n"));
    }

    @Test
    void otherItemsGiveNothingBack() throws Exception {
        // Night vision turned off after eating bread stays off
        run("effect Alex NIGHT_VISION", "consume Alex BREAD", "as Alex nv");
        // Bread schedules nothing, so ten ticks later the toggled-off effect is still absent.
        assertTrue(run("tick 10", "status Alex").endsWith("effects []\n"));
    }

    @Test
    void editedMessagesShowAtOnceAndSurviveRestart() throws Exception {
        edit("messages.yml", "nvSelfEnabled", "&eOn for {player} {target}");
        // No reload between the edit and the command: {player} becomes the sender's name, {target}
        // stays as typed, and &e becomes §e.
        assertEquals("[Alex] §eOn for Alex {target}\n", run("as Alex nv"));

        server.stop();
        start();
        // The owner's text survives enable, so existing messages are not overwritten with
        // defaults.
        assertEquals("&eOn for {player} {target}", read("messages.yml").getString("nvSelfEnabled"));
        assertEquals("[Steve] §eOn for Steve {target}\n", run("as Steve nv"));
    }

    @Test
    void disableClearsMessagesAndPlugin() {
        // messageData is static and so outlives a server instance; stop must empty it and clear
        // the plugin reference.
        assertEquals(16, ConfigCreation.messageData.size());
        server.stop();
        assertTrue(ConfigCreation.messageData.isEmpty());
        assertNull(Main.getPlugin());
    }

    @Test
    void twoArgumentsShowUsage() throws Exception {
        // Two arguments make the command return false, so the usage from plugin.yml is printed
        // with <command> replaced by the label "nv".
        assertEquals("[Steve] /nv [player|reload]\n", run("as Steve nv a b"));
    }

    @Test
    void permissionsAreChecked() throws Exception {
        // Each refusal sends its own message
        for (String key : List.of("nvNoPermissionSelf", "nvNoPermissionOthers", "noPermissionReload",
                "healNoPermissionSelf", "healNoPermissionOthers")) {
            // Each message is set to its own key, so the output shows which refusal was chosen.
            edit("messages.yml", key, key);
        }
        assertEquals("""
                [Guest] nvNoPermissionSelf
                [Alex] nvNoPermissionOthers
                [Alex] noPermissionReload
                [Alex] healNoPermissionSelf
                [Alex] healNoPermissionOthers
                """, run("as Guest nv", "as Alex nv Steve", "as Alex nv reload", "as Alex heal", "as Alex heal Steve"));
    }

    @Test
    void consoleAndOfflineTargetsAreRefused() throws Exception {
        // The console holds every permission but is refused as not a player; "Nobody" never
        // joined, so getPlayer returns null.
        assertEquals("""
                [CONSOLE] Only Players can use this command.
                [CONSOLE] Only Players can use this command.
                [CONSOLE] Only Players can use this command.
                [Steve] §bThat player is §coffline.
                [Steve] §4That player is offline.
                """, run("nv", "nv Alex", "heal", "as Steve nv Nobody", "as Steve heal Nobody"));
    }

    @Test
    void healEffectListIsMatchedInAnyCaseAndStopsAtUnknownNames() throws Exception {
        // "nv reload" comes before heal so each edited list is in force; each run adds 7 more
        // damage from wherever the last run left Steve.
        String[] heal = {"effect Steve NIGHT_VISION", "effect Steve SPEED", "damage Steve 7", "nv reload",
            "as Steve heal", "status Steve"};
        edit("config.yml", "BypassHealingEffects", List.of("NIGHT_VISION", "FLYING"));
        // The list names FLYING, which is not an effect; Steve stays at 13 health and 13 food with
        // both effects.
        assertTrue(run(heal).endsWith("Steve: health 13.0/20.0, food 13, effects [SPEED, NIGHT_VISION]\n"));

        edit("config.yml", "BypassHealingEffects", List.of("night_vision"));
        // Lower-case "night_vision" still matches, so NIGHT_VISION is kept.
        assertTrue(run(heal).endsWith("Steve: health 20.0/20.0, food 20, effects [NIGHT_VISION]\n"));

        // An empty list keeps no effect
        edit("config.yml", "BypassHealingEffects", List.of());
        assertTrue(run(heal).endsWith("Steve: health 20.0/20.0, food 20, effects []\n"));
    }
}
