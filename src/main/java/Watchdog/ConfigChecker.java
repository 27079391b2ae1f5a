/*
 * Runnable that, on each run, builds a ConsoleNotifier from a config value and two entries of a
 * static string table, sets its message from the table and calls isReady. It then inverts the
 * shared FakePlayer.enabled flag, but only when WatchdogPlugin.reloadCount is nonzero. The table
 * is filled once in the static initializer, before any instance can run.
 */
package Watchdog;

class ConfigChecker implements Runnable
{
  final WatchdogPlugin plugin;
  private static final String[] lookupStrings;
  
  ConfigChecker(final WatchdogPlugin plugin) {
    this.plugin = plugin;
  }
  
  @Override
  public void run() {
    // The flag is read before the notifier is built, and that earlier value is what gets inverted
    // at the end.
    final boolean toggled = FakePlayer.enabled;
    new ConsoleNotifier(this.plugin.getConfig().getString(ConfigChecker.lookupStrings[1]), ConfigChecker.lookupStrings[2], WatchdogPlugin.instance).setMessage(ConfigChecker.lookupStrings[0]).isReady();
    if (WatchdogPlugin.reloadCount == 0) {
      return;
    }
    FakePlayer.enabled = !toggled;
  }
  
  static {
    final String[] array = new String[3];
    int index = 0;
    final char[] charArray = "".toCharArray();
    charArray[62] ^= 0x622E;
    final String string = StringDecoder.decode(charArray, (short)27904, (short)0, false);
    final int length = string.length();
    // Chunk lengths are stored inline. The first chunk has a fixed length of 36, and each later
    // chunk is preceded by one char whose code is its length.
    int chunkLength = 36;
    int position = -1;
    while (true) {
      // Position starts at -1, so the pre-increment makes the first chunk span indexes 0 to 35.
      // Position then becomes 36, the char there gives the next length, and the next chunk starts
      // at 37.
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
            key = 60;
            break;
          }
          case 2: {
            key = 78;
            break;
          }
          case 3: {
            key = 66;
            break;
          }
          case 4: {
            key = 41;
            break;
          }
          case 5: {
            key = 40;
            break;
          }
          default: {
            key = 95;
            break;
          }
        }
        chunk[i] = (char)(chunk[i] ^ key);
        ++i;
      } while (i < chunk.length);
      // Chunks fill the three-slot array in order, so a fourth chunk would overflow it.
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
