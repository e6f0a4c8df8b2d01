/*
 * Checks AudioFocusInstance through the bridge libraries under Robolectric: each focus object is
 * built on a string object made by the native bridge, requests go through AudioFocusLibrary by
 * their hidden names, and Robolectric's shadow AudioManager both decides request results and plays
 * the system's focus changes. All callbacks append to one list, so each assertion fixes which
 * reports came and in what order.
 */
package app.bridge;

import static app.bridge.HiddenNames.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class AudioFocusInstanceTest {
    private final NativeBridgeLibrary bridge = new NativeBridgeLibrary();
    private final ScriptBridgeLibrary script = new ScriptBridgeLibrary();
    private final AudioFocusLibrary audio = new AudioFocusLibrary();
    private final List<String> calls = new ArrayList<>();
    private ShadowAudioManager audioManager;

    @Before
    public void registerLibraries() {
        // Runs before each test so the class names the bridge creates objects under resolve to the
        // script and audio libraries.
        KonyJSVM.registerLibrary(STRING_OBJECT_CLASS, script);
        KonyJSVM.registerLibrary(CALLBACK_OBJECT_CLASS, audio);
        audioManager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
    }

    private Object[] createFocusObject(LuaTable callbacks) {
        // The callback object needs a string object from the bridge as its source; a plain string
        // there is expected to be rejected.
        Object source = bridge.execute(CREATE_STRING_OBJECT, new Object[]{"source"})[0];
        return bridge.execute(CREATE_CALLBACK_OBJECT, new Object[]{source, callbacks});
    }

    private LuaTable callbacks() {
        LuaTable callbacks = new LuaTable();
        callbacks.setTable(AudioFocusLibrary.successCallbackKey, (Function) args -> record("success"));
        callbacks.setTable(AudioFocusLibrary.errorCallbackKey, (Function) args -> record("error"));
        callbacks.setTable(AudioFocusLibrary.focusChangeCallbackKey, (Function) args -> record("change " + args[0]));
        return callbacks;
    }

    private Object[] record(String call) {
        calls.add(call);
        return null;
    }

    private void changeFocus() {
        // Plays the system: the listener Robolectric kept from the last focus request is told
        // focus was lost, so the change callback records -1.0.
        audioManager.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
    }

    @Test
    public void requestsAndAbandonsFocusAndReportsToCallbacks() {
        Object[] focus = createFocusObject(callbacks());
        audio.execute(REQUEST_FOCUS, focus);
        // Makes the next request fail, so the second request reports error; the response is set
        // back to granted before the second object requests.
        audioManager.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        audio.execute(REQUEST_FOCUS, focus);
        changeFocus();
        assertEquals(List.of("success", "error", "change -1.0"), calls);
        audio.execute(ABANDON_FOCUS, focus);
        // The object script holds is itself the listener, so it is what Robolectric records as
        // abandoned.
        assertSame(focus[0], audioManager.getLastAbandonedAudioFocusListener());

        calls.clear();
        audioManager.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        Object[] released = createFocusObject(callbacks());
        audio.execute(REQUEST_FOCUS, released);
        audio.execute(RELEASE, released);
        assertSame(released[0], audioManager.getLastAbandonedAudioFocusListener());
        // The loss reaches the released object, whose callbacks are gone, so calls holds only the
        // earlier success.
        changeFocus();
        assertEquals(List.of("success"), calls);
    }

    @Test
    public void rejectsWrongArguments() {
        assertThrows(LuaError.class, () -> bridge.execute(CREATE_CALLBACK_OBJECT, new Object[]{"source", callbacks()}));
        LuaTable badSuccess = new LuaTable();
        badSuccess.setTable(CHECKED_SUCCESS, "not a function");
        assertThrows(LuaError.class, () -> createFocusObject(badSuccess));
        LuaTable badError = new LuaTable();
        badError.setTable(CHECKED_ERROR, "not a function");
        assertThrows(LuaError.class, () -> createFocusObject(badError));
        // Without the object argument the library is expected to return null, not throw.
        assertNull(audio.execute(REQUEST_FOCUS, new Object[0]));
    }
}
