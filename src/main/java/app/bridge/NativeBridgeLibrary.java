/*
 * Exposes a script-callable library that turns a method name into one of three object factories.
 * execute logs the call, matches the name against decoded constants in a fixed order, runs the
 * matching factory and logs again. Each factory checks the argument array and then asks KonyJSVM
 * to build a script object, passing the whole array through. The factory casts the result to the
 * handle type it returns. Wrong argument types end in a LuaError with code 100.
 */
package app.bridge;

import com.konylabs.android.KonyApplication;
import com.konylabs.js.api.KonyJSObject;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;
import com.konylabs.vmintf.KonyJSVM;

public class NativeBridgeLibrary extends JSLibrary {
    /**
     * These four labels are built once, when the class loads, by combining StringDecoder key
     * values with fixed constants through decodePair or decodeTriple.
     */
    private static final String obfuscatedLabelOne = StringDecoder.decodePair("", (char) (StringDecoderTwo.key() ^ 0x1311a3a4), (char) (StringDecoderThree.key() ^ 0x4ef71d94));
    private static final String obfuscatedLabelTwo = StringDecoder.decodePair("", (char) (StringDecoderThree.key() ^ 0x4ef71d13), (char) (StringDecoderFour.key() ^ 0x8ddd97b6));
    private static final String obfuscatedLabelThree = StringDecoder.decodePair("", (char) (StringDecoderTwo.key() ^ 0x1311a3ea), (char) (StringDecoderThree.key() ^ 0x4ef71d94));
    private static final String obfuscatedLabelFour = StringDecoder.decodeTriple("", (char) (StringDecoderThree.key() ^ 0x4ef71d97), (char) (StringDecoderFour.key() ^ 0x8ddd9764), (char) (StringDecoderTwo.key() ^ 0x1311a356));

    public String getNameSpace() {
        return null;
    }

    /**
     * Always returns a one-element array holding the factory result, or null. A null methodName
     * throws a NullPointerException at intern before anything is logged.
     */
    public Object[] execute(String methodName, Object[] args) {
        KonyJSObject retObj = null;
        // Interned so that the method name can be compared by reference below.
        methodName = methodName.intern();
        // Logs at level 1 before dispatch, with the method name appended to a decoded prefix.
        KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decodePair("", (char) (StringDecoderFive.key() ^ 0x5d60c6b3), (char) (StringDecoderFour.key() ^ 0x8ddd97bc)), StringDecoder.decodePair("", (char) (StringDecoderFive.key() ^ 0x5d60c6a1), (char) (StringDecoderFour.key() ^ 0x8ddd97ba)) + methodName);
        // Branches are tried in order and only the first identity match runs. The second log line
        // is written only after the factory returns, so a factory that throws LuaError skips it.
        if (methodName == StringDecoder.decodeTriple("", (char) (StringDecoderFour.key() ^ 0x8ddd9776), (char) (StringDecoderFive.key() ^ 0x5d60c6e9), (char) (StringDecoderTwo.key() ^ 0x1311a350))) {
            retObj = createLibObject(args);
            KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decodeTriple("", (char) (StringDecoderFour.key() ^ 0x8ddd9772), (char) (StringDecoderFour.key() ^ 0x8ddd9752), (char) (StringDecoderFour.key() ^ 0x8ddd97ba)), StringDecoder.decodePair("", (char) (StringDecoderThree.key() ^ 0x4ef71dd9), (char) (StringDecoderFive.key() ^ 0x5d60c6e2)) + methodName);
        } else if (methodName == StringDecoder.decodePair("", (char) (StringDecoderFour.key() ^ 0x8ddd97af), (char) (StringDecoderFive.key() ^ 0x5d60c6e4))) {
            retObj = createStringObject(args);
            KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decodeTriple("", (char) (StringDecoderFour.key() ^ 0x8ddd977d), (char) (StringDecoderFive.key() ^ 0x5d60c695), (char) (StringDecoderFour.key() ^ 0x8ddd97bf)), StringDecoder.decodePair("", (char) (StringDecoderThree.key() ^ 0x4ef71dfc), (char) (StringDecoderTwo.key() ^ 0x1311a35e)) + methodName);
        } else if (methodName == StringDecoder.decodePair("", (char) (StringDecoderThree.key() ^ 0x4ef71d8c), (char) (StringDecoderThree.key() ^ 0x4ef71d97))) {
            retObj = createCallbackObject(args);
            KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(1, StringDecoder.decodeTriple("", (char) (StringDecoderFive.key() ^ 0x5d60c6f7), (char) (StringDecoderFive.key() ^ 0x5d60c6a9), (char) (StringDecoderFour.key() ^ 0x8ddd97bf)), StringDecoder.decodePair("", (char) (StringDecoderFour.key() ^ 0x8ddd9732), (char) (StringDecoderFive.key() ^ 0x5d60c6e1)) + methodName);
        }
        // When no branch matched, retObj is still null and the caller gets a one-element array
        // holding null.
        return new Object[]{retObj};
    }

    /**
     * A null or empty args array gives null instead of an error. Otherwise args[0] must be a
     * JsValueType, or a LuaError with code 100 is thrown. The full array, not only args[0], goes
     * to createJSObject, and the result is cast to JsObjectHandle.
     */
    private JsObjectHandle createLibObject(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        if (args[0] != null && (args[0] instanceof JsValueType)) {
            return (JsObjectHandle) KonyJSVM.createJSObject(StringDecoder.decodeTriple("", (char) (StringDecoderFour.key() ^ 0x8ddd97e5), (char) (StringDecoderThree.key() ^ 0x4ef71d77), (char) (StringDecoderFive.key() ^ 0x5d60c6e0)), args);
        }
        throw new LuaError(100, StringDecoder.decodePair("", (char) (StringDecoderTwo.key() ^ 0x1311a3b1), (char) (StringDecoderFour.key() ^ 0x8ddd97be)), StringDecoder.decodePair("", (char) (StringDecoderFour.key() ^ 0x8ddd9788), (char) (StringDecoderThree.key() ^ 0x4ef71d97)));
    }

    /**
     * Follows the same rules as createLibObject, except that args[0] must be a String. For
     * example, {"x"} builds an object, while {5} throws LuaError 100.
     */
    private JsObjectHandle createStringObject(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        if (args[0] != null && (args[0] instanceof String)) {
            return (JsObjectHandle) KonyJSVM.createJSObject(StringDecoder.decodeTriple("", (char) (StringDecoderTwo.key() ^ 0x1311a320), (char) (StringDecoderFive.key() ^ 0x5d60c656), (char) (StringDecoderFour.key() ^ 0x8ddd97bb)), args);
        }
        throw new LuaError(100, StringDecoder.decodeTriple("", (char) (StringDecoderThree.key() ^ 0x4ef71d76), (char) (StringDecoderFive.key() ^ 0x5d60c6d8), (char) (StringDecoderFive.key() ^ 0x5d60c6e7)), StringDecoder.decodeTriple("", (char) (StringDecoderFive.key() ^ 0x5d60c665), (char) (StringDecoderFour.key() ^ 0x8ddd9768), (char) (StringDecoderThree.key() ^ 0x4ef71d95)));
    }

    /**
     * Needs a JsValueType in args[0]. Whether the object is then built depends on an optional
     * callbacks table in args[1].
     */
    private AudioFocusInstance createCallbackObject(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        if (args[0] != null && (args[0] instanceof JsValueType)) {
            // The callback checks run only when args[1] exists and is a LuaTable. A missing or
            // non-table second argument is not rejected, and the object is still built.
            if (args.length > 1 && args[1] != null && (args[1] instanceof LuaTable)) {
                LuaTable callbacks = (LuaTable) args[1];
                // Both entries are read with getTable. The checks below treat a missing entry as
                // LuaNil.nil.
                Object success = callbacks.getTable(StringDecoder.decodePair("", (char) (StringDecoderFour.key() ^ 0x8ddd97cd), (char) (StringDecoderThree.key() ^ 0x4ef71d96)));
                Object error = callbacks.getTable(StringDecoder.decodePair("", (char) (StringDecoderFour.key() ^ 0x8ddd9753), (char) (StringDecoderFive.key() ^ 0x5d60c6e2)));
                // Both callbacks are optional, but when given they must be functions.
                if (success == LuaNil.nil || (success instanceof Function)) {
                    // This runs only after the first entry was found to be nil or a Function. For
                    // example, with the first entry a Function and the second a string, the error
                    // here is thrown; with both nil, nothing is thrown.
                    if (error != LuaNil.nil && !(error instanceof Function)) {
                        throw new LuaError(100, StringDecoder.decodePair("", (char) (StringDecoderFive.key() ^ 0x5d60c6b4), (char) (StringDecoderThree.key() ^ 0x4ef71d95)), StringDecoder.decodePair("", (char) (StringDecoderThree.key() ^ 0x4ef71dd4), (char) (StringDecoderFour.key() ^ 0x8ddd97b7)));
                    }
                } else {
                    // Reached when the first entry is present but is not a Function. The second
                    // entry is then never checked.
                    throw new LuaError(100, StringDecoder.decodePair("", (char) (StringDecoderTwo.key() ^ 0x1311a30e), (char) (StringDecoderThree.key() ^ 0x4ef71d91)), StringDecoder.decodePair("", (char) (StringDecoderThree.key() ^ 0x4ef71d8a), (char) (StringDecoderTwo.key() ^ 0x1311a351)));
                }
            }
            // The args array, including any callbacks table, is passed on unchanged. The result is
            // cast to AudioFocusInstance.
            return (AudioFocusInstance) KonyJSVM.createJSObject(StringDecoder.decodePair("", (char) (StringDecoderFour.key() ^ 0x8ddd979b), (char) (StringDecoderThree.key() ^ 0x4ef71d94)), args);
        }
        // Thrown when args[0] is null or not a JsValueType, before args[1] is ever examined.
        throw new LuaError(100, StringDecoder.decodePair("", (char) (StringDecoderThree.key() ^ 0x4ef71d07), (char) (StringDecoderThree.key() ^ 0x4ef71d92)), StringDecoder.decodeTriple("", (char) (StringDecoderFive.key() ^ 0x5d60c6f4), (char) (StringDecoderTwo.key() ^ 0x1311a3e8), (char) (StringDecoderTwo.key() ^ 0x1311a353)));
    }
}
