/*
 * Handles a command whose first argument names an online player. It reads that player's violation
 * count at once and passes the player, the sender and the count to a ReportTask, which the Bukkit
 * scheduler runs on the main server thread on the next tick.
 */
package Watchdog;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InfoCommand implements CommandExecutor
{
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (args.length == 0) {
            // Returning false makes Bukkit show the command's usage text; a name with no online
            // player gets the same result.
            return false;
        }
        final Player player = WatchdogPlugin.instance.getServer().getPlayer(args[0]);
        if (player == null) {
            return false;
        }
        new ReportTask(this, player, sender, WatchdogPlugin.instance.getViolationTracker().getCount(player)).runTask(WatchdogPlugin.instance);
        return true;
    }
}
