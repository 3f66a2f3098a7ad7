// Stand-in for Bukkit's CommandSender: the console, and the base of a player.
// Messages are printed as [name] text and kept for tests to read.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

    public final List<String> messages = new ArrayList<String>();
    private final String name;

    public CommandSender(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    //The console may do everything
    public boolean hasPermission(String permission){
        return true;
    }

    public void sendMessage(String message){
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }
}
