/*
 * Checks /up enchants, a per-player nine-slot Enchantment Inventory that takes only enchanted
 * books, and /up upgrade, which spends those books to raise the held pickaxe's enchantments at a
 * rising price. The limits MaxEnchantLevel, MaxUpgrades and UpgradeFailChance are rewritten
 * through PluginTest.config before players join. Raw click slots count the nine top slots first,
 * so a player's slot n is raw 9 + n.
 */
package me.dalreza.upgradingpickaxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class UpgradeTest extends PluginTest {

    //Gives the player these books and shift-clicks each into the Enchantment Inventory
    private void fill(String name, String... enchants){
        run(name + " /up enchants");
        for(String enchant : enchants){
            // Each book goes into slot 1, the first free slot after the pickaxe, which is raw 10
            // (9 + 1); the shift-click empties slot 1 again for the next book.
            run("give " + name + " ENCHANTED_BOOK " + enchant + " 1", "click " + name + " 10 shift");
        }
        // Closing keeps the books, and the next /up enchants shows them again.
        run("close " + name);
    }

    private Inventory top(String name){
        return player(name).getOpenInventory().getTopInventory();
    }

    private int level(String name, String enchant){
        // The level is unboxed to an int, so an enchantment the pickaxe lacks throws
        // NullPointerException.
        return held(name).getEnchants().get(Enchantment.getByName(enchant));
    }

    @Test
    public void enchantsOpensOwnInventoryKeptOnClose(){
        // carol has no up.enchants; after alice's fill, both alice and bob open their own
        // inventories.
        run("join alice up.enchants", "join bob up.enchants", "join carol");
        fill("alice", "DIG_SPEED");
        run("alice /up enchants", "bob /up enchants", "carol /up enchants");
        assertEquals("Enchantment Inventory", top("alice").getName());
        assertEquals(9, top("alice").getSize());
        assertEquals(Material.ENCHANTED_BOOK, top("alice").getItem(0).getType());
        // bob's inventory is empty, so books are kept per player.
        assertNull(top("bob").getItem(0));
        assertEquals("§4You do not have permission to use this command.", lastMessage("carol"));
    }

    @Test
    public void enchantsInventoryTakesOnlyBooks(){
        // STONE goes to slot 1 and the book to slot 2; the stone is picked up from raw 10, refused
        // at top slot 0, put back, refused on shift-click, and refused again by a hotbar swap into
        // slot 0.
        run("join alice up.enchants", "give alice STONE", "give alice ENCHANTED_BOOK DIG_SPEED 1", "alice /up enchants",
                "click alice 10", "click alice 0", "click alice 10", "click alice 10 shift", "click alice 0 hotbar 1");
        assertEquals(Collections.nCopies(9, null), Arrays.asList(top("alice").getContents()));
        assertEquals(Material.STONE, player("alice").getInventory().getItem(1).getType());
        // Raw 11 is the book in slot 2, and shift-clicking moves it to top slot 0.
        run("click alice 11 shift");
        assertEquals(Material.ENCHANTED_BOOK, top("alice").getItem(0).getType());
        // Taking a book out is allowed: it is picked up from top slot 0 and placed at raw 13,
        // player slot 4.
        run("click alice 0", "click alice 13");
        assertNull(top("alice").getItem(0));
        assertEquals(Material.ENCHANTED_BOOK, player("alice").getInventory().getItem(4).getType());
    }

    @Test
    public void upgradeUsesBooksAndChargesRisingPrice(){
        run("join alice up.enchants up.upgrade", "money alice 1000");
        fill("alice", "DIG_SPEED", "DURABILITY", "SILK_TOUCH");
        // Three books and three upgrades, then the inventory is reopened to see what is left.
        run("alice /up upgrade", "alice /up upgrade", "alice /up upgrade", "alice /up enchants");
        assertEquals("§aUpgrade: 3/10§I§D", held("alice").getLore().get(0));
        // DIG_SPEED starts at 1 on the join pickaxe and its book makes it 2; the other two books
        // add new enchantments at level 1.
        assertEquals(2, level("alice", "DIG_SPEED"));
        assertEquals(1, level("alice", "DURABILITY"));
        assertEquals(1, level("alice", "SILK_TOUCH"));
        // Worked: the first two upgrades cost 100 each and the third 200, so 1000 becomes 600.
        assertEquals(1000 - 100 - 100 - 200, balance("alice"), 0);
        assertEquals(Collections.nCopies(9, null), Arrays.asList(top("alice").getContents()));
    }

    @Test
    public void upgradeRefusedWithoutPermissionMoneyBooksOrPickaxe(){
        // bob lacks up.upgrade, and alice, who has no money, is told the price of 100.
        run("join alice up.upgrade", "join bob", "bob /up upgrade", "alice /up upgrade");
        assertEquals("§4You do not have permission to use this command.", lastMessage("bob"));
        assertEquals("§7You don't have enough money! You need 100.", lastMessage("alice"));
        run("money alice 1000", "alice /up upgrade");
        assertEquals("§cYou have to have enchantments in your Enchantment Inventory", lastMessage("alice"));
        // With money but no books, the books refusal comes; holding the empty slot 1 then gives
        // the pickaxe refusal.
        run("hold alice 1", "alice /up upgrade");
        assertEquals("§cYou must be holding your pickaxe in hand to upgrade it.", lastMessage("alice"));
        // None of the refusals charged anything.
        assertEquals(1000, balance("alice"), 0);
    }

    @Test
    public void upgradeStopsAtMaxEnchantLevelAndMaxUpgrades() throws Exception {
        config("MaxEnchantLevel", "1");
        // Both limits are set to 1 before the players join, so the lore shows 0/1.
        config("MaxUpgrades", "1");
        run("join alice up.enchants up.upgrade", "join bob up.enchants up.upgrade", "money alice 1000", "money bob 1000");
        fill("alice", "DIG_SPEED");
        // alice's DIG_SPEED is already at level 1, so another level would pass the maximum; the
        // upgrade is refused with no charge and no count.
        run("alice /up upgrade");
        assertEquals("§cYou have reached the maximum level of 1 for one of your enchantments.", lastMessage("alice"));
        assertEquals("§aUpgrade: 0/1§I§D", held("alice").getLore().get(0));
        assertEquals(1000, balance("alice"), 0);
        fill("bob", "DURABILITY", "SILK_TOUCH");
        // bob's first upgrade costs 100, reaches 1/1 and leaves 900; the second is refused at
        // MaxUpgrades although a book is still in the inventory.
        run("bob /up upgrade", "bob /up upgrade");
        assertEquals("§cYou are at the maximum amount of upgrades.", lastMessage("bob"));
        assertEquals("§aUpgrade: 1/1§I§D", held("bob").getLore().get(0));
        assertEquals(900, balance("bob"), 0);
    }

    @Test
    public void failedRollKeepsBookAndPickaxe() throws Exception {
        // With UpgradeFailChance at 100 the test expects the roll to fail.
        config("UpgradeFailChance", "100");
        run("join alice up.enchants up.upgrade", "money alice 1000");
        fill("alice", "DURABILITY");
        run("alice /up upgrade", "alice /up enchants");
        assertTrue(messages("alice").contains("§fYou failed to get an upgrade this time!"));
        // The failed roll adds no upgrade and leaves only the join DIG_SPEED, and the DURABILITY
        // book stays in the Enchantment Inventory.
        assertEquals("§aUpgrade: 0/10§I§D", held("alice").getLore().get(0));
        assertEquals(Collections.singleton(Enchantment.getByName("DIG_SPEED")), held("alice").getEnchants().keySet());
        assertEquals(Material.ENCHANTED_BOOK, top("alice").getItem(0).getType());
    }
}
