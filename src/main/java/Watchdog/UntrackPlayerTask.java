/*
 * Scheduled task that removes one player from the owning FakePlayerSpawner's player collection,
 * doing nothing when FakePlayerSpawner.toggled is set or the player is absent; getPlayers is
 * called once to test membership and again to remove.
 */
package Watchdog;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class UntrackPlayerTask extends BukkitRunnable {
    final Player player;
    final FakePlayerSpawner owner;

    UntrackPlayerTask(FakePlayerSpawner fakePlayerSpawner, Player player) {
        this.owner = fakePlayerSpawner;
        this.player = player;
    }

    public void run() {
        boolean toggled = FakePlayerSpawner.toggled;
        try {
            if (FakePlayerSpawner.getPlayers(this.owner).contains(this.player) && !toggled) {
                FakePlayerSpawner.getPlayers(this.owner).remove(this.player);
            }
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
    }
}
