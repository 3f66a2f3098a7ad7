// Stand-in for Bukkit's Material (no server is served here): the plug-in's items and a plain block.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND_PICKAXE, ENCHANTED_BOOK
}
