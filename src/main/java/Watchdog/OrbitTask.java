/*
 * Moves a FakePlayer around a player in a horizontal circle, one step per run, for a configured
 * time, as a Bukkit scheduled task. The constructor reads orbit height and a facing mode from the
 * config and snapshots the player's yaw and pitch; run advances the angle 12 degrees per call and
 * counts calls in ticks. On leave, death or timeout the fake player is removed from the plugin
 * cache and despawned.
 */
package Watchdog;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class OrbitTask extends BukkitRunnable {
    /**
     * Indices 0 to 3 are the config paths for orbit distance, height, facing mode and duration,
     * drawn from two decoded sources.
     */
    private static final String[] messages;
    double height;
    /**
     * Degrees around the player, starting at 120; it is never reduced, which sin and cos tolerate
     * as periodic functions.
     */
    int angle;
    int ticks;
    float yaw;
    float pitch;
    boolean facing;
    final Player player;
    final FakePlayer target;
    final FakePlayerSpawner owner;

    static {
        String[] strings = new String[4];
        int count = 0;
        char[] encoded = "".toCharArray();
        encoded[19] ^= 0x905;
        String s = StringDecoder.decode(encoded, (short) 6332, (byte) 5, false);
        int length = s.length();
        int chunk = 20;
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
                        key = 78;
                        break;
                    case 1:
                        key = 65;
                        break;
                    case 2:
                        key = 80;
                        break;
                    case 3:
                        key = 87;
                        break;
                    case 4:
                        key = 93;
                        break;
                    case 5:
                        key = 48;
                        break;
                    default:
                        key = 98;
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
            encoded2[10] ^= 0x68ea;
            s = StringDecoder.decode(encoded2, (short) 14631, (byte) 5, true);
            length = s.length();
            chunk = 18;
            pos = -1;
            secondSource = true;
        }
        messages = strings;
    }

    OrbitTask(FakePlayerSpawner fakePlayerSpawner, Player player, FakePlayer fakePlayer) {
        this.owner = fakePlayerSpawner;
        this.player = player;
        this.target = fakePlayer;
        this.height = WatchdogPlugin.instance.getConfig().getDouble(messages[1]);
        this.angle = 120;
        this.ticks = 0;
        this.yaw = player.getLocation().getYaw();
        this.pitch = player.getLocation().getPitch();
        this.facing = WatchdogPlugin.instance.getConfig().getBoolean(messages[2]);
    }

    public void run() {
        boolean toggled = FakePlayerSpawner.toggled;
        if (toggled) {
            // cancel stops later runs but not this one, so the rest still executes with teleports
            // skipped and ticks incremented; the fake player is not despawned here.
            this.cancel();
        } else if (!this.player.isOnline() || this.player.isDead()
                || this.ticks > WatchdogPlugin.instance.getConfig().getInt(messages[3]) * 20) {
            WatchdogPlugin.instance.getCache().remove(this.target);
            this.target.despawn();
            this.cancel();
            return;
        }
        double distance = WatchdogPlugin.instance.getConfig().getDouble(messages[0]);
        // With distance 3 and angle 120, offsetX = 3 * sin 120° ≈ 2.60 and offsetZ = 3 * cos 120°
        // ≈ -1.50; at 12 degrees per run a circle takes 30 runs.
        double offsetX = distance * Math.sin(Math.toRadians(this.angle));
        double offsetZ = distance * Math.cos(Math.toRadians(this.angle));
        if (!toggled) {
            if (this.facing) {
                Location location = this.player.getLocation();
                // Facing mode keeps the yaw and pitch captured at construction instead of the
                // player's current view.
                location.setYaw(this.yaw);
                location.setPitch(this.pitch);
                this.target.teleport(location.clone().add(offsetX, this.height, offsetZ), true);
                this.angle += 12;
                ++this.ticks;
                // toggled is false on this path, so facing mode returns here after its own angle
                // and tick updates.
                if (!toggled) {
                    return;
                }
                ++WatchdogPlugin.reloadCount;
            }
            // Otherwise the fake player takes the player's current location, current yaw and pitch
            // included.
            this.target.teleport(this.player.getLocation().clone().add(offsetX, this.height, offsetZ), true);
            this.angle += 12;
        }
        ++this.ticks;
    }
}
