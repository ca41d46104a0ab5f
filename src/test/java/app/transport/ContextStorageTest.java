/*
 * Tests the per-thread current context kept by ContextStorage. Each attach returns the context it
 * replaced, and detach restores the context it is given. A thread that has attached nothing sees
 * ROOT. Detaching a context that is not the current one logs one SEVERE record, but the given
 * context is still restored.
 */
package app.transport;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.*;
import org.junit.Test;

public class ContextStorageTest {

    @Test public void attachAndDetachRestorePerThread() throws Exception {
        Context a = new Context(), b = new Context();
        // A thread with nothing attached reports ROOT.
        assertSame(Context.ROOT, Context.current());
        Context prevA = a.attach();
        assertSame(Context.ROOT, prevA);
        Context prevB = b.attach();
        // Attaches nest: b's previous context is a.
        assertSame(a, prevB);
        assertSame(b, Context.current());
        Context[] other = new Context[1];
        // A separate thread sees ROOT even while b is current here, which shows that the current
        // context is kept per thread.
        Thread t = new Thread(() -> other[0] = Context.current());
        t.start();
        t.join();
        assertSame(Context.ROOT, other[0]);
        b.detach(prevB);
        assertSame(a, Context.current());
        a.detach(prevA);
        assertSame(Context.ROOT, Context.current());
        assertNull(ContextStorage.localContext.get()); // ROOT is stored as null
    }

    @Test public void detachingTheWrongContextLogsAndStillRestores() {
        // The storage's logger is captured in a list. Parent handlers are turned off so the
        // expected SEVERE record stays out of the console, and both settings are restored in
        // finally.
        Logger logger = Logger.getLogger(ContextStorage.class.getName());
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord r) { records.add(r); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        logger.addHandler(handler);
        logger.setUseParentHandlers(false);
        try {
            Context a = new Context();
            Context prevA = a.attach();
            // A third context goes on top of a, and its returned previous context is discarded.
            new Context().attach();
            // The detaching context is not the current one, which produces one SEVERE record. The
            // context passed in, a, still becomes current.
            new Context().detach(a); // not the attached one
            assertEquals(1, records.size());
            assertEquals(Level.SEVERE, records.get(0).getLevel());
            assertSame(a, Context.current());
            a.detach(prevA);
            // A matching detach adds no record.
            assertEquals(1, records.size());
            assertSame(Context.ROOT, Context.current());
        } finally {
            logger.setUseParentHandlers(true);
            logger.removeHandler(handler);
        }
    }
}
