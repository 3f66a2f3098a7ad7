// Stand-in for Bukkit's InventoryCloseEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends Event {

    private final Inventory inventory;

    /**
     * Bukkit builds this event from an InventoryView instead.
     */
    public InventoryCloseEvent(Player player, Inventory inventory){
        super(player);
        this.inventory = inventory;
    }

    public Inventory getInventory(){
        return inventory;
    }
}
