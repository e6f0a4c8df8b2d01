/*
 * Passes int values handed to setValue on to a script's next handler, counting them against a
 * limit and telling a hasNext handler after each one whether another would still pass. reset()
 * restarts only the count, while close() stops the object for good, since nothing clears closed.
 */
package app.bridge;

import com.konylabs.js.api.KonyJSObject;
import com.konylabs.vm.Function;

/**
 * The JsObjectHandle class is the script object that ScriptBridgeLibrary acts on: it passes values on to script's handlers, up to a limit.
 */
public class JsObjectHandle extends KonyJSObject implements JsValueType {
    private Function hasNextHandler;
    private Function nextHandler;
    private Function closeHandler;
    /**
     * Starts at 1, so without setLimit one value passes and hasNext then reports false.
     */
    private int limit = 1;
    private int passed;
    private boolean closed;

    public JsObjectHandle(Object[] args, long instanceId) {
    }

    /**
     * Keeps each handler that is a script function; nil means none.
     */
    public void setHandlers(Object hasNext, Object next, Object close) {
        hasNextHandler = hasNext instanceof Function ? (Function) hasNext : null;
        nextHandler = next instanceof Function ? (Function) next : null;
        closeHandler = close instanceof Function ? (Function) close : null;
    }

    /**
     * Sets how many values are passed on until reset; -1 for no limit.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Unless closed or the limit is reached, passes the value on and tells whether another would still be passed on.
     */
    public void setValue(int value) {
        if (closed || !belowLimit()) {
            return;
        }
        // The count rises even without handlers, so values set after clear() still use up the
        // limit. With limit 2, values 1 and 2 pass, hasNext gets true then false, and 3 is dropped
        // with no report.
        passed++;
        if (nextHandler != null) {
            nextHandler.execute(new Object[]{(double) value});
        }
        if (hasNextHandler != null) {
            hasNextHandler.execute(new Object[]{belowLimit()});
        }
    }

    public void reset() {
        passed = 0;
    }

    public void clear() {
        setHandlers(null, null, null);
    }

    public void close() {
        closed = true;
        if (closeHandler != null) {
            closeHandler.execute(new Object[0]);
        }
    }

    private boolean belowLimit() {
        // Only -1 means unlimited; 0 or any other negative limit lets nothing pass, as passed
        // starts at 0.
        return limit == -1 || passed < limit;
    }
}
