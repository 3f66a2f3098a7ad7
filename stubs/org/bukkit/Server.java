// Stand-in for a Minecraft server with Bukkit, Vault and an economy plug-in (none is served here): loads
// the plug-in that plugin.yml names, routes commands to its executors, lets players join and hands out
// the stand-in Economy. Not the real server.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final CommandSender console = new CommandSender("console");
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final Map<String, Player> players = new HashMap<String, Player>();

    //Loads the plug-in into the server folder, as a server does: plugin.yml, its main class, onEnable
    public Server(File folder) throws ReflectiveOperationException {
        servicesManager.register(Economy.class, new Economy());
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        for(Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()){
            Command command = new Command(entry.getKey());
            commands.put(entry.getKey(), command);
            for(Object alias : (List<?>) entry.getValue().get("aliases")){
                commands.put(alias.toString(), command);
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugin.onEnable();
    }

    public CommandSender getConsoleSender(){
        return console;
    }

    public PluginManager getPluginManager(){
        return pluginManager;
    }

    public ServicesManager getServicesManager(){
        return servicesManager;
    }

    public Command getCommand(String name){
        return commands.get(name);
    }

    public Player getPlayer(String name){
        return players.get(name);
    }

    //A player joins with these permissions; only a first join is not played before
    public Player join(String name, String... permissions){
        Player player = players.get(name);
        if(player == null){
            player = new Player(name);
            players.put(name, player);
        }else{
            player.playedBefore = true;
        }
        player.permissions.addAll(Arrays.asList(permissions));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    //Runs a typed command, without its slash, by name or alias
    public boolean dispatchCommand(CommandSender sender, String commandLine){
        String[] words = commandLine.trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if(command == null){
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
