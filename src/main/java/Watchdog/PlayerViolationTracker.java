/*
 * Counts violations per player and flags the tracker once a player's count has reached a
 * configured threshold. increment creates a zero entry on first sight and raises the count. On a
 * call where the count is already at or above the threshold, it sets flagged, zeroes that player
 * and schedules a broadcast task after 15 ticks and a console command task after 20. The threshold
 * is read from config once, in the constructor. flagged is one value for all players; within this
 * class it goes back to false only through setFlagged.
 */
package Watchdog;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class PlayerViolationTracker
{
  private WatchdogPlugin plugin;
  private HashMap<Player, Integer> counts;
  private int threshold;
  private boolean flagged;
  private static final String[] lookupStrings;
  
  public PlayerViolationTracker(final WatchdogPlugin plugin) {
    this.plugin = plugin;
    this.counts = new HashMap<Player, Integer>();
    this.threshold = WatchdogPlugin.instance.getConfig().getInt(PlayerViolationTracker.lookupStrings[0]);
    this.flagged = false;
  }
  
  public Integer getCount(final Player player) {
    final boolean toggled = FakePlayerSpawner.toggled;
    // Inserting zero on first lookup means callers get 0 rather than null, unless toggled is true
    // and the player is unknown.
    if (!toggled && this.counts.get(player) == null) {
      this.counts.put(player, 0);
    }
    return this.counts.get(player);
  }
  
  public void increment(final Player player) {
    final boolean toggled = FakePlayerSpawner.toggled;
    if (!toggled && this.counts.get(player) == null) {
      this.counts.put(player, 0);
    }
    // With toggled true and no entry for the player, this unboxing throws NullPointerException,
    // because no zero was inserted.
    int count = this.counts.get(player);
    if (toggled) {
      return;
    }
    // Example with threshold 3: calls one to three raise the count 0, 1, 2, 3. The fourth call
    // finds 3 >= 3, so it flags, resets to 0 and schedules the tasks, which means a player
    // triggers on every fourth call.
    if (count >= this.threshold) {
      this.flagged = true;
      this.reset(player);
      this.scheduleTasks(player);
      return;
    }
    ++count;
    this.counts.put(player, count);
  }
  
  public void setCount(final Player player, final int count) {
    // The unboxed value is discarded; its only effect is a NullPointerException when the player
    // has no entry, so setCount needs an existing entry.
    this.counts.get(player).intValue();
    this.counts.put(player, count);
  }
  
  public void decrement(final Player player) {
    // Also needs an existing entry, and has no lower bound, so counts can go negative.
    int count = this.counts.get(player);
    --count;
    this.counts.put(player, count);
  }
  
  public void reset(final Player player) {
    this.counts.put(player, 0);
  }
  
  public boolean isFlagged() {
    return this.flagged;
  }
  
  public String randomToken() {
    String characters = PlayerViolationTracker.lookupStrings[1];
    final boolean toggled = FakePlayerSpawner.toggled;
    final StringBuilder stringBuilder = new StringBuilder();
    // Math.random() is below 1, so each index stays under the set's length and each of the seven
    // picks is uniform. With toggled true, only one character is produced.
    for (int i = 0; i < 7; ++i) {
      stringBuilder.append(characters.charAt((int)(Math.random() * characters.length())));
      if (toggled) {
        break;
      }
    }
    return stringBuilder.toString();
  }
  
  public void scheduleTasks(final Player player) {
    // Both delays are in server ticks, so the broadcast runs five ticks before the console
    // command.
    new BroadcastMessageTask(this, player).runTaskLater(WatchdogPlugin.instance, 15L);
    new ConsoleCommandTask(this, player).runTaskLater(WatchdogPlugin.instance, 20L);
  }
  
  /**
   * Static accessor that lets package code set flagged; it returns the new value.
   */
  static boolean setFlagged(final PlayerViolationTracker playerViolationTracker, final boolean flagged) {
    return playerViolationTracker.flagged = flagged;
  }
  
  static {
    final String[] array = new String[2];
    int index = 0;
    final char[] charArray = "".toCharArray();
    charArray[8] ^= 0x6CC;
    final String string = StringDecoder.decode(charArray, (short)1062, (short)5, true);
    final int length = string.length();
    // Same inline-length layout, with a first chunk of 14 chars, filling a two-slot array.
    int chunkLength = 14;
    int position = -1;
    while (true) {
      final char[] chunk = string.substring(++position, position + chunkLength).toCharArray();
      int i = 0;
      // each character is XORed with a repeating seven-value key
      do {
        int key = 0;
        switch (i % 7) {
          case 0: {
            key = 117;
            break;
          }
          case 1: {
            key = 123;
            break;
          }
          case 2: {
            key = 77;
            break;
          }
          case 3: {
            key = 71;
            break;
          }
          case 4: {
            key = 81;
            break;
          }
          case 5: {
            key = 122;
            break;
          }
          default: {
            key = 101;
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
