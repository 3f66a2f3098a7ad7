package me.dalreza.upgradingpickaxe;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class PickaxeFile {

    private HashMap<UUID, Inventory> lip = null;

    public PickaxeFile(){
        lip = new HashMap<UUID, Inventory>();
    }

    public boolean hasInv(Player player){
        if(lip.containsKey(player.getUniqueId())){
            return true;
        }
        return false;
    }

    public void putEnchants(Player player, Inventory enchantInv){
        lip.put(player.getUniqueId(), enchantInv);
    }

    public Inventory getEnchants(Player player){
        try{
            if(lip.get(player.getUniqueId()) == null){
                return null;
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        return lip.get(player.getUniqueId());
    }

}
