package Watchdog;

import org.bukkit.scheduler.BukkitRunnable;

class FlagCheckTask extends BukkitRunnable {
    final FakePlayer target;
    final FakePlayerSpawner owner;

    FlagCheckTask(FakePlayerSpawner fakePlayerSpawner, FakePlayer fakePlayer) {
        this.owner = fakePlayerSpawner;
        this.target = fakePlayer;
    }

    public void run() {
        this.target.swingArm();
    }
}
