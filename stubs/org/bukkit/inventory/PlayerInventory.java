// Stand-in for Bukkit's PlayerInventory: 36 slots, the hotbar being 0-8.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

    private int held;

    public PlayerInventory(){
        super("Player", InventoryType.PLAYER, 36);
    }

    public int getHeldItemSlot(){
        return held;
    }

    public void setHeldItemSlot(int slot){
        held = slot;
    }

    //The live stack in the held slot, AIR when the hand is empty
    public ItemStack getItemInMainHand(){
        return getItem(held) == null ? new ItemStack(Material.AIR, 1) : getItem(held);
    }

    public void setItemInMainHand(ItemStack item){
        setItem(held, item);
    }
}
