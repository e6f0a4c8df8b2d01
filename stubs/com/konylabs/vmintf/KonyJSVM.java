// Stand-in for the script runtime's VM: creates script objects through the library registered
// under their class name. The runtime registers the libraries; here the example does.
package com.konylabs.vmintf;

import com.konylabs.libintf.JSLibrary;

import java.util.HashMap;
import java.util.Map;

public class KonyJSVM {
    private static final Map<String, JSLibrary> libraries = new HashMap<>();
    private static long nextInstanceId = 1;

    public static void registerLibrary(String className, JSLibrary library) {
        libraries.put(className, library);
    }

    public static Object createJSObject(String className, Object[] args) {
        return libraries.get(className).createInstance(args, nextInstanceId++);
    }
}
