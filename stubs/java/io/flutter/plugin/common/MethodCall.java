/*
 * Stand-in for Flutter's MethodCall (the Flutter engine can't be had): a method name and its
 * arguments as the Dart side sent them.
 */
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
