// Stand-in for the Bukkit API (org.bukkit.Material): a few items a player can consume.
package org.bukkit;

/**
 * Kinds of items.
 */
public enum Material {
    APPLE, BREAD, COOKED_BEEF, MILK_BUCKET
}
