// Stand-in for Vault's Economy and the economy plug-in behind it (neither is served here): balances kept
// in memory by player name, 0 at the start.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {

    private final Map<String, Double> balances = new HashMap<String, Double>();

    public double getBalance(Player player){
        return balances.getOrDefault(player.getName(), 0.0);
    }

    public void depositPlayer(Player player, double amount){
        balances.put(player.getName(), getBalance(player) + amount);
    }

    public void withdrawPlayer(Player player, double amount){
        depositPlayer(player, -amount);
    }
}
