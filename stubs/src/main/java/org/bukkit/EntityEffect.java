/* Stand-in for Bukkit 1.8.8 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit;

public enum EntityEffect {
    HURT((byte) 2);

    private final byte data;

    EntityEffect(byte data) {
        this.data = data;
    }

    public byte getData() {
        return data;
    }
}
