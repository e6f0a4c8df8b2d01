package app.bridge;

import com.konylabs.android.KonyApplication;
import com.konylabs.libintf.JSLibrary;

/**
 * The AudioFocusLibrary class extends JSLibrary and exposes the operations of AudioFocusInstance to JavaScript code.
 */
public class AudioFocusLibrary extends JSLibrary {
    public static final String successCallbackKey = ConstantStringDecoder.decodeFromThreeChars("", (char) (XorKeyProviderOne.getKey() ^ 0x8ddd9706), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd971a), (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71d97));
    public static final String errorCallbackKey = ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderThree.getKey() ^ 0x5d60c6ff), (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71d91));
    public static final String focusChangeCallbackKey = ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71d96), (char) (XorKeyProviderThree.getKey() ^ 0x5d60c6e2));
    private static final String encodedValueFour = ConstantStringDecoder.decodeFromThreeChars("", (char) (XorKeyProviderOne.getKey() ^ 0x8ddd970a), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd975c), (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71d94));
    public static final String[] methodNames = new String[]{ConstantStringDecoder.decodeFromThreeChars("", (char) (StringDecoderTwo.getKey() ^ 0x1311a3c7), (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71df3), (char) (StringDecoderTwo.getKey() ^ 0x1311a355)), ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderOne.getKey() ^ 0x8ddd9796), (char) (XorKeyProviderThree.getKey() ^ 0x5d60c6ea)), ConstantStringDecoder.decodeFromThreeChars("", (char) (XorKeyProviderOne.getKey() ^ 0x8ddd97d8), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd971b), (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71d94))};

    /**
     * Returns the list of methods supported by the AudioFocusLibrary.
     * 
     * @return a String array containing the method names
     */
    public String[] getMethods() {
        return methodNames;
    }
    
    /**
    * Returns the namespace associated with the AudioFocusLibrary.
    *
    * @return the namespace as a String
    */

    public String getNameSpace() {
        return ConstantStringDecoder.decodeFromThreeChars("", (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71d83), (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71daf), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd97bc));
    }
    
    /**
     * Executes the provided method name on the instance passed as the first argument and logs the actions taken.
     * 
     * @param methodName the name of the method to execute
     * @param arguments the arguments required for the method execution
     * @return always null
     */
    public Object[] execute(String methodName, Object[] arguments) {
        KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderThree.getKey() ^ 0x5d60c608), (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71d97)), ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderThree.getKey() ^ 0x5d60c6e6), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd97bc)) + methodName);
        AudioFocusInstance instance = (arguments == null || arguments.length == 0) ? null : (AudioFocusInstance) arguments[0];
        if (instance == null) {
            KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderThree.getKey() ^ 0x5d60c61b), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd97bc)), ConstantStringDecoder.decodeFromThreeChars("", (char) (XorKeyProviderOne.getKey() ^ 0x8ddd9789), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd97d2), (char) (StringDecoderTwo.getKey() ^ 0x1311a351)) + methodName + ConstantStringDecoder.decodeFromThreeChars("", (char) (StringDecoderTwo.getKey() ^ 0x1311a3e4), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd97c2), (char) (StringDecoderTwo.getKey() ^ 0x1311a355)));
            return null;
        }
        // Interned so that the method name can be compared by reference
        String internedName = methodName.intern();
        if (internedName == ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderOne.getKey() ^ 0x8ddd9754), (char) (StringDecoderTwo.getKey() ^ 0x1311a351))) {
            instance.requestFocus();
            KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71dc0), (char) (XorKeyProviderThree.getKey() ^ 0x5d60c6e7)), ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderOne.getKey() ^ 0x8ddd9747), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd97b6)) + methodName);
        } else if (internedName == ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderThree.getKey() ^ 0x5d60c6d9), (char) (XorKeyProviderThree.getKey() ^ 0x5d60c6ea))) {
            instance.abandonFocus();
            KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71d39), (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71d97)), ConstantStringDecoder.decodeFromThreeChars("", (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71db9), (char) (StringDecoderTwo.getKey() ^ 0x1311a37b), (char) (XorKeyProviderThree.getKey() ^ 0x5d60c6e7)) + methodName);
        } else if (internedName == ConstantStringDecoder.decodeFromThreeChars("", (char) (StringDecoderTwo.getKey() ^ 0x1311a30f), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd97fb), (char) (StringDecoderTwo.getKey() ^ 0x1311a350))) {
            instance.release();
            KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, ConstantStringDecoder.decodeFromThreeChars("", (char) (XorKeyProviderOne.getKey() ^ 0x8ddd970d), (char) (XorKeyProviderTwo.getKey() ^ 0x4ef71d7f), (char) (XorKeyProviderOne.getKey() ^ 0x8ddd97b9)), ConstantStringDecoder.decodeFromTwoChars("", (char) (XorKeyProviderThree.getKey() ^ 0x5d60c679), (char) (StringDecoderTwo.getKey() ^ 0x1311a357)) + methodName);
        }
        return null;
    }

    /**
     * Creates an AudioFocusInstance for the AudioFocusLibrary.
     * 
     * @param arguments the arguments passed to the AudioFocusInstance constructor
     * @param instanceId the identifier passed to the AudioFocusInstance constructor
     * @return the created AudioFocusInstance
     */
    public Object createInstance(Object[] arguments, long instanceId) {
        return new AudioFocusInstance(arguments, instanceId);
    }
}
