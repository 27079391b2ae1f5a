/*
 * Builds a server-side player entity that exists only in one owner's client view, and sends that
 * client the packets that spawn it, move it, equip it and remove it. The constructor makes the
 * EntityPlayer and its profile, and spawn adds it to the plugin cache, which despawn later clears.
 * Every packet except those in a toggled despawn goes through the owner's connection, so no other
 * client sees the entity. FakePlayerSpawner.toggled is read on each call and changes what spawn,
 * despawn and randomArmor do.
 */
package Watchdog;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo.EnumPlayerInfoAction;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.World;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FakePlayer {

	/**
	 * Real NMS entity, never added to a world here; it serves as the packet source for id,
	 * position, yaw and profile.
	 */
	private EntityPlayer entityPlayer;
	private GameProfile profile;
	private Player owner;
	public static boolean enabled;
	/**
	 * Filled once by the static block below; code reads it by index for config keys, the texture
	 * property name and console lines.
	 */
	private static final String[] STRINGS;

	/**
	 * The profile is built from uuid and name before the entity, because EntityPlayer takes it at
	 * construction and spawn's ADD_PLAYER packet sends it to the client.
	 */
	public FakePlayer(final Player p, final UUID uuid, final String name, final World world) {
		this.owner = p;
		final boolean toggled = FakePlayerSpawner.toggled;
		this.name = name;
		Player listName = Bukkit.getPlayer(this.name);
		if (!toggled && listName != null) {
			listName = Bukkit.getPlayer(this.name);
		}
		final MinecraftServer server = ((CraftServer)Bukkit.getServer()).getServer();
		final WorldServer worldserver = world.getWorld().getHandle();
		this.profile = new GameProfile(uuid, name);
		final PlayerInteractManager interactManager = new PlayerInteractManager(worldserver);
		this.entityPlayer = new EntityPlayer(server, worldserver, this.profile, interactManager);
		// Gives the entity a random ping from 0 to 399, which the owner's client gets in the
		// ADD_PLAYER player info.
		this.entityPlayer.ping = new Random().nextInt(400);
	}

	public Player getOwner() {
		return this.owner;
	}

	public EntityPlayer getEntityPlayer() {
		return this.entityPlayer;
	}

	public int getEntityId() {
		return this.entityPlayer.getBukkitEntity().getEntityId();
	}

	/**
	 * Updates the server-side entity first, so both packets are built from the new position and
	 * yaw; both go only to the owner.
	 */
	public void teleport(final Location loc, final boolean onGround) {
		this.entityPlayer.setPositionRotation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
		this.entityPlayer.onGround = onGround;
		final PacketPlayOutEntityTeleport tpPacket = new PacketPlayOutEntityTeleport(this.entityPlayer);
		// Maps degrees to a 256-step byte: yaw 90 gives 64, and yaw 270 gives 192, which the byte
		// cast wraps to -64.
		final PacketPlayOutEntityHeadRotation headRotPacket = new PacketPlayOutEntityHeadRotation(this.entityPlayer, (byte)(this.entityPlayer.yaw * 256.0f / 360.0f));
		this.sendPacket(tpPacket);
		this.sendPacket(headRotPacket);
	}

	/**
	 * Even when toggled skips every packet, the instance is still added to the cache, so despawn
	 * has an entry to remove.
	 */
	public void spawn(final Location loc) {
		final PlayerConnection ownerConnection = ((CraftPlayer)this.owner).getHandle().playerConnection;
		final boolean toggled = FakePlayerSpawner.toggled;
		if (!toggled) {
			// The skin goes into the profile before ADD_PLAYER is sent, so the player info carries
			// the texture property the client needs to draw it.
			if (WatchdogPlugin.instance.getConfig().getBoolean(FakePlayer.STRINGS[5])) {
				this.applySkin(this.profile);
			}
			this.teleport(loc, this.entityPlayer.onGround);
			ownerConnection.sendPacket(new PacketPlayOutEntityHeadRotation(this.entityPlayer, (byte)(this.entityPlayer.yaw * 256.0f / 360.0f)));
			// ADD_PLAYER comes before the named spawn because the client looks up the spawned
			// entity's profile by UUID and needs it already registered.
			ownerConnection.sendPacket(new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.ADD_PLAYER, new EntityPlayer[] { this.entityPlayer }));
			ownerConnection.sendPacket(new PacketPlayOutNamedEntitySpawn(this.entityPlayer));
		}
		WatchdogPlugin.instance.getCache().add(this);
	}

	/**
	 * When toggled, the packets go through the fake entity's own connection and owner may be null;
	 * otherwise an owner is required and the packets go to the owner's connection.
	 */
	public void despawn() {
		final boolean toggled = FakePlayerSpawner.toggled;
		if (toggled || this.owner != null) {
			if(toggled || this.entityPlayer != null) {
				final EntityPlayer handle = toggled ? this.entityPlayer : ((CraftPlayer)this.owner).getHandle();
				final PlayerConnection conn = handle.playerConnection;
				// Destroy removes the visible body and REMOVE_PLAYER drops the profile entry;
				// cache removal happens only when these packets were sent.
				conn.sendPacket(new PacketPlayOutEntityDestroy(new int[] { this.entityPlayer.getId() }));
				conn.sendPacket(new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.REMOVE_PLAYER, new EntityPlayer[] { this.entityPlayer }));
				WatchdogPlugin.instance.getCache().remove(this);
			}
		}
	}

	/**
	 * Static and acting on the given profile, so it can run before any entity is built from that
	 * profile; a later call replaces nothing, because the property map is multi-valued and gains
	 * another entry.
	 */
	public static void applySkin(final GameProfile profile) {
		final String textureValue = WatchdogPlugin.instance.getConfig().getString(FakePlayer.STRINGS[0]);
		final String textureSignature = WatchdogPlugin.instance.getConfig().getString(FakePlayer.STRINGS[1]);
		profile.getProperties().put(FakePlayer.STRINGS[4], new Property(FakePlayer.STRINGS[4], textureValue, textureSignature));
	}

	/**
	 * Animation id 0 makes the owner's client play the main-arm swing for this entity.
	 */
	public void swingArm() {
		((CraftPlayer)this.owner).getHandle().playerConnection.sendPacket(new PacketPlayOutAnimation(this.entityPlayer, 0));
	}

	/**
	 * Equipment slot 4 is the head in this packet; the setters below use 3 for chest, 2 for legs,
	 * 1 for feet and 0 for the held item.
	 */
	public void setHelmet(final ItemStack i) {
		((CraftPlayer)this.owner).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(this.getEntityId(), 4, CraftItemStack.asNMSCopy(i)));
	}

	public void setChestplate(final ItemStack i) {
		((CraftPlayer)this.owner).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(this.getEntityId(), 3, CraftItemStack.asNMSCopy(i)));
	}

	public void setLeggings(final ItemStack i) {
		((CraftPlayer)this.owner).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(this.getEntityId(), 2, CraftItemStack.asNMSCopy(i)));
	}

	public void setBoots(final ItemStack i) {
		((CraftPlayer)this.owner).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(this.getEntityId(), 1, CraftItemStack.asNMSCopy(i)));
	}

	public void setItemInHand(final ItemStack i) {
		((CraftPlayer)this.owner).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(this.getEntityId(), 0, CraftItemStack.asNMSCopy(i)));
	}

	/**
	 * Shared sink for teleport's packets; it requires owner to be a CraftPlayer with a live
	 * connection.
	 */
	public void sendPacket(final Packet packet) {
		((CraftPlayer)this.owner).getHandle().playerConnection.sendPacket(packet);
	}

	/**
	 * Shuffling and taking the first element gives each of the five swords a one-in-five chance.
	 */
	public ItemStack randomSword() {
		final List<ItemStack> stack = new ArrayList<ItemStack>();
		stack.add(new ItemStack(Material.WOOD_SWORD));
		stack.add(new ItemStack(Material.STONE_SWORD));
		stack.add(new ItemStack(Material.IRON_SWORD));
		stack.add(new ItemStack(Material.GOLD_SWORD));
		stack.add(new ItemStack(Material.DIAMOND_SWORD));
		Collections.shuffle(stack);
		return stack.get(0);
	}

	/**
	 * The argument order runs from head down (1 helmet to 4 boots), the reverse of the equipment
	 * slot numbers.
	 */
	public ItemStack randomArmor(final int i) {
		final boolean toggled = FakePlayerSpawner.toggled;
		final List<ItemStack> stack = new ArrayList<ItemStack>();
		if (toggled) {
			System.out.println(FakePlayer.STRINGS[2]);
		} else {
			switch (i) {
			case 1: {
				stack.add(new ItemStack(Material.LEATHER_HELMET));
				stack.add(new ItemStack(Material.CHAINMAIL_HELMET));
				stack.add(new ItemStack(Material.IRON_HELMET));
				stack.add(new ItemStack(Material.GOLD_HELMET));
				stack.add(new ItemStack(Material.DIAMOND_HELMET));
				// Four AIR entries beside five armor pieces make an empty slot come up 4 times in
				// 9.
				for (int j = 0; j < 4; ++j) {
					stack.add(new ItemStack(Material.AIR));
				}
				break;
			}
			case 2: {
				stack.add(new ItemStack(Material.LEATHER_CHESTPLATE));
				stack.add(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
				stack.add(new ItemStack(Material.IRON_CHESTPLATE));
				stack.add(new ItemStack(Material.GOLD_CHESTPLATE));
				stack.add(new ItemStack(Material.DIAMOND_CHESTPLATE));
				for (int k = 0; k < 4; ++k) {
					stack.add(new ItemStack(Material.AIR));
				}
				break;
			}
			case 3: {
				stack.add(new ItemStack(Material.LEATHER_LEGGINGS));
				stack.add(new ItemStack(Material.CHAINMAIL_LEGGINGS));
				stack.add(new ItemStack(Material.IRON_LEGGINGS));
				stack.add(new ItemStack(Material.GOLD_LEGGINGS));
				stack.add(new ItemStack(Material.DIAMOND_LEGGINGS));
				for (int j = 0; j < 4; ++j) {
					stack.add(new ItemStack(Material.AIR));
				}
				break;
			}
			case 4: {
				stack.add(new ItemStack(Material.LEATHER_BOOTS));
				stack.add(new ItemStack(Material.CHAINMAIL_BOOTS));
				stack.add(new ItemStack(Material.IRON_BOOTS));
				stack.add(new ItemStack(Material.GOLD_BOOTS));
				stack.add(new ItemStack(Material.DIAMOND_BOOTS));
				for (int j = 0; j < 4; ++j) {
					stack.add(new ItemStack(Material.AIR));
				}
				break;
			}
			// Unknown piece numbers only print console lines and add nothing to the list.
			default: {
				System.out.println(FakePlayer.STRINGS[3]);
				System.out.println(FakePlayer.STRINGS[6]);
				System.out.println("");
				System.out.println(FakePlayer.STRINGS[2]);
				break;
			}
			}
		}
		// get(0) needs a non-empty list, which only cases 1 to 4 under an untoggled spawner
		// provide.
		Collections.shuffle(stack);
		return stack.get(0);
	}

	// Decodes the string table used by this class.
	static {
		final String[] decoded = new String[7];
		int count = 0;
		final char[] packed = ""
				.toCharArray();
		packed[41] ^= 0x4e1f;
		String source;
		// The decoded text is read as a run of chunks; the first chunk's length is fixed here, and
		// every later length is taken from the char that follows the previous chunk.
		int sourceLength = (source = StringDecoder.decode(packed, (short) 14970, (byte) 2, false)).length();
		char chunkLength = '\u0010';
		int offset = -1;
		outer: while (true) {
			offset++;
			String chunk = source.substring(offset, offset + chunkLength);
			int pass = -1;
			while (true) {
				final int currentPass = pass;
				final char[] chars = chunk.toCharArray();
				final int length = chars.length;
				int index = 0;
				boolean checkDone = length > 1;
				while (true) {
					if (checkDone) {
						if (length <= index) {
							final String value = new String(chars).intern();
							// The pass value picks the source: default handles the first source
							// and then switches to the second; pass 0 handles the second and
							// assigns STRINGS once its chunks run out.
							switch (currentPass) {
								case 0:
									decoded[count++] = value;
									if ((offset += chunkLength) < sourceLength) {
										chunkLength = source.charAt(offset);
										break;
									}
									STRINGS = decoded;
									break outer;
								default: {
									decoded[count++] = value;
									if ((offset += chunkLength) < sourceLength) {
										chunkLength = source.charAt(offset);
										continue outer;
									}
									// When the first source ends, decoding restarts on a second
									// source, with offset reset to -1 so the first chunk starts at
									// index 0.
									final char[] packedSecond = ""
											.toCharArray();
									packedSecond[74] ^= 0x1495;
									sourceLength = (source = StringDecoder.decode(packedSecond, (short) 14501, (byte) 5, true)).length();
									chunkLength = '\u0014';
									offset = -1;
									break;
								}
							}
							offset++;
							chunk = source.substring(offset, offset + chunkLength);
							pass = 0;
							break;
						}
						checkDone = false;
						continue;
					}
					int position = index;
					while (true) {
						final char current = chars[position];
						int key;
						// Each char is XORed with one of seven keys, picked by its position in the
						// chunk modulo 7, so the key sequence repeats in every chunk.
						switch (index % 7) {
							case 0:
								key = 45;
								break;
							case 1:
								key = 62;
								break;
							case 2:
								key = 56;
								break;
							case 3:
								key = 113;
								break;
							case 4:
								key = 2;
								break;
							case 5:
								key = 88;
								break;
							default:
								key = 61;
								break;
						}
						chars[position] = (char) (current ^ key);
						index++;
						// With a non-empty chunk this always breaks out after one char, so the
						// outer loop checks index against length before each next char.
						if (length != 0) {
							checkDone = true;
							break;
						}
						position = length;
					}
				}
			}
		}
	}

	/**
	 * Set in the constructor from the name argument and used there for the Bukkit.getPlayer
	 * lookup; the profile holds its own copy of the name.
	 */
	private String name;

}
