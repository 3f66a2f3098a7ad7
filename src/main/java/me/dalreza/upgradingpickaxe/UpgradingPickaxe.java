package me.dalreza.upgradingpickaxe;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.plugin.java.JavaPlugin;

public class UpgradingPickaxe extends JavaPlugin {

    public static Economy econ = null;
    private PickaxeFile pickaxeFile;

    @Override
    public void onEnable(){
        //Writes config.yml into the data folder unless it is there
        saveDefaultConfig();

        //One store of Enchantment Inventories for the commands and the listener
        pickaxeFile = new PickaxeFile();

        //The economy that Vault hands out
        econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();

        getCommand("upgradingpickaxe").setExecutor(new Commands(this, pickaxeFile));
        getServer().getPluginManager().registerEvents(new PickAxe(this), this);
    }

    public PickaxeFile getPickaxeFile(){
        return pickaxeFile;
    }

}
