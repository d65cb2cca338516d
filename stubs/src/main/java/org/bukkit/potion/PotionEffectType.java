// Stand-in for the Bukkit API (org.bukkit.potion.PotionEffectType): some of the game's effect types.
package org.bukkit.potion;

/**
 * Types of potion effects.
 */
public enum PotionEffectType {
    SPEED, SLOW, REGENERATION, FIRE_RESISTANCE, INVISIBILITY, NIGHT_VISION, POISON, WITHER;

    /**
     * @return The type's name in upper case, such as NIGHT_VISION.
     */
    public String getName() {
        return name();
    }
}
