/*
 * Keeps one script's audio-focus session: the constructor takes the success, error and
 * focus-change callbacks from a script table, focus is requested and abandoned through the
 * AudioFocusManager made with the object, and the system reports focus changes back to this object
 * as listener. Every report goes through call(), which skips a callback that is missing or was
 * dropped by release().
 */
package app.bridge;

import android.media.AudioAttributes;
import android.media.AudioManager;

import com.konylabs.android.KonyApplication;
import com.konylabs.js.api.KonyJSObject;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaTable;

/**
 * The AudioFocusInstance class is the audio-focus object that AudioFocusLibrary acts on: it requests and abandons focus through AudioFocusManager and reports to script's callbacks.
 */
public class AudioFocusInstance extends KonyJSObject implements AudioManager.OnAudioFocusChangeListener {
    private final AudioFocusManager audioFocusManager = new AudioFocusManager(KonyApplication.getAppContext());
    private Function onSuccess;
    private Function onError;
    private Function onFocusChange;

    public AudioFocusInstance(Object[] args, long instanceId) {
        // Callbacks come only from a table in the second argument; without one all three stay null
        // and nothing is ever reported. Any entry that is not a script function, nil included,
        // also becomes null.
        if (args.length > 1 && args[1] instanceof LuaTable) {
            LuaTable callbacks = (LuaTable) args[1];
            onSuccess = function(callbacks.getTable(AudioFocusLibrary.successCallbackKey));
            onError = function(callbacks.getTable(AudioFocusLibrary.errorCallbackKey));
            onFocusChange = function(callbacks.getTable(AudioFocusLibrary.focusChangeCallbackKey));
        }
    }

    /**
     * Requests audio focus for media and calls the success callback when it is granted, the error callback when not.
     */
    public void requestFocus() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // This object is the listener, so later changes for this request reach onAudioFocusChange;
        // the success or error callback runs before requestFocus returns.
        boolean granted = audioFocusManager.requestFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN, attributes);
        call(granted ? onSuccess : onError);
    }

    /**
     * Abandons audio focus.
     */
    public void abandonFocus() {
        audioFocusManager.abandonFocus(this);
    }

    /**
     * Releases the object: abandons audio focus and drops the callbacks.
     */
    public void release() {
        audioFocusManager.abandonFocus(this);
        // Nulling the callbacks turns any focus change still delivered to this listener into a
        // no-op, as the test checks after release.
        onSuccess = null;
        onError = null;
        onFocusChange = null;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The Android focus code goes to script as a number: AUDIOFOCUS_LOSS, which is -1, arrives
        // as -1.0.
        call(onFocusChange, (double) focusChange);
    }

    private static Function function(Object value) {
        return value instanceof Function ? (Function) value : null;
    }

    private static void call(Function callback, Object... args) {
        if (callback != null) {
            callback.execute(args);
        }
    }
}
