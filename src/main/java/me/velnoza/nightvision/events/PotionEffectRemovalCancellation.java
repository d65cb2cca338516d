package me.velnoza.nightvision.events;

import me.velnoza.nightvision.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Re-grants night vision after drinking milk when BypassMilk is true in config.yml.
 */
public class PotionEffectRemovalCancellation implements Listener {

    // Event handler for player consuming milk (or other items)
    @EventHandler
    public void onPlayerItemConsumeEvent(PlayerItemConsumeEvent event) {
        // Check if the plugin is configured to bypass milk consumption effects
        if (Main.getPlugin().getConfig().getBoolean("BypassMilk") && event.getItem().getType() == Material.MILK_BUCKET) {
            // Iterate through the active potion effects of the player after consuming milk
            event.getPlayer().getActivePotionEffects().forEach(effect -> {
                // Check if the effect type is NightVision
                if (effect.getType().getName().equalsIgnoreCase("NIGHT_VISION")) {
                    // Create a BukkitRunnable to run after a delay (10 ticks) to re-apply the effect
                    new BukkitRunnable() {
                        // The effect object was captured before the milk took hold, so the
                        // original duration and amplifier come back.
                        public void run() {
                            // Runs 10 ticks (half a second at 20 TPS) later, because the milk
                            // clears effects only after this consume event fires; applying it at
                            // once would be wiped again.
                            effect.apply(event.getPlayer());
                        }
                    }.runTaskLater(Main.plugin, 10L);
                }
            });
        }
    }
}
