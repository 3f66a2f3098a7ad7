// Stand-in console (no Minecraft server is served here): starts the stand-in server in the working
// directory with the plug-in loaded, then carries out one typed player action a line, as the README lists.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

/**
 * Reads standard input a line at a time and hands each line to act, printing a runtime failure and
 * going on with the next line. act sends "name /command" to the server's dispatcher, "join" to the
 * server, and any other action naming a known player to its own switch. There, clicks, drops and
 * similar actions fire the plug-in's event handlers first and change inventories only when no
 * handler cancelled the event.
 */
public class Console {

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for(String line = in.readLine(); line != null; line = in.readLine()){
            try{
                act(server, line);
            }catch(RuntimeException e){
                System.out.println("Could not do '" + line + "': " + e);
            }
        }
    }

    //Carries out one line: a command, or an action of the README's table
    public static void act(Server server, String line){
        String[] words = line.trim().split("\\s+");
        if(words.length > 1 && words[1].startsWith("/")){
            server.dispatchCommand(words[0].equals("console") ? server.getConsoleSender() : server.getPlayer(words[0]), line.substring(line.indexOf('/') + 1));
        }else if(words[0].equals("join")){
            server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
        }else if(words.length > 1 && server.getPlayer(words[1]) != null){
            act(server, server.getPlayer(words[1]), words);
        }else if(!words[0].isEmpty()){
            System.out.println("Unknown action or player: " + line);
        }
    }

    private static void act(Server server, Player player, String[] words){
        PlayerInventory inventory = player.getInventory();
        Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
        switch(words[0]){
            case "money":
                economy.depositPlayer(player, Double.parseDouble(words[2]));
                break;
            case "hold":
                inventory.setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "give":
                ItemStack item = new ItemStack(Material.valueOf(words[2]), 1);
                if(words.length > 4){
                    EnchantmentStorageMeta meta = (EnchantmentStorageMeta) item.getItemMeta();
                    meta.addStoredEnchant(Enchantment.getByName(words[3]), Integer.parseInt(words[4]), true);
                    item.setItemMeta(meta);
                }
                inventory.addItem(item);
                break;
            case "show":
                System.out.println(player.getName() + ": balance " + economy.getBalance(player) + ", holding slot " + inventory.getHeldItemSlot());
                show("slot", inventory);
                System.out.println("  cursor: " + player.getItemOnCursor());
                Inventory top = player.getOpenInventory().getTopInventory();
                System.out.println("  open: " + top.getName());
                show(top.getName() + " slot", top);
                break;
            case "click":
                click(server, player, words);
                break;
            case "close":
                server.getPluginManager().callEvent(new InventoryCloseEvent(player, player.getOpenInventory().getTopInventory()));
                player.closeInventory();
                break;
            case "chest":
                player.openInventory(Bukkit.createInventory(null, 27, "Chest"));
                break;
            case "break":
                server.getPluginManager().callEvent(new BlockBreakEvent(player));
                break;
            case "drop":
                ItemStack held = inventory.getItemInMainHand();
                if(!fire(server, new PlayerDropItemEvent(player, new Item(held)))){
                    inventory.setItemInMainHand(null);
                    System.out.println(player.getName() + " dropped " + held);
                }
                break;
            case "die":
                List<ItemStack> drops = new ArrayList<ItemStack>();
                for(ItemStack stack : inventory.getContents()){
                    if(stack != null){
                        drops.add(stack);
                    }
                }
                inventory.setContents(new ItemStack[0]);
                server.getPluginManager().callEvent(new PlayerDeathEvent(player, drops));
                System.out.println(player.getName() + " died and dropped " + drops);
                break;
            case "respawn":
                server.getPluginManager().callEvent(new PlayerRespawnEvent(player));
                break;
            default:
                System.out.println("Unknown action: " + words[0]);
        }
    }

    //A click in the open view: SLOT counts the top inventory first, then the player's 36
    private static void click(Server server, Player player, String[] words){
        InventoryView view = player.getOpenInventory();
        Inventory top = view.getTopInventory();
        Inventory bottom = view.getBottomInventory();
        int slot = Integer.parseInt(words[2]);
        Inventory clicked = slot < top.getSize() ? top : bottom;
        // With nothing open, the crafting grid here has no slots, unlike a server's five, so SLOT
        // 3 is player slot 3; with the 27-slot chest open, SLOT 30 is player slot 3.
        int index = clicked == top ? slot : slot - top.getSize();
        ItemStack current = clicked.getItem(index) == null ? new ItemStack(Material.AIR, 1) : clicked.getItem(index);
        ItemStack cursor = player.getItemOnCursor();
        boolean shift = words.length > 3 && words[3].equals("shift");
        int hotbar = words.length > 4 && words[3].equals("hotbar") ? Integer.parseInt(words[4]) : -1;
        // Unlike a server, which reports NOTHING when the cursor and the slot are both empty, that
        // case gives PICKUP_ALL here.
        InventoryAction action = shift ? InventoryAction.MOVE_TO_OTHER_INVENTORY : hotbar >= 0 ? InventoryAction.HOTBAR_SWAP
                : cursor.getType() == Material.AIR ? InventoryAction.PICKUP_ALL
                : current.getType() == Material.AIR ? InventoryAction.PLACE_ALL : InventoryAction.SWAP_WITH_CURSOR;
        if(fire(server, new InventoryClickEvent(player, clicked, current, action, hotbar))){
            return;
        }
        if(shift){
            Inventory other = clicked == top ? bottom : top;
            // Shift-click only moves the whole stack into the other inventory's first empty slot,
            // never merging it into a matching partial stack as a server does.
            if(current.getType() != Material.AIR && other.firstEmpty() >= 0){
                other.addItem(current);
                clicked.setItem(index, null);
            }
        }else if(hotbar >= 0){
            clicked.setItem(index, bottom.getItem(hotbar));
            bottom.setItem(hotbar, current);
        }else{
            clicked.setItem(index, cursor);
            player.setItemOnCursor(current);
        }
    }

    //Calls the handlers; true, and says so, when one cancelled the event
    private static boolean fire(Server server, Event event){
        server.getPluginManager().callEvent(event);
        if(event.isCancelled()){
            System.out.println(event.getClass().getSimpleName() + " cancelled");
        }
        return event.isCancelled();
    }

    private static void show(String label, Inventory inventory){
        ItemStack[] contents = inventory.getContents();
        for(int i = 0; i < contents.length; i++){
            if(contents[i] != null){
                System.out.println("  " + label + " " + i + ": " + contents[i]);
            }
        }
    }
}
