// Stand-in for the Minecraft server, not Bukkit: hands each event to the handlers that take it, in the order registered.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				// A second listener of one class replaces the first; Bukkit keeps both.
				handlers.put(method, listener);
			}
		}
	}

	public void callEvent(Event event) {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			Method method = handler.getKey();
			if (method.getParameterTypes()[0].isInstance(event)
					&& !(event.isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled())) {
				try {
					method.invoke(handler.getValue(), event);
				} catch (Exception e) {
					// A real server logs a failing handler and goes on with the others.
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + method);
					e.printStackTrace();
				}
			}
		}
	}
}
