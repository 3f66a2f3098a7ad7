// Stand-in for Bukkit's InventoryType (no server is served here).
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER, CRAFTING, WORKBENCH
}
