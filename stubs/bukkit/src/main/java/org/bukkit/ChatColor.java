/* Stand-in for the server API's chat colours (not the real one): each prints as § and its code. */
package org.bukkit;

public enum ChatColor {
    GREEN('a'), RED('c'), GRAY('7'), BOLD('l'), AQUA('b');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
