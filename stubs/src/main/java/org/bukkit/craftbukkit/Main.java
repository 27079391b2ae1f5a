/*
 * Stand-in for the server's start (no Minecraft server runs here). Given a built plug-in jar, it does the
 * host's part and no more: reads the jar's plugin.yml, loads and initializes the main class, constructs it,
 * calls onEnable(), and reports the outcome as a server's log would, exiting non-zero on failure.
 */
package org.bukkit.craftbukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        File file = new File(args[0]);
        PluginDescriptionFile description;
        try (JarFile jar = new JarFile(file)) {
            JarEntry entry = jar.getJarEntry("plugin.yml");
            if (entry == null) {
                fail("Could not load '" + file + "': jar does not contain plugin.yml", null);
            }
            description = new PluginDescriptionFile(jar.getInputStream(entry));
        }
        String fullName = description.getName() + " v" + description.getVersion();
        log("INFO", "[" + description.getName() + "] Loading " + fullName);
        JavaPlugin plugin = null;
        try {
            ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Main.class.getClassLoader());
            Class<?> main = Class.forName(description.getMain(), true, loader);
            plugin = main.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        } catch (Throwable t) {
            fail("Could not load '" + file + "'", t);
        }
        log("INFO", "[" + description.getName() + "] Enabling " + fullName);
        try {
            // Unlike a server, nothing calls onLoad between construction and onEnable.
            plugin.onEnable();
        } catch (Throwable t) {
            fail("Error occurred while enabling " + fullName + " (Is it up to date?)", t);
        }
        log("INFO", "[" + description.getName() + "] Enabled " + fullName);
    }

    private static void log(String level, String message) {
        System.out.println("[" + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")) + " " + level + "]: " + message);
    }

    /**
     * Ends the whole JVM with status 1; a real server logs the failure, skips the plug-in and
     * keeps running.
     */
    private static void fail(String message, Throwable cause) {
        log("ERROR", message);
        if (cause != null) {
            cause.printStackTrace(System.out);
        }
        System.exit(1);
    }
}
