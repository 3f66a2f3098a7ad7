package me.dalreza.upgradingpickaxe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PickAxe implements Listener {

    //Pickaxes kept on death, per player
    private HashMap<UUID, List<ItemStack>> respawnItem = new HashMap<UUID, List<ItemStack>>();
    private UpgradingPickaxe plugin;
    private CustomChecks check;
    private PickaxeFile axe;

    public PickAxe(UpgradingPickaxe plugin){
        check = new CustomChecks();
        this.plugin = plugin;
        axe = plugin.getPickaxeFile();
    }

    @EventHandler
    public void closeInv(InventoryCloseEvent event){
        if(event.getInventory().getName().equals("Enchantment Inventory")){
            Player player = (Player) event.getPlayer();
            axe.putEnchants(player, event.getInventory());
        }
    }

    //Creates a new pick axe when they join for the first time
    @EventHandler
    public void onLogin(PlayerJoinEvent event){
        if(!event.getPlayer().hasPlayedBefore()) {
            Items pickAxe = new Items(this.plugin);
            ItemStack item = pickAxe.pickAxe(event.getPlayer());
            event.getPlayer().getInventory().addItem(item);
        }
    }

    //Listens for pick axe blocks broken
    @EventHandler
    public void blockBreak(BlockBreakEvent event){

        if(event.getPlayer().getGameMode() != GameMode.CREATIVE) {
            //gets the pick axe in the main hand
            ItemStack main = event.getPlayer().getInventory().getItemInMainHand();
            if (check.isCustomItem(main, event.getPlayer())) {
                //retrieves the meta information
                ItemMeta meta = main.getItemMeta();
                //gives us the lore
                List<String> lore = meta.getLore();
                int change = 0;
                try{
                    //Gives the number of the blocks mined
                    change = 1 + Integer.parseInt(lore.get(3).split(": ")[1]);
                    //Sets the number to lore
                    lore.set(3, ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("BlocksMined").replace(':' , ' ').trim() + ": " + change));
                    //Sets the lore into the meta
                    meta.setLore(lore);
                    //Sets the meta in the item
                    main.setItemMeta(meta);
                }catch (NumberFormatException e){
                    plugin.getServer().getConsoleSender().sendMessage("[UpgradingPickaxe] Comparing the Blocks mined is broken");
                }
            }
        }
    }

    /*Disabling pick axe to be deletable*/
    //Listens for multiple ways to drop the pick axe
    @EventHandler public void pickDrop(PlayerDropItemEvent event){

        //Gets the dropped item
        ItemStack item = event.getItemDrop().getItemStack();
        if(check.isCustomItem(item, event.getPlayer())) {
            //Each ItemStack pickaxe must check that the item is unclaimed
            String unclaimed = item.getItemMeta().getLore().get(2);
            if(unclaimed.contains("Unclaimed")){
                return;
            }else{
                event.setCancelled(true);
            }
        }
    }

    /*Disabling pick axe to be deletable*/
    //Listens for Moving in inventory
    @EventHandler
    public void inventoryMove(InventoryClickEvent event){
        //Player in inventory clicked events
        Player p = (Player) event.getWhoClicked();

        if(event.getInventory().getName().equals("Enchantment Inventory")){
            if(event.getCurrentItem() != null && !event.getCurrentItem().getType().equals(Material.ENCHANTED_BOOK)){
                if(event.isShiftClick()){
                    event.setCancelled(true);
                    return;
                }
            }

            if(!event.getCursor().getType().equals(Material.ENCHANTED_BOOK)){
                if(event.getClickedInventory() != null && event.getClickedInventory().getType() == InventoryType.CHEST){
                    event.setCancelled(true);
                }
                if(event.getCursor().getType().equals(Material.AIR))
                event.setCancelled(false);
            }
            if (event.getAction().name().contains("HOTBAR") && event.getClickedInventory().getType() != InventoryType.PLAYER) {
                try{
                    if(!event.getView().getBottomInventory().getItem(event.getHotbarButton()).getType().equals(Material.ENCHANTED_BOOK)){
                        event.setCancelled(true);
                    }
                }catch(Exception e){
                }
            }
        }

        //Checks if the cursor has the custom item
        if(check.isCustomItem(event.getCursor(), p)) {
            //Cancels event if a player tries to put it into another inventory
            if (event.getClickedInventory() == null || event.getClickedInventory().getType() != InventoryType.PLAYER) {
                event.setCancelled(true);
            }
        }

        //Checks if the item is the custom one
        InventoryType inv = event.getInventory().getType();
        if(check.isCustomItem(event.getCurrentItem(), p)) {
            //If shift-clicking, item is prevented from being deleted
            if(event.isShiftClick() && inv != InventoryType.CRAFTING && inv != InventoryType.WORKBENCH) {
                event.setCancelled(true);
            }
        }

        //If clicking the hotbar slot and it's the pick axe
        if(event.getAction().name().contains("HOTBAR") && event.getClickedInventory().getType() != InventoryType.PLAYER) {
            if(check.isCustomItem(event.getView().getBottomInventory().getItem(event.getHotbarButton()), p)) {
                event.setCancelled(true);
            }
        }
    }

    /*Disabling pick axe to be deletable*/
    //Event if the player dies a pick axe will be kept
    @EventHandler
    public void onDeath(PlayerDeathEvent event){
        List<ItemStack> drops = event.getDrops();
        for(int i = 0; i < drops.size(); i++){
            if(check.isCustomItem(drops.get(i), event.getEntity())) {
                respawnItem.computeIfAbsent(event.getEntity().getUniqueId(), id -> new ArrayList<ItemStack>()).add(drops.get(i));
                drops.remove(i);
                i--;
            }
        }

    }

    /*Disabling pick axe to be deletable*/
    //Respawn event if the player dies they will receive a pick axe
    @EventHandler
    public void onRespawn(PlayerRespawnEvent event){
        List<ItemStack> items = respawnItem.remove(event.getPlayer().getUniqueId());
        if(items != null) {
                for(int i = 0; i < items.size(); i++) {
                    event.getPlayer().getInventory().addItem(items.get(i));
                }
        }
    }

}
