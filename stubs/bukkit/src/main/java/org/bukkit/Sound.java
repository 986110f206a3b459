/* Stand-in for the server API's sounds (not the real one): the names FlyMode's config uses. */
package org.bukkit;

public enum Sound {
    GHAST_CHARGE, BLAZE_DEATH, EXPLODE
}
