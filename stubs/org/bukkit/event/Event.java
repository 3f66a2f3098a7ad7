// Stand-in for a Bukkit event: the player it is about, and whether a handler cancelled it.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {

    private final Player player;
    private boolean cancelled;

    public Event(Player player){
        this.player = player;
    }

    public Player getPlayer(){
        return player;
    }

    public boolean isCancelled(){
        return cancelled;
    }

    public void setCancelled(boolean cancelled){
        this.cancelled = cancelled;
    }
}
