/*
 * Catches players who hit a fake player entity that was shown only to them. It watches incoming
 * use-entity packets, keeps only attacks, and matches the target id against the cached fake
 * players the attacker owns. On a match it raises the attacker's violation count, alerts players
 * with a set permission and, if enabled, plays hurt feedback. All packet field names, config
 * paths, placeholders and the permission come from lookupKeys, which the static initializer builds
 * once from two decoded strings. The cache is reached through the constructor's plugin, while the
 * spawner, tracker and config go through WatchdogPlugin.instance.
 */
package Watchdog;

import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityStatus;

import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.inventivetalent.packetlistener.handler.PacketHandler;
import org.inventivetalent.packetlistener.handler.ReceivedPacket;
import org.inventivetalent.packetlistener.handler.SentPacket;

public class AttackPacketListener extends PacketHandler {

    private WatchdogPlugin plugin;

    /**
     * Constructor of AttackPacketListener
     *
     * @param plugin The instance of WatchdogPlugin
     */
    public AttackPacketListener(WatchdogPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onReceive(ReceivedPacket packet) {
        if (!(packet.getPacket() instanceof PacketPlayInUseEntity)) {
            return;
        }
        Player attacker = packet.getPlayer();
        char[] kv = "".toCharArray();
        kv[0] ^= 11446;
        // The target entity id is read from the packet field named by the decoded key and cast to
        // int, so that field must hold an Integer.
        int victim = (int) packet.getPacketValue(StringDecoder.decode(kv, (short) 17674, (byte) 4, true));
        PacketPlayInUseEntity.EnumEntityUseAction useAction = (PacketPlayInUseEntity.EnumEntityUseAction) packet.getPacketValue(lookupKeys[3]);

        if (useAction != PacketPlayInUseEntity.EnumEntityUseAction.ATTACK) {
            return;
        }
        for (FakePlayer fakePlayer : this.plugin.getCache().getFakePlayers()) {
            if (fakePlayer == null) {
                return;
            }
            // A hit only counts when the fake player belongs to this attacker and its entity id
            // equals the one in the packet.
            if (fakePlayer.getOwner().equals(attacker) && fakePlayer.getEntityId() == victim) {
                if (WatchdogPlugin.instance.getFakePlayerSpawner().containsPlayer(attacker)) {
                    return;
                }
                if (WatchdogPlugin.instance.getViolationTracker().isFlagged()) {
                    return;
                }
                WatchdogPlugin.instance.getFakePlayerSpawner().trackPlayer(attacker);
                WatchdogPlugin.instance.getViolationTracker().increment(attacker);
                for (Player onlinePlayer : WatchdogPlugin.instance.getServer().getOnlinePlayers()) {
                    if (onlinePlayer.hasPermission(lookupKeys[4])) {
                        // This return leaves onReceive entirely, so it also stops alerts to the
                        // remaining players and skips the hurt feedback below.
                        if (WatchdogPlugin.instance.getViolationTracker().getCount(attacker).equals(0)) {
                            return;
                        }
                        // The message template comes from config path lookupKeys[1]. Placeholder
                        // lookupKeys[0] becomes the attacker's name and lookupKeys[2] the current
                        // count.
                        onlinePlayer.sendMessage(ChatColor.translateAlternateColorCodes('&', WatchdogPlugin.instance.getConfig().getString(lookupKeys[1])).replace(lookupKeys[0], attacker.getName()).replace(lookupKeys[2], WatchdogPlugin.instance.getViolationTracker().getCount(attacker).toString()));
                    }
                }
                if (WatchdogPlugin.instance.getConfig().getBoolean(lookupKeys[5])) {
                    attacker.playSound(attacker.getLocation(), Sound.HURT_FLESH, 1.0F, 1.0F);
                    // The HURT status packet goes only to the owner's connection, so only the
                    // attacker sees the fake player flinch, along with the sound played at their
                    // own location.
                    PacketPlayOutEntityStatus statusPacket = new PacketPlayOutEntityStatus(fakePlayer.getEntityPlayer(), EntityEffect.HURT.getData());
                    ((CraftPlayer) fakePlayer.getOwner()).getHandle().playerConnection.sendPacket(statusPacket);
                }
            }
        }
    }

    @Override
    public void onSend(SentPacket packet) {
        // 我们不在这里做任何事
    }

    public static int reloadCount;

    private static final String[] lookupKeys;

    static {
        // The array has six slots, so the two decoded strings together must yield exactly six
        // chunks.
        String[] strings = new String[6];
        int i = 0;
        char[] my_ertqb2d = "".toCharArray();
        my_ertqb2d[30] ^= 3493;
        String data = StringDecoder.decode(my_ertqb2d, (short) 24608, (byte) 0, false);
        int length = data.length();
        // The first chunk's length is fixed at 7. For example, with pp at -1 the first chunk is
        // chars 0 to 6, pp moves to 7, and char 7 gives the next length, whose chunk starts at 8.
        char key1 = 7;
        int pp = -1;
        boolean secondPart = false;

        // Each entry is a length-prefixed chunk whose chars are XOR-masked with a 7-value cycle
        while (true) {
            pp++;
            char[] output = data.substring(pp, pp + key1).toCharArray();
            for (int l = 0; l < output.length; ++l) {
                int mask;
                switch (l % 7) {
                    case 0:
                        mask = 76;
                        break;
                    case 1:
                        mask = 38;
                        break;
                    case 2:
                        mask = 10;
                        break;
                    case 3:
                        mask = 86;
                        break;
                    case 4:
                        mask = 12;
                        break;
                    case 5:
                        mask = 17;
                        break;
                    default:
                        mask = 43;
                        break;
                }
                output[l] ^= mask;
            }
            // Each string is interned before it is stored.
            strings[i++] = new String(output).intern();
            pp += key1;
            if (pp < length) {
                key1 = data.charAt(pp);
                continue;
            }
            if (secondPart) {
                break;
            }
            // Once the first string is used up, parsing restarts on a second decoded string whose
            // first chunk is 14 chars long. The second time the data runs out, the loop ends.
            secondPart = true;
            my_ertqb2d = "".toCharArray();
            my_ertqb2d[25] ^= 26094;
            data = StringDecoder.decode(my_ertqb2d, (short) 31143, (byte) 5, false);
            length = data.length();
            key1 = 14;
            pp = -1;
        }
        lookupKeys = strings;
    }
}
