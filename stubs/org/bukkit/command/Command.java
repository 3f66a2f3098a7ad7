// Stand-in for a Bukkit plug-in command: its name and executor.
package org.bukkit.command;

public class Command {

    private final String name;
    private CommandExecutor executor;

    public Command(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public CommandExecutor getExecutor(){
        return executor;
    }

    public void setExecutor(CommandExecutor executor){
        this.executor = executor;
    }
}
