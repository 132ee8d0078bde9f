/*
 * Stand-in for Flutter's NavigationChannel (the Flutter engine can't be had): keeps the route the
 * Dart side would start on.
 */
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private String initialRoute;

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }
}
