/*
 * Stand-in for the game server (not the real one): loads one plug-in jar, enables it, then reads
 * lines "SENDER COMMAND [ARGS]" from standard input and hands each command to the plug-in.
 * Arguments: the plug-in jar, then each player as NAME or NAME=PERMISSION,PERMISSION.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface implemented by the server software; here it is a class whose
 * main runs the plug-in itself.
 */
public class Server {
    final CommandSender console = new CommandSender("console", null);
    final PluginManager pluginManager = new PluginManager();

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.server = server;
        Map<String, CommandSender> senders = new HashMap<>();
        senders.put("console", server.console);
        for (int i = 1; i < args.length; i++) {
            String[] player = args[i].split("=", 2);
            senders.put(player[0], new Player(player[0], player.length > 1 ? List.of(player[1].split(",")) : List.of()));
        }
        JavaPlugin plugin = server.pluginManager.loadPlugin(new File(args[0]));
        plugin.onEnable();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2) {
                continue;
            }
            CommandSender sender = senders.get(words[0]);
            if (sender == null) {
                System.out.println("Unknown sender " + words[0]);
            } else {
                dispatch(plugin, sender, words[1].replaceFirst("^/", ""), Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }

    static void dispatch(JavaPlugin plugin, CommandSender sender, String label, String[] args) {
        for (String name : plugin.getDescription().getCommands().keySet()) {
            if (name.equalsIgnoreCase(label)) {
                try {
                    // The boolean that onCommand returns is ignored here; Bukkit sends the
                    // command's usage message when it is false.
                    plugin.onCommand(sender, new Command(name), label, args);
                } catch (RuntimeException e) {
                    System.out.println("Error in command " + label + ": " + e);
                }
                return;
            }
        }
        sender.sendMessage("Unknown command");
    }
}
