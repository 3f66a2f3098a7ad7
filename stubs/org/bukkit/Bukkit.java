// Stand-in for Bukkit's Bukkit class: only what the plug-in calls.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Bukkit {

    public static Inventory createInventory(Object owner, int size, String title){
        return new Inventory(title, InventoryType.CHEST, size);
    }
}
