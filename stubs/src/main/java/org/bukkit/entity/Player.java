// Stand-in for the Bukkit API (org.bukkit.entity.Player): a player on the stand-in server; no game behind it.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * An online player: a command sender with health, food and potion effects. Effects do not wear off.
 */
public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    // Like a real server's, not safe to change from other threads
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private double health = 20;
    private int foodLevel = 20;

    /**
     * @param name        The player's name.
     * @param permissions The permissions held; "op" holds them all.
     * @param out         Where messages to this player are printed.
     */
    public Player(String name, Set<String> permissions, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains("op") || permissions.contains(permission);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * @param type An effect type.
     * @return Whether the player has an effect of that type.
     */
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    /**
     * Gives the player an effect, in place of one of the same type.
     *
     * @param effect The effect.
     */
    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
    }

    /**
     * @param type The type of effect to take away.
     */
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /**
     * @return A copy of the player's effects.
     */
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /**
     * @return The player's maximum health.
     */
    public double getMaxHealth() {
        return 20;
    }

    /**
     * @param attribute The attribute; the player has only its maximum health.
     * @return That attribute of the player.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return this::getMaxHealth;
    }

    /**
     * @return The player's health.
     */
    public double getHealth() {
        return health;
    }

    /**
     * @param health The player's new health.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    /**
     * @return The player's food level, 20 when full.
     */
    public int getFoodLevel() {
        return foodLevel;
    }

    /**
     * @param foodLevel The player's new food level.
     */
    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
