/*
 * Bukkit entry point that, on enable, publishes itself in the static instance and builds the
 * cache, violation tracker and fake-player spawner around it. It then registers an outgoing plugin
 * channel, the default config, a packet handler, itself as an event listener and three command
 * executors, queues a config check and prints a startup banner. Channel, command and banner text
 * come from a string table decoded once when the class loads. reloadCount is raised at the end of
 * an enable when FakePlayer.enabled is set, and ConsoleNotifier reads it to decide whether new
 * notifiers bump its own counter.
 */
package Watchdog;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.inventivetalent.packetlistener.PacketListenerAPI;

public class WatchdogPlugin extends JavaPlugin implements Listener {
	public static WatchdogPlugin instance;
	private FakePlayer settings;
	private CacheManager cache;
	private PlayerViolationTracker violationTracker;
	private FakePlayerSpawner fakePlayerSpawner;
	public static int reloadCount = 0;
	private static final String[] strings;

	// Decodes the class's string table.
	static {
		// Nine slots are filled in chunk order, with the same two-text, length-prefixed chunk
		// scheme as ConsoleNotifier.
		String[] strs = new String[9];
		int index = 0;
		char[] chars = ""
			.toCharArray();
		chars[75] ^= 4600;
		String encoded;
		int encodedLength = (encoded = StringDecoder.decode(chars, (short) 24092, (byte) 5, false)).length();
		// The first text's first chunk is 10 chars long and the second text's is 5; every later
		// length is read from the char after the previous chunk.
		char chunkLen = 10;
		int pos = -1;
		l1: while(true) {
			++pos;
			String chunk = encoded.substring(pos, pos + chunkLen);
			int state = -1;
			while(true) {
				int mode = state;
				char[] chunkChars = chunk.toCharArray();
				int chunkLength = chunkChars.length;
				int k = 0;
				int end;
				char[] decoded = chunkChars;
				int more;
				if((end = chunkLength) <= 1) {
					more = 0;
				} else {
					more = 1;
				}
				while(true) {
					if(more != 0) {
						if((end = end) > k) {
							more = 0;
							continue;
						}
						String str = new String(decoded).intern();
						int idx = end;
						switch(mode) {
						case 0:
							strs[index++] = str;
							if((pos += chunkLen) < encodedLength) {
								chunkLen = encoded.charAt(pos);
								break;
							}

							strings = strs;
							break l1;
						default:
							strs[index++] = str;
							if((pos += chunkLen) < encodedLength) {
								chunkLen = encoded.charAt(pos);
								continue l1;
							}

							char[] arr1 = "".toCharArray();
							arr1[26] ^= 17838;
							encoded = StringDecoder.decode(arr1,
								(short) 1663,
								(byte) 1,
								false);
							encodedLength = encoded.length();
							chunkLen = 5;
							pos = -1;
						}
						++pos;
						chunk = encoded.substring(pos, pos + chunkLen);
						state = 0;
						break;
					}

					char[] arr = decoded;
					int idx = k;
					while(true) {
						char ch = arr[idx];
						int key;
						// Same position-mod-seven XOR as ConsoleNotifier, but with this class's
						// own seven keys, restarting at k = 0 for each chunk.
						switch(k % 7) {
						case 0:
							key = 8;
							break;
						case 1:
							key = 43;
							break;
						case 2:
							key = 120;
							break;
						case 3:
							key = 81;
							break;
						case 4:
							key = 96;
							break;
						case 5:
							key = 4;
							break;
						default:
							key = 48;
						}

						arr[idx] = (char) (ch ^ key);
						++k;
						end = end;
						if(end != 0) {
							more = 1;
							break;
						}

						arr = decoded;
						idx = end;
					}
				}
			}
		}
	}

	public void onEnable() {
		// Set first so WatchdogPlugin.instance is non-null while the three components below are
		// constructed.
		instance = this;
		this.cache = new CacheManager(instance);
		this.violationTracker = new PlayerViolationTracker(instance);
		this.fakePlayerSpawner = new FakePlayerSpawner(instance);
		Messenger messenger = Bukkit.getMessenger();
		messenger.registerOutgoingPluginChannel(this, strings[0]);
		// saveDefaultConfig copies the bundled config.yml into the data folder only when none is
		// there, so an edited config survives restarts.
		this.saveDefaultConfig();
		PacketListenerAPI.addPacketHandler(new AttackPacketListener(instance));
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Each command name must be declared in plugin.yml, since getCommand returns null for
		// undeclared names.
		this.getCommand(strings[6]).setExecutor(new WatchCommand(this));
		this.getCommand(strings[3]).setExecutor(new InfoCommand());
		this.getCommand(strings[2]).setExecutor(new WatchdogCommand());

		// The flag is captured before the check is queued; runTask runs ConfigChecker on the main
		// thread at a later tick, after onEnable returns, so anything it changes cannot affect the
		// reloadCount decision below.
		boolean enabled = FakePlayer.enabled;
		Bukkit.getScheduler().runTask(instance, new ConfigChecker(this));

		// Startup banner
		Bukkit.getConsoleSender().sendMessage("");
		// The banner is framed by two identical gold struck-through rules, with a blank line
		// outside each.
		Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "" + ChatColor.STRIKETHROUGH + strings[8]);
		ConsoleCommandSender sender = Bukkit.getConsoleSender();
		// Version line: bold yellow label, a decoded dark-gray separator, then the plugin.yml
		// version in green, closed by another decoded separator.
		StringBuilder versionLine = (new StringBuilder()).append(ChatColor.YELLOW).append("").append(ChatColor.BOLD).append(strings[4])
			.append(ChatColor.DARK_GRAY);
		char[] chars = "".toCharArray();
		chars[0] ^= 19223;
		versionLine = versionLine.append(
			StringDecoder.decode(chars,
				(short) 23922,
				(short) 0, true)).append(ChatColor.GREEN).append(strings[7]).append(this.getDescription().getVersion())
			.append(ChatColor.DARK_GRAY);
		char[] chars1 = "".toCharArray();
		chars1[0] ^= 25916;
		sender.sendMessage(versionLine.append(StringDecoder.decode(chars1,
			(short) 338,
			(short) 5, false)).toString());

		ConsoleCommandSender sender1 = Bukkit.getConsoleSender();
		// Info line built the same way, with a fixed green value from the string table in place of
		// the version.
		StringBuilder infoLine = (new StringBuilder()).append(ChatColor.YELLOW).append("").append(ChatColor.BOLD).append(strings[5])
			.append(ChatColor.DARK_GRAY);
		char[] chars2 = "".toCharArray();
		chars2[0] ^= 31488;
		infoLine = infoLine.append(StringDecoder.decode(chars2,
				(short) 24247,
				(short) 3, true)).append(ChatColor.GREEN).append(strings[1]).append(ChatColor.DARK_GRAY);
		char[] chars3 = "".toCharArray();
		chars3[0] ^= 12078;
		sender1.sendMessage(infoLine.append(StringDecoder.decode(chars3,
			(short) 17311,
			(short) 4, true)).toString());

		Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "" + ChatColor.STRIKETHROUGH + strings[8]);
		Bukkit.getConsoleSender().sendMessage("");

		// Counts enables that ran with FakePlayer.enabled set; once it is nonzero, each
		// ConsoleNotifier constructed afterwards raises ConsoleNotifier.loadCount.
		if(enabled) {
			++reloadCount;
		}

	}

	public FakePlayer getSettings() {
		return this.settings;
	}

	public CacheManager getCache() {
		return this.cache;
	}

	public PlayerViolationTracker getViolationTracker() {
		return this.violationTracker;
	}

	public FakePlayerSpawner getFakePlayerSpawner() {
		return this.fakePlayerSpawner;
	}
}
