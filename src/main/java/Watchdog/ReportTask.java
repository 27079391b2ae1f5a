/*
 * Sends one player's violation summary to a command sender, then sets that player's violation
 * count to a value fixed at construction, as a Bukkit scheduled task. The static initializer
 * decodes ten strings from two sources at class load, used as config paths, chat lines, severity
 * labels and a number format. run turns the count into a percentage of a configured maximum, picks
 * a severity label and sends a block of colour-coded lines.
 */
package Watchdog;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class ReportTask extends BukkitRunnable {
    private static final String[] messages;
    final Player player;
    final CommandSender sender;
    /**
     * Count written back to the violation tracker after the report is sent.
     */
    final int value;
    final InfoCommand owner;

    static {
        String[] strings = new String[10];
        int count = 0;
        char[] encoded = "".toCharArray();
        encoded[83] ^= 0x123a;
        String s = StringDecoder.decode(encoded, (short) 1073, (short) 3, true);
        int length = s.length();
        int chunk = 4;
        int pos = -1;
        boolean secondSource = false;
        while (true) {
            // each entry is a length-prefixed chunk masked with a seven-value key
            char[] chars = s.substring(++pos, pos + chunk).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 17;
                        break;
                    case 1:
                        key = 7;
                        break;
                    case 2:
                        key = 51;
                        break;
                    case 3:
                        key = 68;
                        break;
                    case 4:
                        key = 72;
                        break;
                    case 5:
                        key = 84;
                        break;
                    default:
                        key = 117;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((pos += chunk) < length) {
                chunk = s.charAt(pos);
                continue;
            }
            if (secondSource) {
                break;
            }
            // the remaining entries come from a second encoded source
            char[] encoded2 = "".toCharArray();
            encoded2[3] ^= 0xc4;
            s = StringDecoder.decode(encoded2, (short) 26780, (short) 3, false);
            length = s.length();
            chunk = 10;
            pos = -1;
            secondSource = true;
        }
        messages = strings;
    }

    ReportTask(InfoCommand infoCommand, Player player, CommandSender commandSender, int value) {
        this.owner = infoCommand;
        this.player = player;
        this.sender = commandSender;
        this.value = value;
    }

    public void run() {
        boolean disabled = WatchCommand.controlFlag;
        try {
            // With the control flag clear a null player ends the run; with it set, the null test
            // below checks player instead of sender.
            if (this.player == null && !disabled) {
                return;
            }
            if ((disabled ? this.player : this.sender) != null) {
                int count = WatchdogPlugin.instance.getViolationTracker().getCount(this.player);
                FileConfiguration config = WatchdogPlugin.instance.getConfig();
                // A count of 7 against a configured maximum of 10 gives 7 / 10 * 100 = 70.0. A
                // maximum of 0 gives Infinity for a positive count and NaN for a count of 0; NaN
                // fails every comparison below, so level stays null and is appended as the text
                // null.
                double percent = (double) count / config.getInt(messages[5]) * 100.0;
                String level = null;
                // Thresholds rise in order so each later match overwrites the label; a negative
                // percentage matches none and leaves level null.
                if (percent >= 0.0D) {
                    level = messages[6];
                }
                if (disabled) {
                    // With the flag set, non-negative percentages give entry 6 below 40 and entry
                    // 3 from 40 up.
                    if (percent >= 40.0D) {
                        level = messages[3];
                    }
                } else {
                    // Normally 70.0 lands on entry 3, 55.0 on entry 2 and 12.5 on entry 6.
                    if (percent >= 40.0D) {
                        level = ReportTask.messages[2];
                    }
                    if (percent >= 70.0D) {
                        level = messages[3];
                    }
                }
                this.sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ReportTask.messages[1]));
                this.sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ReportTask.messages[9]));
                // The count is read again rather than reusing count, so this line shows the
                // tracker's value at send time.
                this.sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ReportTask.messages[8] + WatchdogPlugin.instance.getViolationTracker().getCount(this.player)));
                char[] suffix = "".toCharArray();
                suffix[0] ^= 0xedf;
                // Entry 0 is a String.format pattern taking percent as its only argument, and a
                // separately decoded suffix ends the line.
                StringBuilder stringBuilder = new StringBuilder().append(messages[7]).append(level).append(String.format(messages[0], percent)).append(StringDecoder.decode(suffix, (short) 12490, (byte) 1, false));
                this.sender.sendMessage(ChatColor.translateAlternateColorCodes('&', stringBuilder.toString()));
                this.sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                this.sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[4]));
                this.sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ReportTask.messages[1]));
                // The write comes after every line is sent, so the report shows the count from
                // before it is replaced with value.
                WatchdogPlugin.instance.getViolationTracker().setCount(this.player, this.value);
            }
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
    }
}
