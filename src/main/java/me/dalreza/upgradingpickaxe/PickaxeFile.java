/*
 * Keeps each player's Enchantment Inventory in memory, keyed by UUID. Commands reads it to draw
 * books and writes it back after using one, while PickAxe stores it when the inventory is closed.
 */
package me.dalreza.upgradingpickaxe;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class PickaxeFile {

    private HashMap<UUID, Inventory> enchantInventories = null;

    public PickaxeFile(){
        enchantInventories = new HashMap<UUID, Inventory>();
    }

    public boolean hasInv(Player player){
        if(enchantInventories.containsKey(player.getUniqueId())){
            return true;
        }
        return false;
    }

    public void putEnchants(Player player, Inventory enchantInv){
        enchantInventories.put(player.getUniqueId(), enchantInv);
    }

    public Inventory getEnchants(Player player){
        try{
            // A player with no stored inventory gets null, which getEnchant treats as empty.
            if(enchantInventories.get(player.getUniqueId()) == null){
                return null;
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        return enchantInventories.get(player.getUniqueId());
    }

}
