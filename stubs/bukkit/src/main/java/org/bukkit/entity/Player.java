/*
 * Stand-in for the server API's player (not the real one): starts without flight and prints each
 * change of its flight and each sound played to it.
 */
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final Location location = new Location();
    private boolean allowFlight;

    public Player(String name, Collection<String> permissions) {
        super(name, permissions);
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        System.out.println("[" + getName() + "] (flight " + (flight ? "on" : "off") + ")");
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Location, volume and pitch are ignored here, unlike Bukkit.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + getName() + "] (sound " + sound + ")");
    }
}
