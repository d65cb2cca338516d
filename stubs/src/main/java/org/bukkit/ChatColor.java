// Stand-in for the Bukkit API (org.bukkit.ChatColor): only what NightVision calls.
package org.bukkit;

/**
 * Turns a plug-in's colour codes into the game's.
 */
public final class ChatColor {
    // The characters that name a colour or a format
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    private ChatColor() {
    }

    /**
     * Replaces altColorChar by '§' wherever a colour or format code character follows it.
     *
     * @param altColorChar The character that the text uses instead of '§'.
     * @param text         The text to translate.
     * @return The translated text.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        // Look at each character that has a next one
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = '§';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
