/* Stand-in for Bukkit 1.8.8 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit.configuration.file;

public abstract class FileConfiguration {
    public abstract String getString(String path);

    public abstract boolean getBoolean(String path);

    public abstract int getInt(String path);

    public abstract double getDouble(String path);

    public abstract void set(String path, Object value);
}
