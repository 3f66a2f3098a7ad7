// Stand-in for Bukkit's JavaPlugin: the plug-in's server, plugin.yml and config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    //Called by the stand-in server when it loads the plug-in
    public void init(Server server, PluginDescriptionFile description, File dataFolder){
        this.server = server;
        this.description = description;
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable(){
    }

    public Server getServer(){
        return server;
    }

    public PluginDescriptionFile getDescription(){
        return description;
    }

    public Command getCommand(String name){
        return server.getCommand(name);
    }

    //Copies the bundled config.yml into the data folder unless it is there
    public void saveDefaultConfig(){
        if(!configFile.exists()){
            try(InputStream in = getClass().getResourceAsStream("/config.yml")){
                configFile.getParentFile().mkdirs();
                Files.copy(in, configFile.toPath());
            }catch(IOException e){
                throw new UncheckedIOException(e);
            }
        }
    }

    public FileConfiguration getConfig(){
        if(config == null){
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig(){
        config = new FileConfiguration(configFile.toPath());
    }
}
