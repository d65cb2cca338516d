// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack): only what NightVision calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * An item in a player's hand.
 */
public class ItemStack {
    private final Material type;

    /**
     * @param type The kind of item.
     */
    public ItemStack(Material type) {
        this.type = type;
    }

    /**
     * @return The kind of item.
     */
    public Material getType() {
        return type;
    }
}
