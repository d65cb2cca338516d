// Stand-in for a Bukkit server, the host program: it loads one plug-in jar and runs typed console
// lines. Minecraft itself is not here: players, their health, food and effects are plain fields.
package org.bukkit.craftbukkit.v1_20_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server. Its package carries the server version, as plug-ins expect.
 */
public class CraftServer implements Server {
    private final File root;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, PluginCommand> commands = new HashMap<>();
    // The tasks to run, by the tick they are due at
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long tick;
    private JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("[CONSOLE] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /**
     * @param root The server's folder, which holds plugins/.
     * @param out  Where messages to players and the console are printed.
     */
    public CraftServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    /**
     * Starts the server in the working folder with the plug-in jar named first, then runs the
     * lines typed on standard input until "stop" or the end of input.
     *
     * @param args The plug-in jar.
     * @throws Exception When the plug-in cannot be loaded.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), System.out);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            // A failing line is reported, and the server goes on
            try {
                server.dispatch(line);
            } catch (Exception e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
    }

    /**
     * Loads a plug-in as a server does: reads its plugin.yml, registers its commands, creates its
     * main class, and enables it.
     *
     * @param jar The plug-in jar, or a folder of its classes and resources.
     * @throws Exception When the plug-in cannot be loaded.
     */
    @SuppressWarnings("unchecked")
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        // Register each declared command with its usage
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) ->
                commands.put(name, new PluginCommand(name, command == null ? null : (String) command.get("usage"))));
        // Create the main class in plugins/<name>/ and enable it
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        File dataFolder = new File(root, "plugins" + File.separator + description.get("name"));
        dataFolder.getParentFile().mkdirs();
        plugin.init(this, dataFolder, commands);
        plugin.onEnable();
    }

    /**
     * Disables the plug-in.
     */
    public void stop() {
        plugin.onDisable();
    }

    /**
     * Runs one console line: join, as, effect, damage, consume, tick, status, or a command of
     * the console.
     *
     * @param line The line.
     * @throws Exception When the line names no joined player, or a listener fails.
     */
    public void dispatch(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        String[] rest = Arrays.copyOfRange(words, Math.min(2, words.length), words.length);
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(words[1], new HashSet<>(Arrays.asList(rest)), out));
            case "as" -> execute(player(words[1]), words[2], Arrays.copyOfRange(rest, 1, rest.length));
            case "effect" -> player(words[1]).addPotionEffect(new PotionEffect(PotionEffectType.valueOf(words[2]), 600, 0));
            case "damage" -> {
                Player player = player(words[1]);
                int amount = Integer.parseInt(words[2]);
                player.setHealth(Math.max(0, player.getHealth() - amount));
                player.setFoodLevel(Math.max(0, player.getFoodLevel() - amount));
            }
            case "consume" -> {
                Player player = player(words[1]);
                Material item = Material.valueOf(words[2]);
                pluginManager.callEvent(new PlayerItemConsumeEvent(player, new ItemStack(item)));
                // Milk clears every effect once the event has gone out
                if (item == Material.MILK_BUCKET) {
                    player.getActivePotionEffects().forEach(effect -> player.removePotionEffect(effect.getType()));
                }
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    List<Runnable> due = tasks.remove(++tick);
                    if (due != null) {
                        due.forEach(Runnable::run);
                    }
                }
            }
            case "status" -> {
                Player player = player(words[1]);
                out.println(player.getName() + ": health " + player.getHealth() + "/" + player.getMaxHealth()
                        + ", food " + player.getFoodLevel() + ", effects "
                        + player.getActivePotionEffects().stream().map(PotionEffect::getType).toList());
            }
            default -> execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /**
     * Runs a task that many ticks from now, at the earliest on the next tick.
     *
     * @param task  The task.
     * @param delay The ticks to wait.
     */
    public void schedule(Runnable task, long delay) {
        tasks.computeIfAbsent(tick + Math.max(1, delay), due -> new ArrayList<>()).add(task);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Player getPlayer(String name) {
        return players.get(name);
    }

    /**
     * Hands a typed command to the plug-in command of that name.
     */
    private void execute(CommandSender sender, String label, String[] args) {
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, label, args);
        }
    }

    /**
     * @return The joined player of that name.
     */
    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " has joined.");
        }
        return player;
    }
}
