package Watchdog;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WatchdogCommand implements CommandExecutor
{
  private static final String[] messages;

  // The message table is packed into two encoded blocks of length-prefixed segments,
  // each segment scrambled with a repeating 7-step XOR key.
  static
  {
    String[] decoded = new String[36];
    int count = 0;
    char[] packed = "".toCharArray();
    packed[742] ^= 0x7ca8;
    String data = StringDecoder.decode(packed, (short) 9245, (short) 3, false);
    int length = data.length();
    char segment = '&';
    int pos = -1;
    boolean lastBlock = false;
    while (true)
    {
      pos++;
      char[] chars = data.substring(pos, pos + segment).toCharArray();
      for (int j = 0; j < chars.length; j++)
      {
        int key;
        switch (j % 7)
        {
        case 0:
          key = 9;
          break;
        case 1:
          key = 117;
          break;
        case 2:
          key = 88;
          break;
        case 3:
          key = 78;
          break;
        case 4:
          key = 54;
          break;
        case 5:
          key = 72;
          break;
        default:
          key = 121;
          break;
        }
        chars[j] = (char) (chars[j] ^ key);
      }
      decoded[count++] = new String(chars).intern();
      pos += segment;
      if (pos < length)
      {
        // the next segment's length is stored in front of it
        segment = data.charAt(pos);
        continue;
      }
      if (lastBlock) break;
      char[] packedTail = "".toCharArray();
      packedTail[72] ^= 0x758d;
      data = StringDecoder.decode(packedTail, (short) 29315, (short) 2, true);
      length = data.length();
      segment = '\u0014';
      pos = -1;
      lastBlock = true;
    }
    messages = decoded;
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    if (WatchCommand.controlFlag)
    {
      if (args.length == 1) return args[0].equalsIgnoreCase(messages[1]);
    }
    else if (args.length == 1)
    {
      if (args[0].equalsIgnoreCase(messages[20]))
      {
        boolean client = CheatChecks.checkOne();
        boolean gross = CheatChecks.checkTwo();
        boolean three = CheatChecks.checkThree();
        boolean phase = CheatChecks.checkFour();
        String cThree = three ? messages[19] : messages[24];
        String cClient = client ? messages[19] : messages[24];
        String cGross = gross ? messages[19] : messages[24];
        String cPhase = phase ? messages[19] : messages[24];

        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[35]));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[12]));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[34] + cClient));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[28] + cGross));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[29] + cThree));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[6] + cPhase));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[5] + WatchdogPlugin.instance.getConfig().getInt(messages[7])));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[35]));
        return true;
      }

      if (args[0].equalsIgnoreCase(messages[15]))
      {
        WatchdogPlugin.instance.reloadConfig();
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[18]));
        return true;
      }
    }
    else if (args.length == 2 && sender instanceof Player)
    {
      if (!args[0].equalsIgnoreCase(messages[1])) return true;

      String filter = args[1].toLowerCase();
      Player player = (Player)sender;

      int option = -1;
      if (filter.equals(messages[30])) option = 0;
      else if (filter.equals(messages[11])) option = 1;
      else if (filter.equals(messages[27])) option = 2;
      else if (filter.equals(messages[13])) option = 3;

      switch (option)
      {
      case 0:
        if (CheatChecks.checkOne()) {
          WatchdogPlugin.instance.getConfig().set(messages[10], false);
          player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
          player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[9]));
          WatchdogPlugin.instance.saveConfig();
        }
        else {
          WatchdogPlugin.instance.getConfig().set(messages[10], true);
          player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 2.0F);
          player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[23]));
          WatchdogPlugin.instance.saveConfig();
        }
        return true;
      case 1:
        if (CheatChecks.checkTwo()) {
          WatchdogPlugin.instance.getConfig().set(messages[14], false);
          player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
          player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[16]));
          WatchdogPlugin.instance.saveConfig();
        }
        else {
          WatchdogPlugin.instance.getConfig().set(messages[14], true);
          player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 2.0F);
          player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[32]));
          WatchdogPlugin.instance.saveConfig();
        }
        return true;
      case 2:
        if (CheatChecks.checkThree()) {
          WatchdogPlugin.instance.getConfig().set(messages[33], false);
          player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
          player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[17]));
          WatchdogPlugin.instance.saveConfig();
        }
        else {
          WatchdogPlugin.instance.getConfig().set(messages[33], true);
          player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 2.0F);
          player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[31]));
          WatchdogPlugin.instance.saveConfig();
        }
        return true;
      case 3:
        if (CheatChecks.checkFour()) {
          WatchdogPlugin.instance.getConfig().set(messages[26], false);
          player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
          player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[2]));
          WatchdogPlugin.instance.saveConfig();
        } else {
          player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 2.0F);
          player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[0]));
          WatchdogPlugin.instance.getConfig().set(messages[26], true);
          WatchdogPlugin.instance.saveConfig();
        }
        return true;
      default:
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[3]));
        return true;
      }
    }
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[35]));
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[21]));
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[22]));
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[4]));
    char[] packedLine = "".toCharArray();
    packedLine[0] ^= 0x3262;
    String coreInfo = StringDecoder.decode(packedLine, (short) 3485, (short) 5, true);
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', coreInfo));
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[8]));
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[25]));
    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages[35]));
    return true;
  }

  // The toggle states that the matching toggle branches of onCommand set.
  static class CheatChecks
  {
    static boolean checkOne()
    {
      return WatchdogPlugin.instance.getConfig().getBoolean(messages[10]);
    }

    static boolean checkTwo()
    {
      return WatchdogPlugin.instance.getConfig().getBoolean(messages[14]);
    }

    static boolean checkThree()
    {
      return WatchdogPlugin.instance.getConfig().getBoolean(messages[33]);
    }

    static boolean checkFour()
    {
      return WatchdogPlugin.instance.getConfig().getBoolean(messages[26]);
    }
  }
}
