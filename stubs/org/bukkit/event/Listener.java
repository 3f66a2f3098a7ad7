// Stand-in for Bukkit's Listener (no server is served here).
package org.bukkit.event;

public interface Listener {
}
