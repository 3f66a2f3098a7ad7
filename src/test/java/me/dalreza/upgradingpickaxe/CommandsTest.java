/*
 * Drives the /up subcommands rename, claim, unclaim, pickaxe and reload through typed lines and
 * checks the messages and item changes each one leaves behind. Each test starts from a fresh
 * server built by PluginTest, where a join line lists the player's permissions and the first join
 * puts a pickaxe in slot 0. Results are read back through held, lastMessage, messages and balance,
 * so each assertion depends on the order in which the lines before it ran.
 */
package me.dalreza.upgradingpickaxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CommandsTest extends PluginTest {

    /**
     * Refusal for a player who lacks the subcommand's permission; the rename and pickaxe tests
     * both expect it.
     */
    private static final String NOPE = "§4You do not have permission to use this command.";

    @Test
    public void renameTurnsColourCodes(){
        // &c and &l become §c and §l, so the display name keeps both codes and the reply repeats
        // the translated name after a white prefix.
        run("join alice up.rename", "alice /up rename &cMy &lPick");
        assertEquals("§cMy §lPick", held("alice").getDisplayName());
        assertEquals("§fRenamed to: §cMy §lPick", lastMessage("alice"));
    }

    @Test
    public void renameRefusesMagicNoNameNoPickaxeNoPermission(){
        // In order: &k is refused, a bare rename gets the usage line, and after hold alice 1 the
        // empty slot 1 draws the third refusal; bob has no up.rename.
        run("join alice up.rename", "join bob", "alice /up rename My &kPick", "alice /up rename", "hold alice 1",
                "alice /up rename Pick", "bob /up rename Pick");
        // The list has exactly three entries, so joining sent alice nothing.
        assertEquals(Arrays.asList("§4You can not use &k.", "§4/up rename [] [] []..", "§fYou must be holding a pickaxe to rename it."), messages("alice"));
        assertEquals(NOPE, lastMessage("bob"));
        // Slot 0 keeps the default name, so none of the refused renames touched the pickaxe.
        assertEquals("§bUpgrading Pickaxe", player("alice").getInventory().getItem(0).getItemMeta().getDisplayName());
    }

    @Test
    public void claimTakesUnclaimedPickaxeOnly(){
        run("join alice up.unclaim up.claim", "join bob up.claim", "alice /up unclaim");
        // The pickaxe alice just unclaimed goes into bob's main hand in place of his own.
        player("bob").getInventory().setItemInMainHand(player("alice").getInventory().getItemInMainHand());
        run("bob /up claim");
        // Claiming writes the new owner into lore entry 2, the entry CustomChecks.isCustomItem
        // compares with the player's name.
        assertEquals("§7Owner: bob", held("bob").getLore().get(2));
        assertEquals("§aYou claimed this pickaxe.", lastMessage("bob"));
        // A second claim by bob hits the already-claimed case, and alice's claim finds nothing in
        // her hand that counts as her pickaxe.
        run("bob /up claim", "alice /up claim");
        assertEquals("§4You have already claimed that pickaxe.", lastMessage("bob"));
        assertEquals("§4You must be holding a pickaxe to claim it.", lastMessage("alice"));
    }

    @Test
    public void unclaimMarksPickaxeOnce(){
        run("join alice up.unclaim", "alice /up unclaim");
        // The owner entry becomes §4Unclaimed, which isCustomItem accepts for any player.
        assertEquals("§4Unclaimed", held("alice").getLore().get(2));
        assertEquals("§cYou unclaimed this pickaxe.", lastMessage("alice"));
        // Repeating the command is refused rather than applied a second time.
        run("alice /up unclaim");
        assertEquals("§4You have already unclaimed this pickaxe.", lastMessage("alice"));
    }

    @Test
    public void pickaxeBoughtOnlyWithoutOne(){
        // alice still has her join pickaxe, so this purchase is refused.
        run("join alice up.pickaxe", "money alice 1000", "alice /up pickaxe");
        assertEquals("§cYou already have a pickaxe.", lastMessage("alice"));
        // Emptying slot 0 leaves alice with no pickaxe, so the next purchase goes through.
        player("alice").getInventory().setItem(0, null);
        run("alice /up pickaxe");
        assertEquals("§7Owner: alice", held("alice").getLore().get(2));
        // Worked: 1000 minus one purchase leaves 500, so the refused first try cost nothing.
        assertEquals(500, balance("alice"), 0);
    }

    @Test
    public void pickaxeMultipleUntilMoneyRunsOutAndNeedsPermission(){
        // bob keeps his join pickaxe in slot 0, and up.pickaxe.multiple lets two purchases fill
        // slots 1 and 2 at 500 each, taking 1000 to 0; the third finds no money, and carol has no
        // permission.
        run("join bob up.pickaxe up.pickaxe.multiple", "money bob 1000", "bob /up pickaxe", "bob /up pickaxe", "bob /up pickaxe",
                "join carol", "money carol 1000", "carol /up pickaxe");
        assertEquals("§cYou do not have enough money", lastMessage("bob"));
        assertEquals("§7Owner: bob", player("bob").getInventory().getItem(2).getItemMeta().getLore().get(2));
        // Slot 3 stays empty, so the refused third purchase gave nothing.
        assertNull(player("bob").getInventory().getItem(3));
        assertEquals(0, balance("bob"), 0);
        assertEquals(NOPE, lastMessage("carol"));
    }

    @Test
    public void reloadReadsConfigAgainFromConsoleOrPlayer() throws Exception {
        // config rewrites DefaultTitle and reloads from the console before alice joins, so her
        // first pickaxe already has the new title.
        config("DefaultTitle", "'&eNew Title'");
        run("join alice", "alice /up reload");
        // Only the reply to config's reload reaches the console; alice's own reload answers alice.
        assertEquals(Collections.singletonList("§cConfig reloaded"), messages("console"));
        assertEquals("§cConfig reloaded", lastMessage("alice"));
        assertEquals("§eNew Title", held("alice").getDisplayName());
    }

    @Test
    public void usageForUnknownWordAndPlayerCommandsRefusedAtConsole(){
        // An unknown word gets the usage line, and claim from the console is refused as
        // player-only.
        run("join alice", "alice /up nothing", "console /up claim");
        assertEquals("§c/up <upgrade|enchants|rename|claim|unclaim|pickaxe|reload>", lastMessage("alice"));
        assertEquals("§cYou must be a player to use this command.", messages("console").get(0));
    }
}
