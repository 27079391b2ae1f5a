/*
 * Holds console-message settings for one named product and plugin (a priority level, message text
 * and a silent flag) behind chainable setters, and prints to the Bukkit console through logMessage
 * according to that level. A static string table, filled once when the class loads, supplies the
 * default message. The static loadCount is shared by every instance and raised by the constructor
 * whenever WatchdogPlugin.reloadCount is nonzero. Each helper reads a snapshot of it that changes
 * its behaviour: xorStrings and toBinary stop early, and logMessage loosens its level check once
 * it is nonzero.
 */
package Watchdog;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class ConsoleNotifier {
	public enum Priority {
		NONE, LOW, NORMAL
	}

	public enum Status {
		VALID
	}

	private String name;
	private Plugin plugin;
	private String product;
	private Priority level;
	private String message;
	private boolean silent;
	public static int loadCount;
	private static final String[] strings;

	// Decodes the class's string table.
	static {
		// Nineteen slots are filled in order, one per chunk of decoded text, so this count must
		// match the chunks the two texts hold.
		String[] strs = new String[19];
		int index = 0;
		char[] chars = "".toCharArray();
		chars[305] ^= 6586;
		String encoded;
		int encodedLength = (encoded = StringDecoder.decode(chars, (short) 26047, (byte) 3, true)).length();
		// The first chunk's length is fixed here; after that, the char following each chunk gives
		// the next chunk's length, and pos steps past that char before cutting.
		char chunkLen = 44;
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
						// Mode is -1 for chunks of the first text and 0 for the second; when the
						// first text runs out, the default branch decodes a second text and
						// switches to mode 0, and the array is published only when that one runs
						// out too.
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

							char[] arr1 = ""
								.toCharArray();
							arr1[26] ^= 29369;
							encoded = StringDecoder.decode(arr1,
								(short) 18097,
								(byte) 1,
								false);
							encodedLength = encoded.length();
							chunkLen = 47;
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
						// Each char is XORed with one of seven keys picked by its position in the
						// chunk; k restarts at 0 for every chunk, so positions 0 and 7 share a
						// key.
						switch(k % 7) {
						case 0:
							key = 110;
							break;
						case 1:
							key = 87;
							break;
						case 2:
							key = 80;
							break;
						case 3:
							key = 95;
							break;
						case 4:
							key = 108;
							break;
						case 5:
							key = 111;
							break;
						default:
							key = 104;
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

	public ConsoleNotifier(String name, String product, Plugin plugin) {
		// The static is copied into a local before the fields are set, and that copy plus one is
		// written back, so it moves by at most one per construction.
		int loadCount = ConsoleNotifier.loadCount;
		this.level = Priority.NORMAL;
		this.message = strings[7];
		this.silent = false;
		this.name = name;
		int count = loadCount;

		try {
			this.plugin = plugin;
			this.product = product;
			// The counter stays at zero until WatchdogPlugin has finished an enable with
			// FakePlayer.enabled set.
			if(WatchdogPlugin.reloadCount != 0) {
				++count;
				ConsoleNotifier.loadCount = count;
			}
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	/**
	 * Setters return this so calls chain, e.g. new ConsoleNotifier(n, p,
	 * pl).setLevel(Priority.LOW).silence().
	 */
	public ConsoleNotifier setMessage(String message) {
		this.message = message;
		return this;
	}

	public ConsoleNotifier setLevel(Priority level) {
		this.level = level;
		return this;
	}

	public ConsoleNotifier silence() {
		this.silent = true;
		return this;
	}

	public boolean isReady() {
		return false;
	}

	public boolean isValid() {
		try {
			// Compares by identity with the single Status constant; with getStatus as shown
			// returning null, this yields false.
			return this.getStatus() == Status.VALID;
		} catch (IllegalArgumentException e) {
			throw e;
		}
	}

	public Status getStatus() {
		return null;
	}

	/**
	 * Treats both strings as digit sequences and XORs them digit by digit up to the shorter
	 * length, appending each result in decimal; e.g. "13" and "12" give 1^1=0 and 3^2=1, so "01".
	 * An empty input returns "".
	 */
	private static String xorStrings(String s, String s1) {
		String result = "";
		int loadCount = ConsoleNotifier.loadCount;
		int index = 0;
		int guard = loadCount;

		do {
			int i = index;
			int shorter;
			if(s.length() < s1.length()) {
				try {
					shorter = s.length();
				} catch (IllegalArgumentException e) {
					throw e;
				}
			} else {
				shorter = s1.length();
			}

			if(i >= shorter) {
				break;
			}

			String first = "" + s.charAt(index);
			String second = "" + s1.charAt(index);
			// Byte.valueOf parses a one-char string, so any char other than 0-9 throws
			// NumberFormatException.
			Byte byte1 = Byte.valueOf(first);
			result = result + (Byte.valueOf(second).byteValue() ^ byte1.byteValue());
			++index;
		} while(guard == 0);

		return result;
	}


	@SuppressWarnings("unused")
	private String toBinary(String s) {
		byte[] bytes = s.getBytes();
		int loadCount = ConsoleNotifier.loadCount;
		StringBuilder builder = new StringBuilder();
		label73: {
			byte[] array = bytes;
			int length = array.length;
			int counter = 0;

			while(counter < length) {
				int b = array[counter];

				for(int i = 0; i < 8; ++i) {
					int val;
					label69: {
						if(loadCount != 0) {
							break label73;
						}

						val = b & 128;
						if(loadCount != 0) {
							break label69;
						}

						val = val == 0 ? 0 : 1;
					}

					builder.append(val);
					b <<= 1;
					if(loadCount != 0) {
						break;
					}
				}

				++counter;
				if(loadCount != 0) {
					break;
				}
			}
		}

		return builder.toString();
	}

	// Prints nothing at NONE; at LOW only when the flag is set.
	private void logMessage(int flag, String s) {
		int loadCount = ConsoleNotifier.loadCount;
		Priority current = this.level;
		Priority limit = Priority.NONE;
		// When the loadCount snapshot is nonzero this block is skipped and the limit stays NONE.
		// NONE then prints only with a nonzero flag, while LOW and NORMAL always print.
		if(loadCount == 0) {
			if(current == limit) {
				return;
			}

			current = this.level;
			limit = Priority.LOW;
		}

		if(current == limit && flag == 0) {
			return;
		}

		Bukkit.getConsoleSender().sendMessage(s);
	}
}
