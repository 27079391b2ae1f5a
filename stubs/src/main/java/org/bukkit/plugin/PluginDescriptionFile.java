/* Stand-in for Bukkit 1.8.8 (no server runs here): only what the plug-in calls, with plain bodies. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;

    public PluginDescriptionFile(InputStream stream) {
        Map<?, ?> map = (Map<?, ?>) new Yaml().load(stream);
        // A missing key becomes the text "null" here; Bukkit rejects such a file.
        this.name = String.valueOf(map.get("name"));
        this.main = String.valueOf(map.get("main"));
        this.version = String.valueOf(map.get("version"));
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }
}
