package me.dalreza.upgradingpickaxe;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {

    private UpgradingPickaxe plugin;

    public Items(UpgradingPickaxe plugin){
        this.plugin = plugin;
    }

    //Creating the pick axe when a user wants the default pick axe
    public ItemStack pickAxe(Player p){

        //Config values for the item
        FileConfiguration config = plugin.getConfig();

        //Creating the item
        ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',config.getString("DefaultTitle")));
        ArrayList<String> lore = new ArrayList<>();
        List<String> ench = (List<String>) config.get("DefaultEnchants");

        //Setup enchantment section
        String [][] enchants = new String[ench.size()][];

        //Setting up the lore and it's placeholders
        lore.add(ChatColor.translateAlternateColorCodes('&', config.getString("UpgradeColor")) + "Upgrade: 0/" + config.getInt("MaxUpgrades") + '§' + "I" + '§' + "D");
        lore.add(ChatColor.translateAlternateColorCodes('&',config.getString("Line")));
        lore.add(ChatColor.translateAlternateColorCodes('&',config.getString("Name").replace("%player%", p.getName())));
        lore.add(ChatColor.translateAlternateColorCodes('&',config.getString("BlocksMined").replace(':' , ' ').trim() + ": 0"));
        meta.setLore(lore);
        meta.setUnbreakable(true);

        //Skips if it is none
        if(!ench.isEmpty() && !ench.get(0).equalsIgnoreCase("none")){
            //Enchantments will be put into array if it isn't none
            for(int i = 0; i < ench.size(); i++){
                enchants[i] = ench.get(i).split(":");
            }

            //Looping through the enchants
            try{
                for(int i = 0; i < enchants.length; i++){
                    meta.addEnchant(Enchantment.getByName(enchants[i][0].toUpperCase()),Integer.parseInt(enchants[i][1]), true);
                }
            }catch(Exception e){
                e.printStackTrace();
                plugin.getServer().getConsoleSender().sendMessage("[UpgradingPickaxe] Wrong Enchantment(s) in config.");
            }
        }

        item.setItemMeta(meta);

        return item;
    }

}
