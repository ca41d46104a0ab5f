package app.transport;

/**
 * A context a thread attaches and detaches; the current one of each thread is kept by the storage.
 */
public class Context {

    public static final Context ROOT = new Context();

    static final Storage storage = new ContextStorage();

    public static Context current() {
        return storage.current();
    }

    /**
     * Makes this the current context and returns the previous one, to be given to {@link #detach}.
     */
    public Context attach() {
        return storage.attach(this);
    }

    /**
     * Ends this context's attachment and restores the one {@link #attach} returned.
     */
    public void detach(Context toAttach) {
        storage.detach(this, toAttach);
    }

    public abstract static class Storage {

        public abstract Context attach(Context toAttach);

        public abstract void detach(Context toDetach, Context toRestore);

        public abstract Context current();
    }
}
