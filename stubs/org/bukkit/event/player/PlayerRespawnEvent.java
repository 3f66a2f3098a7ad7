// Stand-in for Bukkit's PlayerRespawnEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerRespawnEvent extends Event {

    /**
     * Bukkit's constructor also takes a respawn location; this one has none.
     */
    public PlayerRespawnEvent(Player player){
        super(player);
    }
}
