/*
 * Creates the settings object when the process starts, and exposes it and the application context
 * statically.
 */
package com.example.bestcorrectspelling;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    private static Context context;
    private static DB db;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // This must follow the context assignment, because DB.load reads App.getContext().
        db = new DB();
        db.load();
    }

    public static Context getContext() {
        return context;
    }

    public static DB getDB() {
        return db;
    }
}
