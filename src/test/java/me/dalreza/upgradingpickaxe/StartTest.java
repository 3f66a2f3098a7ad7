/*
 * Checks what onEnable and the first join set up: the saved config.yml, the economy taken from the
 * services manager, the /up command, and the pickaxe each new player receives, including when the
 * configured enchantment name is unknown.
 */
package me.dalreza.upgradingpickaxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class StartTest extends PluginTest {

    @Test
    public void startSavesConfigFindsEconomyAndRegistersCommandAndListener(){
        // saveDefaultConfig wrote config.yml under plugins/UpgradingPickaxe in this test's folder.
        assertTrue(new File(folder.getRoot(), "plugins/UpgradingPickaxe/config.yml").isFile());
        assertEquals(server.getServicesManager().getRegistration(Economy.class).getProvider(), UpgradingPickaxe.econ);
        // A bare /up gets the usage line, which shows the executor was set; a pickaxe in slot 0
        // shows the join listener was registered.
        run("join alice", "alice /up");
        assertEquals("§c/up <upgrade|enchants|rename|claim|unclaim|pickaxe|reload>", lastMessage("alice"));
        assertNotNull(player("alice").getInventory().getItem(0));
    }

    @Test
    public void firstJoinGivesOwnPickaxeOnce(){
        // alice joins twice; the second join is not a first join, so slot 1 stays empty.
        run("join alice", "join bob", "join alice");
        ItemMeta meta = held("alice");
        assertEquals("§bUpgrading Pickaxe", meta.getDisplayName());
        // Entry 0 ends with the tag CustomChecks.isCustomItem looks for, entry 2 holds the owner
        // and entry 3 the block counter.
        assertEquals(Arrays.asList("§aUpgrade: 0/10§I§D", "§8--------------", "§7Owner: alice", "§7Blocks Mined: 0"), meta.getLore());
        assertTrue(meta.isUnbreakable());
        assertEquals("{DIG_SPEED=1}", meta.getEnchants().toString());
        assertNull(player("alice").getInventory().getItem(1));
        assertEquals("§7Owner: bob", held("bob").getLore().get(2));
    }

    @Test
    public void unknownEnchantmentIsReportedAndPickaxeStillGiven() throws Exception {
        // Enchantment.getByName gives null for NOPE; the plug-in reports this to the console but
        // still gives the pickaxe, with no enchantments and all four lore entries.
        config("DefaultEnchants", "[NOPE:1]");
        run("join alice");
        assertEquals("[UpgradingPickaxe] Wrong Enchantment(s) in config.", lastMessage("console"));
        assertEquals(Collections.emptyMap(), held("alice").getEnchants());
        assertEquals(4, held("alice").getLore().size());
    }
}
