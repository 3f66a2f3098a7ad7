// Stand-in for Bukkit's PluginManager: the registered listeners, and an event
// handed to each of their @EventHandler methods that takes its class.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<Listener>();

    public void registerEvents(Listener listener, JavaPlugin plugin){
        listeners.add(listener);
    }

    //A handler's exception is printed, as the server logs it, and the event goes on
    public void callEvent(Event event){
        for(Listener listener : listeners){
            for(Method method : listener.getClass().getMethods()){
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()){
                    try{
                        method.invoke(listener, event);
                    }catch(ReflectiveOperationException e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
