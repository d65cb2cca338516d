// Stand-in for the Bukkit API (org.bukkit.attribute.Attribute): only what NightVision calls.
package org.bukkit.attribute;

/**
 * Attributes of a living entity.
 */
public enum Attribute {
    GENERIC_MAX_HEALTH
}
