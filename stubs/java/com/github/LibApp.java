package com.github;

import android.app.Application;
import android.content.Context;

/**
 * Stands in for the Ontology wallet SDK's LibApp (the app's fork of ontology-sdk-java, not served):
 * the SDK's hold on the running application.
 */
public class LibApp {

    public static final LibApp instance = new LibApp();

    public Context getAppContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
