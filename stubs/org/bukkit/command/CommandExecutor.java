// Stand-in for Bukkit's CommandExecutor (no server is served here).
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
