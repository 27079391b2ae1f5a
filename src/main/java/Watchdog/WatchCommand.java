/*
 * Handles a chat command in which a player reports another online player along with free-text
 * reasons, using a string table that a static initializer builds once. onCommand checks the
 * arguments, the sender and the target, then starts a per-sender cooldown through trackPlayer. It
 * then maps the reason text to category labels with findMatches, replies to the sender and relays
 * the report to online players with a permission. Every step stops early while the static
 * controlFlag is true.
 */
package Watchdog;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WatchCommand implements CommandExecutor
{
    /**
     * Senders currently on cooldown; trackPlayer refuses duplicates, so each player appears at
     * most once, and contains and remove scan the whole list.
     */
    private List<Player> players;

    /**
     * Static, so it is shared by every instance; each method reads it once into a local at entry.
     */
    public static boolean controlFlag;

    /**
     * Holds 39 entries filled by the static initializer and read only by fixed index, for config
     * keys, placeholders, keywords and labels.
     */
    private static final String[] STRINGS;

    // Decodes the string table from two encoded blocks of length-prefixed segments
    static {
        // Sized to the number of segments across both blocks; count is the next free slot.
        final String[] decoded = new String[39];
        int count = 0;
        char[] encoded = "".toCharArray();
        encoded[212] ^= 0x4752;
        String data = StringDecoder.decode(encoded, (short)14928, (short)1, false);
        int length = data.length();
        // Only the first segment's length is fixed; the char right after each segment gives the
        // next segment's length.
        int segmentLength = 11;
        // Starting at -1 lets the increment at the loop top land on 0: the first segment is
        // data[0..11), index then becomes 11, charAt(11) is read as a length, and the next pass
        // starts reading at 12.
        int index = -1;
        boolean secondBlock = false;
        while (true) {
            index++;
            final char[] chars = data.substring(index, index + segmentLength).toCharArray();
            int pos = 0;
            do {
                final int key;
                // The XOR key cycles through seven fixed values by position, so char 7 uses the
                // same key as char 0.
                switch (pos % 7) {
                    case 0:
                        key = 13;
                        break;
                    case 1:
                        key = 17;
                        break;
                    case 2:
                        key = 20;
                        break;
                    case 3:
                        key = 48;
                        break;
                    case 4:
                        key = 108;
                        break;
                    case 5:
                        key = 64;
                        break;
                    default:
                        key = 104;
                        break;
                }
                chars[pos] ^= key;
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            index += segmentLength;
            if (index < length) {
                segmentLength = data.charAt(index);
                continue;
            }
            // When the first block runs out, the loop reloads from the second block with a first
            // segment of 24 and ends when that block is also used up.
            if (secondBlock) {
                break;
            }
            encoded = "".toCharArray();
            encoded[7] ^= 0x863;
            data = StringDecoder.decode(encoded, (short)23267, (short)1, true);
            length = data.length();
            segmentLength = 24;
            index = -1;
            secondBlock = true;
        }
        STRINGS = decoded;
    }
    
    /**
     * The plugin argument is not stored; the methods reach the plugin through
     * WatchdogPlugin.instance.
     */
    public WatchCommand(final WatchdogPlugin watchdogPlugin) {
        this.players = new ArrayList<Player>();
    }
    
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        final boolean flag = WatchCommand.controlFlag;
        int length = args.length;
        if (!flag) {
            if (length < 2 || args == null) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WatchdogPlugin.instance.getConfig().getString(WatchCommand.STRINGS[23])));
                // Setting length to 1 makes the final return true, so Bukkit does not also print
                // the command's usage text.
                length = 1;
            }
            else {
                // Only players can report, because the cooldown list holds Player objects; the
                // console gets a fixed message rather than one from the config.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WatchCommand.STRINGS[35]));
                    return true;
                }
                final Player player = WatchdogPlugin.instance.getServer().getPlayer(args[0]);
                if (player == null) {
                    // The placeholder is filled with the name exactly as typed, since no player
                    // was found.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WatchdogPlugin.instance.getConfig().getString(WatchCommand.STRINGS[11]).replace(WatchCommand.STRINGS[12], args[0])));
                    return true;
                }
                // The sender named themselves as the target
                if (sender.getName() == player.getName()) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WatchdogPlugin.instance.getConfig().getString(WatchCommand.STRINGS[28])));
                    return true;
                }
                final Player senderPlayer = (Player)sender;
                // A sender on cooldown is refused before anything else happens.
                if (this.isTracked(senderPlayer)) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WatchdogPlugin.instance.getConfig().getString(WatchCommand.STRINGS[20]).replace(WatchCommand.STRINGS[12], player.getName())));
                    return true;
                }
                // The cooldown starts before the reasons are checked, so a report with no matching
                // category still uses up the sender's turn.
                this.trackPlayer(senderPlayer);
                final List<String> list = new ArrayList<String>();
                for (int i = 1; i < args.length; ++i) {
                    list.add(args[i]);
                }
                // The reasons are joined through List.toString, so the arguments Steve fly hack
                // give the text "[fly, hack]" for matching.
                final List<String> matches = this.findMatches(list.toString());
                if (matches == null || matches.isEmpty()) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WatchdogPlugin.instance.getConfig().getString(WatchCommand.STRINGS[24])));
                    return true;
                }
                // The matches fill a second placeholder in the same bracketed form, for example
                // "[labelA, labelB]".
                final String message = WatchdogPlugin.instance.getConfig().getString(WatchCommand.STRINGS[2]).replace(WatchCommand.STRINGS[12], player.getName()).replace(WatchCommand.STRINGS[18], matches.toString());
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WatchdogPlugin.instance.getConfig().getString(WatchCommand.STRINGS[4])));
                // A config boolean decides whether a fake player is spawned for the reported
                // player.
                if (WatchdogPlugin.instance.getConfig().getBoolean(WatchCommand.STRINGS[13])) {
                    WatchdogPlugin.instance.getFakePlayerSpawner().spawnFakePlayer(player);
                }
                for (final Player onlinePlayer : WatchdogPlugin.instance.getServer().getOnlinePlayers()) {
                    // Only online players holding this permission receive the relay, with the
                    // sender, target and matches filled in.
                    if (onlinePlayer.hasPermission(WatchCommand.STRINGS[22])) {
                        onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', WatchdogPlugin.instance.getConfig().getString(WatchCommand.STRINGS[37]).replace(WatchCommand.STRINGS[15], sender.getName()).replace(WatchCommand.STRINGS[12], player.getName()).replace(WatchCommand.STRINGS[18], matches.toString())));
                    }
                }
                return true;
            }
        }
        if (WatchdogPlugin.reloadCount != 0) {
            WatchCommand.controlFlag = !flag;
        }
        return (length & 1) != 0;
    }
    
    public void trackPlayer(final Player player) {
        final boolean flag = WatchCommand.controlFlag;
        final boolean contains = this.players.contains(player);
        if (!flag) {
            if (contains) {
                return;
            }
            this.players.add(player);
        }
        // The delay comes from a config value in seconds multiplied by 20 ticks per second, so 30
        // gives 600 ticks. It is scheduled even when controlFlag is true.
        new RemovePlayerTask(this, player).runTaskLater(WatchdogPlugin.instance, WatchdogPlugin.instance.getConfig().getInt(WatchCommand.STRINGS[26]) * 20);
    }
    
    public void untrackPlayer(final Player player) {
        final boolean flag = WatchCommand.controlFlag;
        final boolean contains = this.players.contains(player);
        // Removing a player who is not listed is a no-op.
        if (flag || !contains) {
            return;
        }
        this.players.remove(player);
    }
    
    public boolean isTracked(final Player player) {
        if (!this.players.contains(player)) {
            return false;
        }
        return true;
    }
    
    public List<String> findMatches(final String s) {
        final List<String> list = new ArrayList<String>();
        final boolean flag = WatchCommand.controlFlag;
        final boolean empty = s.isEmpty();
        if (flag || empty) {
            return list;
        }
        // Each group adds at most one label, however many of its keywords occur, and labels are
        // added in this fixed order. Matching is by substring on the lowercased text, so a keyword
        // inside a longer word also counts.
        if (s.toLowerCase().contains(WatchCommand.STRINGS[27])
                || s.toLowerCase().contains(WatchCommand.STRINGS[29])
                || s.toLowerCase().contains(WatchCommand.STRINGS[1])
                || s.toLowerCase().contains(WatchCommand.STRINGS[9])) {
            list.add(WatchCommand.STRINGS[3]);
        }
        if (s.toLowerCase().contains(WatchCommand.STRINGS[6])
                || s.toLowerCase().contains(WatchCommand.STRINGS[31])
                || s.toLowerCase().contains(WatchCommand.STRINGS[21])
                || s.toLowerCase().contains(WatchCommand.STRINGS[25])
                || s.toLowerCase().contains(WatchCommand.STRINGS[19])
                || s.toLowerCase().contains(WatchCommand.STRINGS[32])) {
            list.add(WatchCommand.STRINGS[31]);
        }
        if (s.toLowerCase().contains(WatchCommand.STRINGS[38])
                || s.toLowerCase().contains(WatchCommand.STRINGS[16])
                || s.toLowerCase().contains(WatchCommand.STRINGS[5])) {
            list.add(WatchCommand.STRINGS[8]);
        }
        if (s.toLowerCase().contains(WatchCommand.STRINGS[10])
                || s.toLowerCase().contains(WatchCommand.STRINGS[30])
                || s.toLowerCase().contains(WatchCommand.STRINGS[34])
                || s.toLowerCase().contains(WatchCommand.STRINGS[17])) {
            list.add(WatchCommand.STRINGS[0]);
        }
        if (s.toLowerCase().contains(WatchCommand.STRINGS[7])) {
            list.add(WatchCommand.STRINGS[36]);
        }
        if (s.toLowerCase().contains(WatchCommand.STRINGS[14])) {
            list.add(WatchCommand.STRINGS[33]);
        }
        return list;
    }
    
    /**
     * Returns the instance's own list rather than a copy, so changes made through it change who is
     * on cooldown.
     */
    static List getPlayers(final WatchCommand watchCommand) {
        return watchCommand.players;
    }
}
