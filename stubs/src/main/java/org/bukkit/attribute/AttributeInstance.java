// Stand-in for the Bukkit API (org.bukkit.attribute.AttributeInstance): only what NightVision calls.
package org.bukkit.attribute;

/**
 * One attribute of one entity.
 */
public interface AttributeInstance {

    /**
     * @return The attribute's current value.
     */
    double getValue();
}
