/*
 * Process-wide singleton list of listener objects, kept in registration order. register skips an
 * object that equals one already held, so each listener appears at most once, and unregister
 * removes it.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the objects registered as listeners until they are unregistered.
 */
public class ListenerRegistry {

    private static final ListenerRegistry instance = new ListenerRegistry();

    private final List<Object> listeners = new ArrayList<>();

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public void register(Object listener) {
        // Duplicates are found with equals, and the check makes a repeated register a no-op.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }
}
