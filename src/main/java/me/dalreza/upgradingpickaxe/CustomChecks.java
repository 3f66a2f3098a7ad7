package me.dalreza.upgradingpickaxe;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CustomChecks {

    //True for the player's own pickaxe or an unclaimed one
    public boolean isCustomItem(ItemStack item, Player player){
        if(item == null || item.getType() == Material.AIR || !item.getItemMeta().hasLore()){
            return false;
        }
        List<String> lore = item.getItemMeta().getLore();

        //The hidden tag on the first line, the owner on the third
        return lore.size() > 2 && lore.get(0).contains("§I§D")
                && (lore.get(2).contains(player.getName()) || lore.get(2).contains("Unclaimed"));
    }

}
