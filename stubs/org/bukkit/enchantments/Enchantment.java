// Stand-in for Bukkit's Enchantment: a few pickaxe enchantments by name.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {

    private static final Map<String, Enchantment> BY_NAME = new HashMap<String, Enchantment>();
    static {
        for(String name : new String[]{"DIG_SPEED", "DURABILITY", "LOOT_BONUS_BLOCKS", "SILK_TOUCH"}){
            BY_NAME.put(name, new Enchantment(name));
        }
    }

    private final String name;

    private Enchantment(String name){
        this.name = name;
    }

    //null for a name the server does not know
    public static Enchantment getByName(String name){
        return BY_NAME.get(name);
    }

    @Override
    public String toString(){
        return name;
    }
}
