// Stand-in for Bukkit's Inventory: named slots, null where empty.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {

    private final String name;
    private final InventoryType type;
    private final ItemStack[] slots;

    public Inventory(String name, InventoryType type, int size){
        this.name = name;
        this.type = type;
        slots = new ItemStack[size];
    }

    public String getName(){
        return name;
    }

    public InventoryType getType(){
        return type;
    }

    public int getSize(){
        return slots.length;
    }

    public ItemStack getItem(int index){
        return slots[index];
    }

    //AIR counts as empty
    public void setItem(int index, ItemStack item){
        slots[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack[] getContents(){
        return slots.clone();
    }

    //Fills from slot 0 and empties the slots after the given items
    public void setContents(ItemStack[] items){
        for(int i = 0; i < slots.length; i++){
            setItem(i, i < items.length ? items[i] : null);
        }
    }

    public int firstEmpty(){
        for(int i = 0; i < slots.length; i++){
            if(slots[i] == null){
                return i;
            }
        }
        return -1;
    }

    //Each item into the first free slot, while there is one
    public void addItem(ItemStack... items){
        for(ItemStack item : items){
            if(firstEmpty() >= 0){
                setItem(firstEmpty(), item);
            }
        }
    }
}
