/*
 * Gives the tests one constant for each hidden method, class and table-key name the bridge
 * libraries take, grouped by the library that reads them.
 */
package app.bridge;

/**
 * The code's hidden names as the stand-in decoders yield them (../shared/hidden-names.md).
 */
final class HiddenNames {
    // NativeBridgeLibrary: its global functions and the class names it hands KonyJSVM
    static final String CREATE_LIB_OBJECT = "\u9776\uc6e9\ua350";
    /**
     * As compile-time constants these literals are interned by Java, so each is the same String
     * object as the equal interned name ConstantStringDecoder returns, and comparing names by
     * reference still matches.
     */
    static final String CREATE_STRING_OBJECT = "\u97af\uc6e4";
    static final String CREATE_CALLBACK_OBJECT = "\u1d8c\u1d97";
    static final String LIB_OBJECT_CLASS = "\u97e5\u1d77\uc6e0";
    static final String STRING_OBJECT_CLASS = "\ua320\uc656\u97bb";
    static final String CALLBACK_OBJECT_CLASS = "\u979b\u1d94";
    static final String CHECKED_SUCCESS = "\u97cd\u1d96";
    static final String CHECKED_ERROR = "\u9753\uc6e2";

    // AudioFocusLibrary
    static final String REQUEST_FOCUS = "\u9754\ua351";
    static final String ABANDON_FOCUS = "\uc6d9\uc6ea";
    static final String RELEASE = "\ua30f\u97fb\ua350";

    // ScriptBridgeLibrary: its methods and the keys of the handlers table
    static final String SET_LIMIT = "\u1dec\u97bc";
    static final String RESET = "\uc695\ua351";
    static final String CLEAR = "\uc682\u97bc";
    static final String SET_VALUE = "\u1df8\u1d93";
    static final String CLOSE = "\ua3fd\u97bc";
    static final String SET_HANDLERS = "\u9723\ua3e2\ua353";
    static final String HAS_NEXT = "\uc663\u97b8";
    static final String NEXT = "\uc6c1\u97c3\ua357";
    static final String CLOSE_HANDLER = "\ua349\ua356";

    private HiddenNames() {
    }
}
