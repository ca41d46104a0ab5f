/*
 * Tracks each thread's current Context in a thread-local and reports ROOT when nothing is set.
 * attach swaps in a context and returns the previous one, which the caller later passes to detach
 * as toRestore.
 */
package app.transport;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the current context of each thread in a thread-local; the root context is stored as null.
 */
final class ContextStorage extends Context.Storage {
    private static final Logger LOGGER = Logger.getLogger(ContextStorage.class.getName());

    static final ThreadLocal<Context> localContext = new ThreadLocal<>();

    @Override
    public Context current() {
        Context ctx = localContext.get();
        if (ctx == null) {
            ctx = Context.ROOT;
        }
        return ctx;
    }

    @Override
    public void detach(Context context, Context toRestore) {
        // A mismatch is only logged with a stack trace; the restore below still happens.
        if (current() != context) {
            LOGGER.log(
                    Level.SEVERE,
                    "Context was not attached when detaching",
                    new Throwable().fillInStackTrace());
        }
        // ROOT is stored as null, so the slot is cleared rather than holding it.
        if (toRestore != Context.ROOT) {
            localContext.set(toRestore);
        } else {
            localContext.set(null);
        }
    }

    @Override
    public Context attach(Context toAttach) {
        Context previous = current();
        localContext.set(toAttach);
        return previous;
    }
}
