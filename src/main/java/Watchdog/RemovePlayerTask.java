/*
 * Scheduled task that calls untrackPlayer on the owning WatchCommand for one player, either when
 * WatchCommand.controlFlag is set or when the player is still in the owner's player collection.
 */
package Watchdog;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class RemovePlayerTask extends BukkitRunnable {
    final Player player;
    final WatchCommand owner;

    RemovePlayerTask(WatchCommand watchCommand, Player player) {
        this.owner = watchCommand;
        this.player = player;
    }

    public void run() {
        boolean disabled = WatchCommand.controlFlag;
        try {
            if (disabled || WatchCommand.getPlayers(this.owner).contains(this.player)) {
                this.owner.untrackPlayer(this.player);
            }
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
    }
}
