// Stand-in for Bukkit's Material: the plug-in's items and a plain block.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND_PICKAXE, ENCHANTED_BOOK
}
