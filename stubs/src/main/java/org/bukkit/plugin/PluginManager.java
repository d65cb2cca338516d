// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager): registers listeners and hands events to them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Knows the plug-ins' listeners.
 */
public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * @param listener The listener to hand events to.
     * @param plugin   The plug-in it belongs to.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /**
     * Hands an event to each listener's @EventHandler method that takes its type.
     *
     * @param event The event.
     * @throws ReflectiveOperationException When a handler fails.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
