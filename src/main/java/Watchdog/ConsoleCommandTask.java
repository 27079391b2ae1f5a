/*
 * Runs a configured server command as the console on behalf of one player, after clearing the
 * flagged state on the plugin's violation tracker. The static initializer decodes three strings at
 * class load: the config path of the command template, a placeholder filled with the player's name
 * and one filled with a token from the owning tracker's randomToken.
 */
package Watchdog;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class ConsoleCommandTask extends BukkitRunnable {
    private static final String[] messages;
    final PlayerViolationTracker owner;
    final Player player;

    static {
        String[] strings = new String[3];
        int count = 0;
        char[] encoded = "".toCharArray();
        encoded[16] ^= 0x138d;
        String s = StringDecoder.decode(encoded, (short) 7833, (short) 1, true);
        int length = s.length();
        // Length of the first entry; each later entry is preceded by one character holding its
        // length.
        int chunk = 16;
        int pos = -1;
        while (true) {
            // each entry is a length-prefixed chunk masked with a seven-value key
            char[] chars = s.substring(++pos, pos + chunk).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 55;
                        break;
                    case 1:
                        key = 32;
                        break;
                    case 2:
                        key = 13;
                        break;
                    case 3:
                        key = 75;
                        break;
                    case 4:
                        key = 40;
                        break;
                    case 5:
                        key = 116;
                        break;
                    default:
                        key = 113;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = s.charAt(pos);
        }
        messages = strings;
    }

    ConsoleCommandTask(PlayerViolationTracker playerViolationTracker, Player player) {
        this.owner = playerViolationTracker;
        this.player = player;
    }

    public void run() {
        // The flag is cleared on the tracker reached through WatchdogPlugin.instance, not through
        // owner, and before the command is built, so it is reset even if building or dispatching
        // throws.
        PlayerViolationTracker.setFlagged(WatchdogPlugin.instance.getViolationTracker(), false);
        FileConfiguration config = WatchdogPlugin.instance.getConfig();
        // The name placeholder is replaced before the token placeholder, and each replace covers
        // every occurrence.
        String command = config.getString(messages[0]).replace(messages[2], this.player.getName()).replace(messages[1], this.owner.randomToken());
        WatchdogPlugin.instance.getServer().dispatchCommand(WatchdogPlugin.instance.getServer().getConsoleSender(), ChatColor.translateAlternateColorCodes('&', command));
    }
}
