/* Stand-in for Bukkit 1.8.8 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit;

public enum ChatColor {
    GREEN('a'), YELLOW('e'), GOLD('6'), DARK_GRAY('8'), BOLD('l'), STRIKETHROUGH('m');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Keeps the letter's case: &L gives §L here, while Bukkit gives §l.
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00A7");
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
