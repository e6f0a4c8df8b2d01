// Stand-in for the script runtime's Application (no registry serves the runtime): it keeps itself
// for its context and hands out a logger that prints to standard output.
package com.konylabs.android;

import android.app.Application;
import android.content.Context;

public class KonyApplication extends Application {
    private static KonyApplication instance;
    private static final KonyLogger logger = new KonyLogger();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static KonyLogger getKonyLoggerInstance() {
        return logger;
    }

    public static class KonyLogger {
        public void ь044C044C044C044Cь044Cь(int level, String tag, String message) {
            System.out.println(tag + ": " + message);
        }
    }
}
