/*
 * Makes one fake player swing its arm each time the Bukkit scheduler runs the task, whether that
 * is once or on a repeating timer.
 */
package Watchdog;

import org.bukkit.scheduler.BukkitRunnable;

class SwingArmTask extends BukkitRunnable {
    final FakePlayer target;
    final FakePlayerSpawner owner;

    SwingArmTask(FakePlayerSpawner fakePlayerSpawner, FakePlayer fakePlayer) {
        this.owner = fakePlayerSpawner;
        this.target = fakePlayer;
    }

    public void run() {
        this.target.swingArm();
    }
}
