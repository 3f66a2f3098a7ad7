// Stand-in for Bukkit's ItemStack: a type and its meta, handed out as a copy.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {

    private Material type;
    private ItemMeta meta;

    public ItemStack(Material type, int amount){
        // The amount is dropped here, while Bukkit keeps it.
        this.type = type;
        meta = type == Material.ENCHANTED_BOOK ? new EnchantmentStorageMeta() : new ItemMeta();
    }

    public ItemStack(ItemStack stack){
        type = stack.type;
        meta = stack.getItemMeta();
    }

    public Material getType(){
        return type;
    }

    public void setType(Material type){
        this.type = type;
    }

    public ItemMeta getItemMeta(){
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta){
        // Null throws here; Bukkit clears the meta instead.
        this.meta = meta.clone();
        return true;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level){
        meta.addEnchant(enchantment, level, true);
    }

    @Override
    public ItemStack clone(){
        return new ItemStack(this);
    }

    @Override
    public String toString(){
        return type + meta.toString();
    }
}
