// Stand-in for Bukkit's EnchantmentStorageMeta: an enchanted book's stored enchantments.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {

    private Map<Enchantment, Integer> stored = new LinkedHashMap<Enchantment, Integer>();

    public boolean addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction){
        // Always true, level flag ignored; Bukkit reports whether anything changed.
        stored.put(enchantment, level);
        return true;
    }

    public Map<Enchantment, Integer> getStoredEnchants(){
        return new LinkedHashMap<Enchantment, Integer>(stored);
    }

    @Override
    public EnchantmentStorageMeta clone(){
        EnchantmentStorageMeta copy = (EnchantmentStorageMeta) super.clone();
        copy.stored = getStoredEnchants();
        return copy;
    }

    @Override
    public String toString(){
        return super.toString() + " stored=" + stored;
    }
}
