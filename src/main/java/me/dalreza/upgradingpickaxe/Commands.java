/*
 * Handles the /upgradingpickaxe command by dispatching on its first argument to the upgrade,
 * enchants, rename, claim, unclaim, pickaxe and reload subcommands. An upgrade reads the "Upgrade:
 * n/max" counter from the held item's first lore line and checks the economy balance. getEnchant
 * then draws a random enchanted book from the player's Enchantment Inventory, held in PickaxeFile,
 * and putEnchant raises that book's enchantment on the item by one level. Claim and unclaim
 * rewrite the owner lore line at index 2. The player subcommands each need a permission node,
 * while reload works for any sender, console included.
 */
package me.dalreza.upgradingpickaxe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {

    /**
     * Compared case-insensitively with the executed command's name, so this executor only acts for
     * this command.
     */
    public String cmd = "upgradingpickaxe";
    private UpgradingPickaxe plugin;
    /**
     * Used by every item subcommand to decide whether the stack is the plugin's pickaxe.
     */
    private CustomChecks check;
    /**
     * Shared store of per-player Enchantment Inventories, read and written back during upgrades.
     */
    private PickaxeFile axe;

    public Commands(UpgradingPickaxe plugin, PickaxeFile axe){
        this.plugin = plugin;
        check = new CustomChecks();
        this.axe = axe;
    }

    //Upgrade Method
    public ItemStack putEnchant(ItemStack item, Map<Enchantment, Integer> enchants, Map<Enchantment, Integer> itemEnchants){

        int i = 1;
        // Only the first stored enchantment of the book is applied, even if the book holds
        // several. An empty map makes next() throw NoSuchElementException.
        Enchantment enchantment = enchants.keySet().iterator().next();

        // An enchantment the item lacks is added at level 1. One it already has goes up by one
        // level, for example from 3 to 4.
        if(itemEnchants.containsKey(enchantment)){
            i = itemEnchants.get(enchantment);

            // Null tells getEnchant the enchantment is already at exactly MaxEnchantLevel, so
            // nothing is applied and the book is kept.
            if(i == plugin.getConfig().getInt("MaxEnchantLevel")){
                return null;
            }
            i++;
        }

        // The unsafe variant lets levels go past vanilla limits, up to MaxEnchantLevel.
        item.addUnsafeEnchantment(enchantment,i);
        return item;
    }

    //Upgrade Method
    public ItemStack getEnchant(Player player, FileConfiguration config, ItemStack item, Integer upgradeNum){


        Random roll = new Random();
        // A copy turned into AIR is the "nothing changed" result. onCommand returns on an AIR
        // result without charging money.
        ItemStack oldItem = new ItemStack(item);
        oldItem.setType(Material.AIR);
        Inventory enchInv = axe.getEnchants(player);
        // A player with no stored inventory is treated like one with an empty inventory.
        ItemStack[] enchs = enchInv == null ? new ItemStack[0] : enchInv.getContents();
        List<ItemStack> books = new ArrayList<ItemStack>();

        // Empty slots come back as null and are dropped, so the random pick below always lands on
        // a real book.
        for (ItemStack i : enchs) {
            if (i != null) {
                books.add(i);
            }
        }

        //New ItemStack to convert list to array
        enchs = books.toArray(new ItemStack[books.size()]);

        // Null, unlike the AIR result, tells onCommand to say the Enchantment Inventory is empty.
        if(enchs.length == 0){
            return null;
        }

        // nextInt(100) gives 0–99, so with UpgradeFailChance 30 the rolls 30–99 succeed, a 70%
        // chance. A value of 0 always succeeds, and 100 or more never does.
        if(roll.nextInt(100) >= config.getInt("UpgradeFailChance")){

            //Random number to pick enchant booksfrom the inventory
            int randNum = roll.nextInt(enchs.length);
            // The clone is read for its stored enchantments, while the original array element is
            // the one consumed later.
            ItemStack enchantBook = enchs[randNum].clone();


            //Actual ItemStack meta information
            ItemMeta meta = item.getItemMeta();
            // Kept from before the lore change and written back if the enchantment turns out to be
            // maxed, which undoes the counter bump.
            ItemMeta oldMeta = item.getItemMeta();

            //Creates the lore
            upgradeNum++;
            // With upgradeNum 2 and MaxUpgrades 10 this builds "Upgrade: 3/10" plus the §I§D
            // suffix, which onCommand strips again when parsing.
            String lore = ChatColor.translateAlternateColorCodes('&', config.getString("UpgradeColor")) + "Upgrade: " + upgradeNum
                    + "/" + config.getInt("MaxUpgrades") + '§' + "I" + '§' + "D";

            //Enchantment map of the enchant book
            EnchantmentStorageMeta enchS;
            enchS = (EnchantmentStorageMeta) enchantBook.getItemMeta();
            Map<Enchantment,Integer> enchants = enchS.getStoredEnchants();

            //Sets the lore
            List<String> itemLore = meta.getLore();
            itemLore.set(0,lore);
            meta.setLore(itemLore);
            // The lore is written before putEnchant, so a successful result carries both the new
            // counter and the new level.
            item.setItemMeta(meta);


            //Effective Meta information
            Map<Enchantment,Integer> itemEnchants = item.getItemMeta().getEnchants();
            ItemStack newItem = putEnchant(item, enchants, itemEnchants);

            if(newItem == null){
                player.sendMessage(ChatColor.RED + "You have reached the maximum level of " + config.getInt("MaxEnchantLevel") + " for one of your enchantments.");
                item.setItemMeta(oldMeta);
                return oldItem;
            }


            // The book is consumed only after putEnchant succeeded, so failed rolls and maxed
            // enchantments keep it. The compacted, null-free array is written back as the
            // inventory contents.
            enchs[randNum].setType(Material.AIR);
            enchInv.setContents(enchs);
            // Stores the updated inventory so later upgrades and the enchants subcommand see the
            // book removed.
            axe.putEnchants(player, enchInv);

            return newItem;
        }else{
            player.sendMessage(ChatColor.WHITE + "You failed to get an upgrade this time!");
        }
        return oldItem;
    }

    //Applies on command only
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        String nope = ChatColor.DARK_RED + "You do not have permission to use this command.";

        // Read on every call, so a reload takes effect on the next command.
        FileConfiguration config = this.plugin.getConfig();

        if(command.getName().equalsIgnoreCase(cmd)){
            // With no arguments the usage text at the end is sent.
            if(args.length >= 1 )
            {

                //Player-only commands
                if(sender instanceof Player){
                    Player player = (Player) sender;

                    //Upgrade startup section
                    if(args[0].equalsIgnoreCase("upgrade")) {
                        if(player.hasPermission("up.upgrade")){

                            //Checks if it is the custom item
                            if(check.isCustomItem(player.getInventory().getItemInMainHand(), player)){
                                String[] upgrade = null;
                                ItemStack item = player.getInventory().getItemInMainHand();

                                //Checking for parsing errors
                                try{
                                    upgrade = item.getItemMeta().getLore().get(0).split(": ");
                                    upgrade = upgrade[1].split("/");
                                    // The maximum comes from the item's own lore, not the current
                                    // MaxUpgrades config value.
                                    upgrade[1] = upgrade[1].replaceAll("§I§D", "");
                                }catch(Exception e){
                                    this.plugin.getServer().getConsoleSender().sendMessage("[UpgradingPickaxe] Issue with doing upgrades.");
                                    // A malformed lore line only logs to the console, and the
                                    // player gets no message.
                                    return true;
                                }

                                //Checking if the amount has exceeded the max amount in config
                                try {
                                    int upgradeNum = Integer.parseInt(upgrade[0]);
                                    int maxUpgrades = Integer.parseInt(upgrade[1]);
                                    upgrade = null;

                                    // For example 10/10 is refused, while 9/10 allows one more
                                    // upgrade.
                                    if (upgradeNum < maxUpgrades) {

                                        //On first upgrade it will be the price of the config
                                        if (upgradeNum == 0) {

                                            //Checking if the user has enough money
                                            if (UpgradingPickaxe.econ.getBalance(player) >= config.getDouble("Upgrade.Price")) {

                                                //Taking the enchant book and checking for errors
                                                ItemStack newItem = getEnchant(player, config, item, upgradeNum);
                                                // Null means no books were stored. AIR means the
                                                // roll failed or the enchantment was maxed, and
                                                // getEnchant has already messaged the player in both
                                                // cases.
                                                if(newItem == null){
                                                    player.sendMessage(ChatColor.RED + "You have to have enchantments in your Enchantment Inventory");
                                                    return true;
                                                }
                                                if(newItem.getType().equals(Material.AIR)){
                                                    return true;
                                                }

                                                item = newItem;
                                                // Puts the returned stack back into the main hand.
                                                player.getInventory().setItemInMainHand(item);

                                                //Letting the player know what happened
                                                player.sendMessage(ChatColor.GRAY + "Added an upgrade to your pickaxe!");

                                                //Taking away the money
                                                UpgradingPickaxe.econ.withdrawPlayer(player, config.getDouble("Upgrade.Price"));
                                                return true;
                                            }else{
                                                player.sendMessage(ChatColor.GRAY + "You don't have enough money! You need " + config.getString("Upgrade.Price") + "." );
                                                return true;
                                            }
                                        } else {
                                            //Upgrade price is the configured price multiplied by the upgrade number
                                            if (UpgradingPickaxe.econ.getBalance(player) >= config.getDouble("Upgrade.Price") * upgradeNum) {
                                                //Fetch the upgraded new item from enchant book
                                                ItemStack newItem = getEnchant(player, config, item, upgradeNum);
                                                if(newItem == null){
                                                    player.sendMessage(ChatColor.RED + "You have to have enchantments in your Enchantment Inventory");
                                                    return true;
                                                }
                                                if(newItem.getType().equals(Material.AIR)){
                                                    return true;
                                                }

                                                //Taking the money out of your account from upgrade
                                                UpgradingPickaxe.econ.withdrawPlayer(player, config.getDouble("Upgrade.Price")*upgradeNum);
                                                item = newItem;
                                                player.sendMessage(ChatColor.GRAY + "Added an upgrade to your pickaxe!");
                                                return true;
                                            }else{
                                                player.sendMessage(ChatColor.GRAY + "You don't have enough money! You need " + (config.getDouble("Upgrade.Price")*upgradeNum) + ".");
                                                return true;
                                            }
                                        }


                                    } else {
                                        player.sendMessage(ChatColor.RED + "You are at the maximum amount of upgrades.");
                                        return true;
                                    }
                                }catch(Exception e){
                                    // Reached when the counter parts are not integers, for example
                                    // when the suffix strip left extra text.
                                    e.printStackTrace();
                                    this.plugin.getServer().getConsoleSender().sendMessage("[UpgradingPickaxe] Parsing the upgrade ints isn't working");
                                    return true;
                                }
                            }else{
                                player.sendMessage(ChatColor.RED + "You must be holding your pickaxe in hand to upgrade it.");
                                return true;
                            }

                        }else{
                            player.sendMessage(nope);
                            return true;
                        }
                    }

                    //Opens the Enchants Inventory for each player
                    if(args[0].equalsIgnoreCase("enchants")){
                        if(player.hasPermission("up.enchants")){
                            Inventory inv;

                            // A fresh 9-slot inventory is created until one has been stored. Its
                            // title is the name PickAxe's listeners match on, and closing it saves
                            // it into PickaxeFile.
                            if(!axe.hasInv(player)){
                                inv = Bukkit.createInventory(null, 9,"Enchantment Inventory");
                            }else{
                                inv = axe.getEnchants(player);
                            }
                            player.sendMessage(ChatColor.RED + "Only put Enchanted Books in this inventory.");
                            player.openInventory(inv);
                        }else{
                            player.sendMessage(nope);
                        }
                        return true;
                    }

                    //Rename section to rename the item
                    if(args[0].equalsIgnoreCase("rename")){
                        // At least one word after "rename" is required, otherwise the usage hint
                        // is sent.
                        if((args.length) >= 2){
                            if (player.hasPermission("up.rename")) {
                                ItemStack item = player.getInventory().getItemInMainHand();

                                //Checks if the item is the custom item
                                if (check.isCustomItem(item, player)) {
                                    ItemMeta meta = item.getItemMeta();

                                    //Don't want players using &k
                                    boolean k = false;
                                    if(args[1].contains("&k")){
                                        k = true;
                                    }
                                    String display = args[1];
                                    // Words from index 2 on are joined with single spaces, so "/up
                                    // rename &6My Pick" gives "&6My Pick" and then a gold "My
                                    // Pick".
                                    for(int i = 2; i < args.length; i++) {
                                        if(args[i].contains("&k")) {
                                            k = true;
                                        }
                                        display += " " + args[i];
                                    }

                                    //Sends out a message that this is not permitted
                                    if(k){
                                        player.sendMessage(ChatColor.DARK_RED + "You can not use &k.");
                                        return true;
                                    }

                                    //Sets the display name
                                    meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', display ));

                                    //Sets the meta information in item
                                    item.setItemMeta(meta);

                                    player.sendMessage(ChatColor.WHITE + "Renamed to: " + ChatColor.translateAlternateColorCodes('&', display));

                                } else {
                                    player.sendMessage(ChatColor.WHITE + "You must be holding a pickaxe to rename it.");
                                }
                            }else{
                                player.sendMessage(nope);
                            }
                        }else{
                            player.sendMessage(ChatColor.DARK_RED + "/up rename [] [] []..");
                        }
                        return true;
                    }

                    //Claim method for a player
                    if(args[0].equalsIgnoreCase("claim")){
                        if(player.hasPermission("up.claim")){
                            ItemStack item = player.getInventory().getItemInMainHand();

                            //Checking for the custom pickaxe
                            if(check.isCustomItem(item, player)){
                                ItemMeta meta = item.getItemMeta();
                                List<String> lore = meta.getLore();

                                //Skip claiming the pickaxe again
                                if(lore.get(2).equals(ChatColor.translateAlternateColorCodes('&',config.getString("Name").replace("%player%", player.getName())))){
                                    player.sendMessage(ChatColor.DARK_RED + "You have already claimed that pickaxe.");
                                    return true;
                                }

                                //Sets the owner line to the player
                                lore.set(2, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Name").replace("%player%", player.getName())));

                                //Sets lore
                                meta.setLore(lore);

                                //Sets metadata
                                item.setItemMeta(meta);

                                //Message to the user
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&',config.getString("ClaimMessage")));

                            }else{
                                player.sendMessage(ChatColor.DARK_RED + "You must be holding a pickaxe to claim it.");
                            }
                        }else{
                            player.sendMessage(nope);
                        }
                        return true;
                    }

                    //Unclaim method for a player
                    if(args[0].equalsIgnoreCase("unclaim")){
                        if(player.hasPermission("up.unclaim")){
                            // A null or non-custom main-hand item falls through to the "must be
                            // holding" message below.
                            if(player.getInventory().getItemInMainHand() != null) {
                                ItemStack item = player.getInventory().getItemInMainHand();
                                if (check.isCustomItem(item, player)) {

                                    ItemMeta meta = item.getItemMeta();
                                    List<String> lore = meta.getLore();

                                    //Checks if the item is already unclaimed
                                    if (lore.get(2).contains("Unclaimed")) {
                                        player.sendMessage(ChatColor.DARK_RED + "You have already unclaimed this pickaxe.");
                                        return true;
                                    }

                                    //sets name to Unclaimed
                                    lore.set(2, ChatColor.DARK_RED + "Unclaimed");

                                    //sets lore to metadata
                                    meta.setLore(lore);

                                    //Sets metadata to item
                                    item.setItemMeta(meta);

                                    //Letting the player know what happened
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("UnclaimMessage")));

                                    return true;
                                }
                            }
                            player.sendMessage(ChatColor.DARK_RED + "You must be holding your pickaxe to unclaim it.");
                        }else{
                            player.sendMessage(nope);
                        }

                        return true;
                    }

                    //Spawn pickaxe
                    if (args[0].equalsIgnoreCase("pickaxe")) {
                        if (player.hasPermission("up.pickaxe")) {

                            // The balance is checked once before either branch, with
                            // SpawnPick.Price as the cost.
                            if (UpgradingPickaxe.econ.getBalance(player) >= config.getDouble("SpawnPick.Price")) {
                                boolean ret = true;

                                //Different option for a player can have 2 or more pickaxes
                                if (player.hasPermission("up.pickaxe.multiple")) {
                                    player.getInventory().addItem(new Items(this.plugin).pickAxe(player));
                                    UpgradingPickaxe.econ.withdrawPlayer(player, config.getDouble("SpawnPick.Price"));
                                    //Message to the user of what happened
                                    player.sendMessage(ChatColor.GRAY + "Here is your pickaxe! \nRemoved $" + config.getDouble("SpawnPick.Price"));
                                    return true;
                                }

                                //Checks if the player has any items in inventory
                                if(player.getInventory().getContents().length == 0){
                                    player.getInventory().addItem(new Items(this.plugin).pickAxe(player));
                                }else{
                                    //Checks if the player has their custom item in their inventory
                                    for (int i = 0; i < player.getInventory().getContents().length; i++) {
                                        if (check.isCustomItem(player.getInventory().getContents()[i], player)) {
                                            ret = false;
                                        }
                                    }
                                    //If a player doesn't have their item this will give it to them
                                    if (ret) {
                                        player.getInventory().addItem(new Items(this.plugin).pickAxe(player));
                                        UpgradingPickaxe.econ.withdrawPlayer(player, config.getDouble("SpawnPick.Price"));
                                        //Message to the user of what happened
                                        player.sendMessage(ChatColor.GRAY + "Here is your pickaxe! \nRemoved $" + config.getDouble("SpawnPick.Price"));
                                    } else {
                                        //Message if the user already has a pickaxe
                                        player.sendMessage(ChatColor.RED + "You already have a pickaxe.");
                                    }
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + "You do not have enough money");
                            }
                        } else {
                            player.sendMessage(nope);
                        }
                        return true;
                    }
                }
                else if(!args[0].equalsIgnoreCase("reload")){
                    sender.sendMessage(ChatColor.RED + "You must be a player to use this command.");
                }

                //Config section
                if(args[0].equalsIgnoreCase("reload")) {
                    // Rereads the config file, so later commands see the new prices and messages.
                    plugin.reloadConfig();
                    sender.sendMessage(ChatColor.RED + "Config reloaded");
                    return true;

                }else{
                    // The usage string comes from the "upgradingpickaxe" command entry in the
                    // plugin description.
                    sender.sendMessage(ChatColor.RED + plugin.getDescription().getCommands().get("upgradingpickaxe").get("usage").toString());
                }
            }else{
                sender.sendMessage(ChatColor.RED + plugin.getDescription().getCommands().get("upgradingpickaxe").get("usage").toString());
            }
        }
        // Always returns true, so Bukkit never shows its own usage message for this command.
        return true;
    }

}
