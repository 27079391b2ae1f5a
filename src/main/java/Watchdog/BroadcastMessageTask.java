/*
 * Broadcasts a message template from the plugin config to every online player, with a placeholder
 * replaced by one player's name, as a Bukkit scheduled task. The static initializer builds the
 * class's string table once at class load, and run reads the template and placeholder from it,
 * then skips the broadcast whenever FakePlayerSpawner.toggled is set.
 */
package Watchdog;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class BroadcastMessageTask extends BukkitRunnable {
    /**
     * Two-entry table: index 1 is the config path of the template and index 0 is the placeholder
     * swapped for the player's name.
     */
    private static final String[] messages;
    final PlayerViolationTracker owner;
    final Player player;

    static {
        String[] strings = new String[2];
        int count = 0;
        char[] encoded = "".toCharArray();
        encoded[23] ^= 0x3bdb;
        String s = StringDecoder.decode(encoded, (short) 25530, (short) 2, true);
        int length = s.length();
        // Length of the first entry; each later length is the character right after the previous
        // entry, so with 7 the first entry is s[0..7), its successor's length sits at s[7] and
        // that entry starts at s[8].
        int chunk = 7;
        int pos = -1;
        while (true) {
            // each entry is a length-prefixed chunk masked with a seven-value key
            char[] chars = s.substring(++pos, pos + chunk).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 22;
                        break;
                    case 1:
                        key = 20;
                        break;
                    case 2:
                        key = 124;
                        break;
                    case 3:
                        key = 80;
                        break;
                    case 4:
                        key = 41;
                        break;
                    case 5:
                        key = 6;
                        break;
                    default:
                        key = 72;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            // The table has two slots, so the decoded string must split into at most two entries.
            strings[count++] = new String(chars).intern();
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = s.charAt(pos);
        }
        messages = strings;
    }

    BroadcastMessageTask(PlayerViolationTracker playerViolationTracker, Player player) {
        this.owner = playerViolationTracker;
        this.player = player;
    }

    public void run() {
        boolean toggled = FakePlayerSpawner.toggled;
        FileConfiguration config = WatchdogPlugin.instance.getConfig();
        String message = config.getString(messages[1]);
        try {
            boolean contains = message.contains(messages[0]);
            if (toggled) {
                return;
            }
            if (contains) {
                message = message.replace(BroadcastMessageTask.messages[0], this.player.getName());
            }
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
        // Ampersand colour codes become chat colours only after the name is inserted.
        WatchdogPlugin.instance.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
}
