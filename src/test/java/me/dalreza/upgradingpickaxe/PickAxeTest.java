/*
 * Checks the listener that UpgradingPickaxe registers, PickAxe: it counts blocks broken with the
 * player's own pickaxe and keeps a claimed pickaxe from being dropped, moved into another
 * inventory or lost on death. Each test types break, drop, click, die and respawn lines, then
 * reads the player's inventory or open view.
 */
package me.dalreza.upgradingpickaxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Test;

public class PickAxeTest extends PluginTest {

    private PlayerInventory inventory(String name){
        return player(name).getInventory();
    }

    @Test
    public void breakingCountsBlocks(){
        // Three breaks with the join pickaxe in hand raise lore entry 3 from 0 to 3.
        run("join alice", "break alice", "break alice", "break alice");
        assertEquals("§7Blocks Mined: 3", held("alice").getLore().get(3));
    }

    @Test
    public void breakingNotCountedInCreativeOrWithOtherItem(){
        // STONE lands in slot 1 beside the pickaxe in slot 0; the first break is made with the
        // stone, the second with the pickaxe in creative, and neither one counts.
        run("join alice", "give alice STONE", "hold alice 1", "break alice", "hold alice 0");
        player("alice").setGameMode(GameMode.CREATIVE);
        run("break alice");
        assertEquals("§7Blocks Mined: 0", held("alice").getLore().get(3));
        // Breaking with the stone gave it no lore.
        assertNull(inventory("alice").getItem(1).getItemMeta().getLore());
    }

    @Test
    public void claimedPickaxeStaysOnDropUnclaimedAndOtherItemsDrop(){
        // The claimed pickaxe in slot 0 is dropped first and stays; then the stone in slot 1 drops
        // and is gone.
        run("join alice up.unclaim", "give alice STONE", "drop alice", "hold alice 1", "drop alice");
        assertEquals(Material.DIAMOND_PICKAXE, inventory("alice").getItem(0).getType());
        assertNull(inventory("alice").getItem(1));
        // Once unclaimed, the pickaxe drops like any other item.
        run("hold alice 0", "alice /up unclaim", "drop alice");
        assertNull(inventory("alice").getItem(0));
    }

    @Test
    public void pickaxeCannotBeShiftedSwappedOrPlacedIntoChest(){
        // Raw slot 27 is the first slot after the 27-slot chest, the pickaxe's slot 0;
        // shift-click, hotbar swap and placing into chest slot 0 are all refused, while picking it
        // up is allowed.
        run("join alice", "chest alice", "click alice 27 shift", "click alice 0 hotbar 0", "click alice 27", "click alice 0");
        assertEquals(Collections.nCopies(27, null), Arrays.asList(player("alice").getOpenInventory().getTopInventory().getContents()));
        // Raw slot 30 is the player's slot 3, so the pickaxe on the cursor can still move within
        // the player's own inventory.
        run("click alice 30");
        assertEquals(Material.DIAMOND_PICKAXE, inventory("alice").getItem(3).getType());
    }

    @Test
    public void pickaxeKeptOnDeathAndGivenBackOnce(){
        run("join alice", "join bob", "give alice STONE", "give bob STONE");
        inventory("bob").setItem(0, null);
        // bob dies without a pickaxe, and alice respawns twice to show she gets hers back only
        // once.
        run("die alice", "die bob", "respawn alice", "respawn alice", "respawn bob");
        assertEquals(Material.DIAMOND_PICKAXE, inventory("alice").getItem(0).getType());
        // Slot 1 is empty: the stone did not come back, and the second respawn gave no second
        // pickaxe.
        assertNull(inventory("alice").getItem(1));
        // bob, who died without a pickaxe, gets none on respawn.
        assertEquals(Collections.nCopies(36, null), Arrays.asList(inventory("bob").getContents()));
    }
}
