/*
 * Plugin entry point that publishes itself, the disguised.yml file and its loaded YAML through
 * static fields that the command and placeholder classes read and write. onEnable registers the
 * command executor and the placeholder expansion, then loads the file.
 */
package me.albetro.flexeddisguise;

import java.io.File;
import java.io.IOException;

import me.albetro.flexeddisguise.Commands.DisguiseCommand;
import me.albetro.flexeddisguise.Placeholders.NickPlaceholders;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class FlexedDisguise extends JavaPlugin {
    public static Plugin plugin;
    public static File configFile;
    public static FileConfiguration disguised;

    @Override
    public void onEnable() {
        // createFileConfig reads the data folder through this field, so it must be set first.
        plugin = this;

        getCommand("disguise").setExecutor(new DisguiseCommand());

        new NickPlaceholders().register();

        createFileConfig();
    }

    public static void createFileConfig(){
        configFile = new File(plugin.getDataFolder(), "disguised.yml");

        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            // On first run, the bundled disguised.yml is copied from the jar; false keeps any
            // existing file.
            plugin.saveResource("disguised.yml", false);
        }

        disguised = new YamlConfiguration();
        try {
            disguised.load(configFile);
        }catch (InvalidConfigurationException | IOException e){
            // If loading fails, disguised stays an empty configuration.
            e.printStackTrace();
        }

    }

    public static void saveMainConfig(){
        try {
            // Writes the whole in-memory configuration back over the same file.
            disguised.save(configFile);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

}
