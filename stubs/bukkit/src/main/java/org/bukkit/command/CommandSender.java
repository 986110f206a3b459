/*
 * Stand-in for the server API's command sender (not the real one): prints every message it
 * receives after its name; holds its permissions, or every permission when they are null.
 */
package org.bukkit.command;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A class here, unlike Bukkit's CommandSender interface.
 */
public class CommandSender {
    private final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = permissions == null ? null
                : permissions.stream().map(String::toLowerCase).collect(Collectors.toSet());
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission.toLowerCase());
    }
}
