// Stand-in for Bukkit's InventoryClickEvent: a click in the player's open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final Inventory clicked;
    private final ItemStack current;
    private final InventoryAction action;
    private final int hotbarButton;

    public InventoryClickEvent(Player player, Inventory clicked, ItemStack current, InventoryAction action, int hotbarButton){
        super(player);
        this.clicked = clicked;
        this.current = current;
        this.action = action;
        this.hotbarButton = hotbarButton;
    }

    public Player getWhoClicked(){
        return getPlayer();
    }

    public InventoryView getView(){
        return getPlayer().getOpenInventory();
    }

    //The view's top inventory
    public Inventory getInventory(){
        return getView().getTopInventory();
    }

    public Inventory getClickedInventory(){
        return clicked;
    }

    public ItemStack getCurrentItem(){
        return current;
    }

    public ItemStack getCursor(){
        return getPlayer().getItemOnCursor();
    }

    public InventoryAction getAction(){
        return action;
    }

    /**
     * Bukkit takes this from the click type; here only a MOVE_TO_OTHER_INVENTORY action counts as
     * a shift click.
     */
    public boolean isShiftClick(){
        return action == InventoryAction.MOVE_TO_OTHER_INVENTORY;
    }

    public int getHotbarButton(){
        return hotbarButton;
    }
}
