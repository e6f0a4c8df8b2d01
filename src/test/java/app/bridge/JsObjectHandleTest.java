/*
 * Checks JsObjectHandle as script reaches it through ScriptBridgeLibrary: each handle is made from
 * a string object by the native bridge, every method takes the handle first, and all handlers
 * append to one list so each assertion fixes which reports came and in what order. It covers the
 * limit count, reset, clear and close, how missing or negative limits end up in the handle, and
 * argument errors.
 */
package app.bridge;

import static app.bridge.HiddenNames.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;
import com.konylabs.vmintf.KonyJSVM;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsObjectHandleTest {
    private final NativeBridgeLibrary bridge = new NativeBridgeLibrary();
    private final ScriptBridgeLibrary script = new ScriptBridgeLibrary();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void registerLibraries() {
        KonyJSVM.registerLibrary(LIB_OBJECT_CLASS, script);
        KonyJSVM.registerLibrary(STRING_OBJECT_CLASS, script);
    }

    private JsObjectHandle createObject() {
        Object source = bridge.execute(CREATE_STRING_OBJECT, new Object[]{"source"})[0];
        // The library object the bridge returns is the JsObjectHandle itself, so tests hand it
        // straight back as the first argument.
        return (JsObjectHandle) bridge.execute(CREATE_LIB_OBJECT, new Object[]{source})[0];
    }

    private LuaTable handlers() {
        LuaTable handlers = new LuaTable();
        handlers.setTable(HAS_NEXT, (Function) args -> record("hasNext " + args[0]));
        handlers.setTable(NEXT, (Function) args -> record("next " + args[0]));
        handlers.setTable(CLOSE_HANDLER, (Function) args -> record("close"));
        return handlers;
    }

    private Object[] record(String call) {
        calls.add(call);
        return null;
    }

    private void call(String method, Object... args) {
        script.execute(method, args);
    }

    @Test
    public void passesValuesToHandlersUpToTheLimitUntilClosed() {
        JsObjectHandle handle = createObject();
        call(SET_HANDLERS, handle, handlers());
        call(SET_LIMIT, handle, 2.0);
        call(SET_VALUE, handle, 1.0);
        call(SET_VALUE, handle, 2.0);
        call(SET_VALUE, handle, 3.0);
        // Limit 2: 1 and 2 pass, hasNext is false after the second, and 3 is dropped with no
        // report.
        assertEquals(List.of("next 1.0", "hasNext true", "next 2.0", "hasNext false"), calls);

        calls.clear();
        call(RESET, handle);
        // reset keeps the limit of 2, so 4 passes as the first value and hasNext is true.
        call(SET_VALUE, handle, 4.0);
        assertEquals(List.of("next 4.0", "hasNext true"), calls);

        calls.clear();
        call(CLEAR, handle);
        // 5 is still counted after clear, making the count 2, but no handler hears it.
        call(SET_VALUE, handle, 5.0);
        assertTrue(calls.isEmpty());

        call(SET_HANDLERS, handle, handlers());
        // Close reports once, and reset after it does not reopen, so 6 is dropped.
        call(CLOSE, handle);
        call(RESET, handle);
        call(SET_VALUE, handle, 6.0);
        assertEquals(List.of("close"), calls);
    }

    @Test
    public void limitIsOneWhenNoneIsGivenAndNoneBelowMinusOne() {
        JsObjectHandle handle = createObject();
        call(SET_HANDLERS, handle, handlers());
        call(SET_LIMIT, handle, 3.0);
        // A SET_LIMIT with no value is expected to set the limit back to 1, not leave it at 3, so
        // only 1 passes and hasNext is false.
        call(SET_LIMIT, handle);
        call(SET_VALUE, handle, 1.0);
        call(SET_VALUE, handle, 2.0);
        assertEquals(List.of("next 1.0", "hasNext false"), calls);

        calls.clear();
        // A numeric string is accepted, and -5 is expected to act as no limit, so both values pass
        // with hasNext true.
        call(SET_LIMIT, handle, "-5");
        call(RESET, handle);
        call(SET_VALUE, handle, 3.0);
        call(SET_VALUE, handle, 4.0);
        assertEquals(List.of("next 3.0", "hasNext true", "next 4.0", "hasNext true"), calls);
    }

    @Test
    public void rejectsWrongArguments() {
        assertThrows(LuaError.class, () -> bridge.execute(CREATE_LIB_OBJECT, new Object[]{"source"}));
        assertThrows(LuaError.class, () -> bridge.execute(CREATE_STRING_OBJECT, new Object[]{1.0}));

        JsObjectHandle handle = createObject();
        // A non-numeric limit, a missing or non-numeric value and a non-function handler are each
        // expected to raise a LuaError.
        assertThrows(LuaError.class, () -> call(SET_LIMIT, handle, "many"));
        assertThrows(LuaError.class, () -> call(SET_VALUE, handle));
        assertThrows(LuaError.class, () -> call(SET_VALUE, handle, "one"));
        LuaTable handlers = handlers();
        handlers.setTable(HAS_NEXT, "not a function");
        assertThrows(LuaError.class, () -> call(SET_HANDLERS, handle, handlers));
        // Without a handle the library is expected to return null instead of throwing.
        assertNull(script.execute(RESET, new Object[0]));
    }
}
