/*
 * Keeps fake players in one ArrayList that starts empty and keeps insertion order. getFakePlayers
 * returns that same list object, so changes a caller makes through it show up here directly.
 */
package Watchdog;

import java.util.ArrayList;
import java.util.List;

public class CacheManager
{
  private WatchdogPlugin plugin;
  private List<FakePlayer> fakePlayers;
  
  public CacheManager(final WatchdogPlugin plugin) {
    this.plugin = plugin;
    this.fakePlayers = new ArrayList<FakePlayer>();
  }
  
  public List<FakePlayer> getFakePlayers() {
    return this.fakePlayers;
  }
  
  public void add(final FakePlayer fakePlayer) {
    this.fakePlayers.add(fakePlayer);
  }
  
  public void remove(final FakePlayer fakePlayer) {
    // Drops only the first entry equal to the argument, and does nothing if none matches; add
    // never checks for duplicates.
    this.fakePlayers.remove(fakePlayer);
  }
}
