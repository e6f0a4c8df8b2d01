package app.bridge;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.konylabs.android.KonyApplication;

/**
 * The AudioFocusManager class is responsible for requesting and abandoning audio focus. It utilizes the Android AudioManager class to manage audio focus and passes an OnAudioFocusChangeListener along so that focus changes are reported to it.
 */
public class AudioFocusManager {
    /**
     * An instance of AudioManager used for requesting and abandoning audio focus.
     */
    private static AudioManager audioManager = null;
    /**
     * A constant log tag used for logging.
     */
    private static final String LOG_TAG = "AudioFocus";

    /**
     * Constructs a new AudioFocusManager instance with the given context. Initializes the audioManager field with the system-provided audio service.
     * 
     * @param context the context used to obtain the AudioManager system service
     */
    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Requests audio focus using either the new method (for Android Oreo and above) or the older method (for devices with API level lower than 26). This method takes the following parameters:
     * 
     * @param focusChangeListener a class implementing the {@link AudioManager.OnAudioFocusChangeListener} interface, to be notified about audio focus changes
     * @param streamType the type of stream for which audio focus is requested, used only below Android Oreo
     * @param durationHint the duration for which audio focus is requested, used only below Android Oreo
     * @param audioAttributes the attributes of the audio stream, relevant only on Android Oreo and above
     * @return true if audio focus is granted, false otherwise
     */
    public boolean requestFocus(AudioManager.OnAudioFocusChangeListener focusChangeListener, int streamType, int durationHint, AudioAttributes audioAttributes) {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
            result = audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            result = audioManager.requestAudioFocus(focusChangeListener, streamType, durationHint);
        }
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(0, LOG_TAG, "AudioFocus Audio focus received");
            return true;
        } else {
            KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(0, LOG_TAG, "AudioFocus Audio focus not received");
            return false;
        }
    }

    /**
     * Abandons audio focus if the AudioManager has been initialized. This method takes the following parameter:
     * 
     * @param focusChangeListener the class that implemented the {@link AudioManager.OnAudioFocusChangeListener} interface
     */
    public void abandonFocus(AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }
}
