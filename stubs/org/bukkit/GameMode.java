// Stand-in for Bukkit's GameMode (no server is served here).
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
