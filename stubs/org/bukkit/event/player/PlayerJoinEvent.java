// Stand-in for Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {

    /**
     * Bukkit's constructor also takes a join message; this one has none.
     */
    public PlayerJoinEvent(Player player){
        super(player);
    }
}
