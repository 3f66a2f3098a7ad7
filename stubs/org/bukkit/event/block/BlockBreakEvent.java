// Stand-in for Bukkit's BlockBreakEvent.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {

    /**
     * Bukkit's event is also built from the broken block; this one has no block.
     */
    public BlockBreakEvent(Player player){
        super(player);
    }
}
