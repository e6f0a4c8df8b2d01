// Stand-in for the script runtime's base of native libraries that script calls.
package com.konylabs.libintf;

public abstract class JSLibrary {
    public abstract String getNameSpace();

    public abstract Object[] execute(String methodName, Object[] args);

    public String[] getMethods() {
        return new String[0];
    }

    public Object createInstance(Object[] args, long instanceId) {
        return null;
    }
}
