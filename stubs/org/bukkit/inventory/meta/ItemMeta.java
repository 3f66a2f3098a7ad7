// Stand-in for Bukkit's ItemMeta: display name, lore, enchantments, unbreakable.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private boolean unbreakable;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

    public String getDisplayName(){
        return displayName;
    }

    public void setDisplayName(String displayName){
        this.displayName = displayName;
    }

    public boolean hasLore(){
        return lore != null;
    }

    public List<String> getLore(){
        return lore == null ? null : new ArrayList<String>(lore);
    }

    public void setLore(List<String> lore){
        this.lore = lore == null ? null : new ArrayList<String>(lore);
    }

    public boolean isUnbreakable(){
        return unbreakable;
    }

    public void setUnbreakable(boolean unbreakable){
        this.unbreakable = unbreakable;
    }

    //Refuses a null enchantment, as the server does
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction){
        if(enchantment == null){
            throw new IllegalArgumentException("Enchantment cannot be null");
        }
        // The level flag is ignored and true is always returned, where Bukkit checks the level and
        // reports whether the meta changed.
        enchants.put(enchantment, level);
        return true;
    }

    public Map<Enchantment, Integer> getEnchants(){
        return new LinkedHashMap<Enchantment, Integer>(enchants);
    }

    @Override
    public ItemMeta clone(){
        try{
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = getEnchants();
            return copy;
        }catch(CloneNotSupportedException e){
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString(){
        return (displayName == null ? "" : " name=" + displayName) + (lore == null ? "" : " lore=" + lore)
                + (enchants.isEmpty() ? "" : " enchants=" + enchants) + (unbreakable ? " unbreakable" : "");
    }
}
