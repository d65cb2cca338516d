// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerItemConsumeEvent): only what NightVision calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A player eats or drinks an item.
 */
public class PlayerItemConsumeEvent {
    private final Player player;
    private final ItemStack item;

    /**
     * @param player Who consumes the item.
     * @param item   The item.
     */
    public PlayerItemConsumeEvent(Player player, ItemStack item) {
        this.player = player;
        this.item = item;
    }

    /**
     * @return Who consumes the item.
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * @return The item.
     */
    public ItemStack getItem() {
        return item;
    }
}
