// Stand-in for Bukkit's PlayerDeathEvent: the drops handlers may change.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, it has no keep-inventory or death-message settings.
 */
public class PlayerDeathEvent extends Event {

    private final List<ItemStack> drops;

    public PlayerDeathEvent(Player player, List<ItemStack> drops){
        super(player);
        this.drops = drops;
    }

    public Player getEntity(){
        return getPlayer();
    }

    public List<ItemStack> getDrops(){
        return drops;
    }
}
