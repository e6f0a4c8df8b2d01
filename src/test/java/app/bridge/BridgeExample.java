/*
 * Drives both kinds of bridge object the way script would and prints every callback, with nothing
 * asserted: an audio-focus object built on the handle goes through request, abandon, request and
 * release, then the handle passes values under a limit of 2, is reset and closed, and a last call
 * without a value prints the LuaError it raises.
 */
package app.bridge;

import static app.bridge.HiddenNames.*;

import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;
import com.konylabs.vmintf.KonyJSVM;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the script runtime's part under Robolectric. It registers the libraries as the runtime does,
 * then calls each job as script would and prints what comes back.
 * Run: mvn -q test -Dtest=BridgeExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {

    /**
     * Each printer is a script function that prints its name and arguments, so the output shows
     * the order of callbacks.
     */
    private static Function printer(String name) {
        return args -> {
            System.out.println("script " + name + " " + Arrays.toString(args));
            return null;
        };
    }

    @Test
    public void run() {
        NativeBridgeLibrary bridge = new NativeBridgeLibrary();
        AudioFocusLibrary audio = new AudioFocusLibrary();
        ScriptBridgeLibrary script = new ScriptBridgeLibrary();
        // Both class names go to the script library, so it creates the string object and the
        // handle alike.
        KonyJSVM.registerLibrary(LIB_OBJECT_CLASS, script);
        KonyJSVM.registerLibrary(STRING_OBJECT_CLASS, script);
        KonyJSVM.registerLibrary(CALLBACK_OBJECT_CLASS, audio);

        Object source = bridge.execute(CREATE_STRING_OBJECT, new Object[]{"hello"})[0];
        Object handle = bridge.execute(CREATE_LIB_OBJECT, new Object[]{source})[0];
        System.out.println("created " + source + " and " + handle);

        LuaTable callbacks = new LuaTable();
        callbacks.setTable(AudioFocusLibrary.successCallbackKey, printer("onSuccess"));
        callbacks.setTable(AudioFocusLibrary.errorCallbackKey, printer("onError"));
        callbacks.setTable(AudioFocusLibrary.focusChangeCallbackKey, printer("onFocusChange"));
        Object[] focus = bridge.execute(CREATE_CALLBACK_OBJECT, new Object[]{handle, callbacks});
        audio.execute(REQUEST_FOCUS, focus);
        audio.execute(ABANDON_FOCUS, focus);
        // This second request still reports, since abandonFocus keeps the callbacks; release comes
        // last because it drops them.
        audio.execute(REQUEST_FOCUS, focus);
        audio.execute(RELEASE, focus);

        LuaTable handlers = new LuaTable();
        handlers.setTable(HAS_NEXT, printer("hasNext"));
        handlers.setTable(NEXT, printer("next"));
        handlers.setTable(CLOSE_HANDLER, printer("close"));
        script.execute(SET_HANDLERS, new Object[]{handle, handlers});
        script.execute(SET_LIMIT, new Object[]{handle, 2.0});
        // With limit 2, values 1 and 2 print next, hasNext prints true then false, and 3 prints
        // nothing; after reset, 4 passes with hasNext true.
        for (double value = 1; value <= 3; value++) {
            script.execute(SET_VALUE, new Object[]{handle, value});
        }
        script.execute(RESET, new Object[]{handle});
        script.execute(SET_VALUE, new Object[]{handle, 4.0});
        script.execute(CLOSE, new Object[]{handle});

        try {
            // The value is missing, so the library is expected to raise a LuaError, which is
            // caught and printed.
            script.execute(SET_VALUE, new Object[]{handle});
        } catch (LuaError e) {
            System.out.println("LuaError: " + e.getMessage());
        }
    }
}
