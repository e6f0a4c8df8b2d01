// Stand-in for the script runtime's error, raised to script.
package com.konylabs.vm;

public class LuaError extends RuntimeException {
    public LuaError(int code, String name, String message) {
        super(code + " " + name + ": " + message);
    }
}
