// Stand-in for the Bukkit API (org.bukkit.potion.PotionEffect): only what NightVision calls.
package org.bukkit.potion;

import org.bukkit.entity.Player;

/**
 * A potion effect. The stand-in server does not count effects down, so it keeps only the type.
 */
public class PotionEffect {
    private final PotionEffectType type;

    /**
     * @param type      The effect's type.
     * @param duration  How many ticks it lasts.
     * @param amplifier Its level, less one.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
    }

    /**
     * @return The effect's type.
     */
    public PotionEffectType getType() {
        return type;
    }

    /**
     * Gives the entity this effect again.
     *
     * @param entity The entity.
     * @return Always true.
     */
    public boolean apply(Player entity) {
        entity.addPotionEffect(this);
        return true;
    }
}
