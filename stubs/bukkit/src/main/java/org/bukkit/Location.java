/* Stand-in for the server API's location (not the real one): a place a sound is played at. */
package org.bukkit;

/**
 * No world or coordinates here, unlike Bukkit's Location.
 */
public class Location {
}
