package me.velnoza.nightvision.events;

import java.util.Arrays;
import java.util.List;

import me.velnoza.nightvision.Main;
import me.velnoza.nightvision.defaultconfigs.MessagesYAML;
import me.velnoza.nightvision.entity.MessageFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles the /heal command: it restores health and food, then strips potion effects not listed
 * under BypassHealingEffects.
 */
public class HealEventCancellation {

    // List of valid potion effect types in the game
    List<String> potionTypes = Arrays.asList(
            "NONE", "ABSORPTION", "BAD_OMEN", "BLINDNESS", "CONDUIT_POWER", "CONFUSION",
            "DAMAGE_RESISTANCE", "DOLPHINS_GRACE", "FAST_DIGGING", "FIRE_RESISTANCE",
            "GLOWING", "HARM", "HEAL", "HEALTH_BOOST", "HERO_OF_THE_VILLAGE", "HUNGER",
            "INCREASE_DAMAGE", "INVISIBILITY", "JUMP", "LEVITATION", "LUCK", "NIGHT_VISION",
            "POISON", "REGENERATION", "SATURATION", "SLOW", "SLOW_DIGGING", "SLOW_FALLING",
            "SPEED", "UNLUCK", "WATER_BREATHING", "WEAKNESS", "WITHER"
    );

    MessageFormat msgFormat = new MessageFormat();
    MessagesYAML msgYAML = new MessagesYAML();

    /**
     * Entry point for the heal command.
     *
     * @param sender Command sender.
     * @param args   Command arguments.
     */
    public void onCommand(CommandSender sender, String[] args) {
        // Read here for BypassHealingEffects in config.yml.
        Main plugin = Main.getPlugin();
        YamlConfiguration msgConfig = msgYAML.msgConfig();

        if (!(sender instanceof Player)) {
            sender.sendMessage("Only Players can use this command.");
            return;
        }

        // Only 0 or 1 arguments match a case below; with more, nothing happens and no message is
        // sent.
        int argsLength = args.length;
        Player player = (Player) sender;
        Player target = null;

        // If a target player's name is provided, retrieve the player object
        if (argsLength == 1) {
            // getPlayer returns null when no online player matches, which is handled under case 1.
            target = Bukkit.getServer().getPlayer(args[0]);
        }

        List<String> bypassHealingEffects = plugin.getConfig().getStringList("BypassHealingEffects");

        // Check if each effect kept while healing is valid (exists in potionTypes)
        for (String potion : bypassHealingEffects) {
            // Each entry is uppercased before lookup; one unknown name makes the whole command
            // stop silently.
            if (!potionTypes.contains(potion.toUpperCase())) {
                return;
            }
        }

        // Process the heal command based on whether a target is provided
        switch (argsLength) {
            // Self heal. The permission is checked before any healing happens.
            case 0:
                // Command without targeting a specific player
                if (!player.hasPermission("nv.heal")) {
                    noPermsSelf(player, msgConfig);
                    return;
                }
                selfHeal(player);
                // Runs after the heal, so listed effects survive and all others are removed.
                removePotionEffects(bypassHealingEffects, player);
                break;

            case 1:
                // Command with a target player
                if (!player.hasPermission("nv.heal.others")) {
                    // The heal.others permission is checked before the offline test, so players
                    // without it never learn whether the target is online.
                    noPermsOthers(player, msgConfig);
                    return;
                }

                if (target == null) {
                    // Target player is offline
                    healTargetOffline(player, msgConfig);
                    return;
                }

                targetHeal(player, target);
                // Effects are stripped from the target, not from the sender.
                removePotionEffects(bypassHealingEffects, target);
                break;
        }
    }

    /**
     * Notify the sender if the target player is offline.
     *
     * @param player    Player sending the command.
     * @param msgConfig Configuration containing messages.
     */
    private void healTargetOffline(Player player, YamlConfiguration msgConfig) {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("healPlayerOffline"), player, null)));
    }

    /**
     * Remove potion effects from the player while healing, except those in the bypassHealingEffects list.
     *
     * @param bypassHealingEffects List of potion effects kept while healing.
     * @param player               Player to be healed.
     */
    private void removePotionEffects(List<String> bypassHealingEffects, Player player) {
        // Get all the active potion effects for the player and map their types
        player.getActivePotionEffects().stream()
                .map(PotionEffect::getType)
                .forEach(potionEffectType -> {
                    // If the effect type is not on the list of effects kept while healing, remove it
                    if (!bypassHealingEffects.stream().anyMatch(potionEffectType.getName()::equalsIgnoreCase)) {
                        // An effect is kept if its type name equals an entry in the list, in any
                        // case, as the entries are validated.
                        player.removePotionEffect(potionEffectType);
                    }
                });
    }

    /**
     * Heal the player (self-targeting).
     *
     * @param player Player to be healed.
     */
    private void selfHeal(Player player) {
        YamlConfiguration msgConfig = msgYAML.msgConfig();

        // Repeats the check in onCommand, so this method still enforces nv.heal if it is called
        // from elsewhere.
        if (!player.hasPermission("nv.heal")) {
            this.noPermsSelf(player, msgConfig);
            return;
        }

        this.restoreStats(player);
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("healSelf"), player, null)));
    }

    /**
     * Heal a specified target player.
     * Sends messages to both the target player and the heal executor.
     *
     * @param player Player initiating the heal command.
     * @param target Targeted player to be healed.
     */
    private void targetHeal(Player player, Player target) {
        YamlConfiguration msgConfig = msgYAML.msgConfig();

        // Repeats the check in onCommand for nv.heal.others.
        if (!player.hasPermission("nv.heal.others")) {
            this.noPermsOthers(player, msgConfig);
            return;
        }

        this.restoreStats(target);
        // {player} is the healer and {target} the healed player, for both messages.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("healSelfHealingTarget"), player, target)));
        target.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("healTargetHealedBy"), player, target)));
    }

    /**
     * Informs the sender that they don't have the necessary permissions to execute the command on themselves.
     *
     * @param player    The player receiving the message.
     * @param msgConfig The YAML configuration containing the message.
     */
    private void noPermsSelf(Player player, YamlConfiguration msgConfig) {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("healNoPermissionSelf"), player, null)));
    }

    /**
     * Informs the sender that they don't have the necessary permissions to execute the command on others.
     *
     * @param player    The player receiving the message.
     * @param msgConfig The YAML configuration containing the message.
     */
    private void noPermsOthers(Player player, YamlConfiguration msgConfig) {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgFormat.getPlaceHolder(msgConfig.getString("healNoPermissionOthers"), player, null)));
    }

    /**
     * Restores the player's health to its maximum and fills the food level.
     *
     * @param player    The player to restore.
     */
    private void restoreStats(Player player) {
        // Strips the "org.bukkit.craftbukkit." prefix, for example "org.bukkit.craftbukkit.v1_8_R3"
        // becomes "v1_8_R3"; a package with no version suffix stays whole.
        String packageversion = Bukkit.getServer().getClass().getPackage().getName().replace("org.bukkit.craftbukkit.", "");
        double maxHealth;

        // Only the three listed 1.8 revisions take the legacy path; every other version string
        // uses the attribute.
        switch(packageversion) {
            case "v1_8_R1":
            case "v1_8_R2":
            case "v1_8_R3":
                // 1.8 servers have no attribute API, so the max health is read directly
                maxHealth = player.getMaxHealth();
                break;
            default:
                // Newer versions read the max health from the player's attribute
                maxHealth = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
        }

        // Sets health to the full maximum, including any extra from max-health modifiers.
        player.setHealth(maxHealth);
        // 20 is a full food bar; saturation is left unchanged.
        player.setFoodLevel(20);
    }
}
