// Bukkit server stand-in: loads the plugin that plugin.yml names, then reads "<name> <text>" lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final Map<String, PluginCommand> commands = new HashMap<>();
    private static final Map<String, OnlinePlayer> players = new HashMap<>();
    private static final ConsoleCommandSender console = new ConsoleCommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        start();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(Bukkit::line);
    }

    public static void start() throws Exception {
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File("plugins", (String) description.get("name")));
        plugin.onEnable();
    }

    public static void line(String line) {
        String[] parts = line.split(" ", 2);
        String text = parts.length > 1 ? parts[1] : "";
        Player player = parts[0].equals("console") ? null : players.computeIfAbsent(parts[0], OnlinePlayer::new);
        if (player == null || text.startsWith("/")) {
            dispatchCommand(player == null ? console : player, text.replaceFirst("^/", ""));
        } else {
            System.out.println("<" + player.getDisplayName() + "> " + PlaceholderAPI.setPlaceholders(player, text));
        }
    }

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Prints the issued-command line for every sender, console included, and fails silently on an
     * unknown command; Bukkit's dispatchCommand logs no such line, which the server prints only
     * for commands a player types, and it answers an unknown command.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        System.out.println(sender.getName() + " issued server command: /" + commandLine);
        String[] args = commandLine.split(" ");
        // Ops silently, unlike the game's op command, which sends feedback.
        if (args[0].equals("op") && args.length > 1 && sender.hasPermission("minecraft.command.op")) {
            players.computeIfAbsent(args[1], OnlinePlayer::new).op = true;
            return true;
        }
        PluginCommand command = commands.get(args[0]);
        return command != null && command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    }

    private static class OnlinePlayer implements Player {
        private final String name;
        private String displayName;
        private boolean op;

        OnlinePlayer(String name) {
            this.name = displayName = name;
        }

        public String getName() {
            return name;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String name) {
            displayName = name;
        }

        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        // As in Bukkit, permissions that no plugin declares are for operators only.
        public boolean hasPermission(String permission) {
            return op;
        }
    }
}
