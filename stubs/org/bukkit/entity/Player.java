// Stand-in for Bukkit's Player: permissions, game mode, inventory, cursor and the open inventory, kept in memory.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

    //Set by the stand-in server when the player joins
    public final Set<String> permissions = new HashSet<String>();
    public boolean playedBefore;

    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory crafting = new Inventory("Crafting", InventoryType.CRAFTING, 0);
    private Inventory open;
    private ItemStack cursor;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name){
        super(name);
    }

    public UUID getUniqueId(){
        return UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean hasPermission(String permission){
        return permissions.contains(permission);
    }

    public boolean hasPlayedBefore(){
        return playedBefore;
    }

    public GameMode getGameMode(){
        return gameMode;
    }

    public void setGameMode(GameMode gameMode){
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory(){
        return inventory;
    }

    public ItemStack getItemOnCursor(){
        return cursor == null ? new ItemStack(Material.AIR, 1) : cursor;
    }

    public void setItemOnCursor(ItemStack item){
        cursor = item;
    }

    public void openInventory(Inventory inventory){
        open = inventory;
    }

    //The opened inventory above the player's own, or the crafting grid when none is open
    public InventoryView getOpenInventory(){
        return new InventoryView(open == null ? crafting : open, inventory);
    }

    //Closes the view; what is on the cursor goes back into the inventory
    public void closeInventory(){
        open = null;
        if(getItemOnCursor().getType() != Material.AIR){
            inventory.addItem(cursor);
        }
        cursor = null;
    }
}
