/* Stand-in for the server API's command (not the real one): the name plugin.yml declares. */
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
