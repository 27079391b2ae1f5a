/*
 * Spawns a FakePlayer beside a given player and keeps a list of tracked players. spawnFakePlayer
 * names the fake after a random online player and places it two blocks along x from the source. It
 * can equip the fake according to config booleans, then starts a repeating SwingArmTask and a
 * per-tick OrbitTask, both given this spawner. trackPlayer adds a player once and schedules an
 * UntrackPlayerTask after a configured delay, and getPlayers exposes the same list to package
 * code. The static toggled flag is also read by PlayerViolationTracker and changes which branches
 * run in both classes.
 */
package Watchdog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;

public class FakePlayerSpawner
{
  private WatchdogPlugin plugin;
  private List<Player> players;
  private boolean active;
  public static boolean toggled;
  private static final String[] lookupStrings;
  
  public FakePlayerSpawner(final WatchdogPlugin plugin) {
    this.plugin = plugin;
    this.players = new ArrayList<Player>();
    this.active = false;
  }
  
  public void spawnFakePlayer(final Player source) {
    // The fake gets a fresh random UUID but borrows a random online player's name. Its world
    // handle comes from casting to CraftWorld, which ties this code to the v1_8_R3 server build.
    final FakePlayer fakePlayer = new FakePlayer(source, UUID.randomUUID(), this.randomOnlinePlayer().getName(), ((CraftWorld)source.getWorld()).getHandle());
    fakePlayer.spawn(source.getLocation().add(2.0, 0.0, 0.0));
    final boolean toggled = FakePlayerSpawner.toggled;
    // setting is reused: it first holds the armor option and is then overwritten with the sword
    // option. When toggled is true the overwrite is skipped, so the armor option also decides the
    // sword.
    boolean setting = WatchdogPlugin.instance.getConfig().getBoolean(FakePlayerSpawner.lookupStrings[2]);
    if (!toggled) {
      if (setting) {
        // randomArmor gets slot indexes 1 to 4, in the same order as helmet, chestplate, leggings
        // and boots here.
        fakePlayer.setHelmet(fakePlayer.randomArmor(1));
        fakePlayer.setChestplate(fakePlayer.randomArmor(2));
        fakePlayer.setLeggings(fakePlayer.randomArmor(3));
        fakePlayer.setBoots(fakePlayer.randomArmor(4));
      }
      setting = WatchdogPlugin.instance.getConfig().getBoolean(FakePlayerSpawner.lookupStrings[0]);
    }
    if (setting) {
      fakePlayer.setItemInHand(fakePlayer.randomSword());
    }
    // nextInt(10) gives 0 to 9, so each fake swings every 20 to 29 ticks. Both tasks start with no
    // delay, and the orbit runs every tick.
    new SwingArmTask(this, fakePlayer).runTaskTimer(WatchdogPlugin.instance, 0L, new Random().nextInt(10) + 20);
    new OrbitTask(this, source, fakePlayer).runTaskTimer(WatchdogPlugin.instance, 0L, 1L);
    if (WatchdogPlugin.reloadCount == 0) {
      return;
    }
    // The shared flag is inverted only for a nonzero reloadCount, using the value read before
    // spawning.
    FakePlayerSpawner.toggled = !toggled;
  }
  
  public boolean containsPlayer(final Player o) {
    return this.players.contains(o);
  }
  
  public void trackPlayer(final Player player) {
    final boolean toggled = FakePlayerSpawner.toggled;
    // With toggled true, the duplicate check and the add are skipped, but an untrack task is still
    // scheduled. With toggled false, a player already in the list returns early and nothing new is
    // scheduled.
    if (!toggled) {
      if (this.players.contains(player)) {
        return;
      }
      this.players.add(player);
    }
    // The delay, in ticks, is read from config on every call.
    new UntrackPlayerTask(this, player).runTaskLater(WatchdogPlugin.instance, WatchdogPlugin.instance.getConfig().getInt(FakePlayerSpawner.lookupStrings[1]));
  }
  
  public Player randomOnlinePlayer() {
    // Random.nextInt throws IllegalArgumentException when no one is online, because its bound must
    // be positive.
    final int nextInt = new Random().nextInt(WatchdogPlugin.instance.getServer().getOnlinePlayers().size());
    final boolean toggled = FakePlayerSpawner.toggled;
    final Player player = (Player)WatchdogPlugin.instance.getServer().getOnlinePlayers().toArray()[nextInt];
    // Both branches yield the selected element itself; null is returned only when that element is
    // already null.
    if (toggled || player != null) {
      return player;
    }
    return null;
  }
  
  static List getPlayers(final FakePlayerSpawner fakePlayerSpawner) {
    return fakePlayerSpawner.players;
  }
  
  static {
    final String[] array = new String[3];
    int index = 0;
    final char[] charArray = "".toCharArray();
    charArray[61] ^= 0x292B;
    final String string = StringDecoder.decode(charArray, (short)10820, (short)0, true);
    final int length = string.length();
    // Same inline-length layout, with a first chunk of 20 chars, each later chunk preceded by its
    // length char.
    int chunkLength = 20;
    int position = -1;
    while (true) {
      final char[] chunk = string.substring(++position, position + chunkLength).toCharArray();
      int i = 0;
      // each character is XORed with a repeating seven-value key
      do {
        int key = 0;
        switch (i % 7) {
          case 0: {
            key = 76;
            break;
          }
          case 1: {
            key = 66;
            break;
          }
          case 2: {
            key = 111;
            break;
          }
          case 3: {
            key = 74;
            break;
          }
          case 4: {
            key = 98;
            break;
          }
          case 5: {
            key = 71;
            break;
          }
          default: {
            key = 126;
            break;
          }
        }
        chunk[i] = (char)(chunk[i] ^ key);
        ++i;
      } while (i < chunk.length);
      array[index++] = new String(chunk).intern();
      if ((position += chunkLength) < length) {
        chunkLength = string.charAt(position);
      }
      else {
        break;
      }
    }
    lookupStrings = array;
  }
}
