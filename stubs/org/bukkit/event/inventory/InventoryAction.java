// Stand-in for Bukkit's InventoryAction: the clicks the console makes.
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL, PLACE_ALL, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY, HOTBAR_SWAP
}
