/*
 * Stand-in for Flutter's BinaryMessenger (the Flutter engine can't be had): the link a
 * MethodChannel talks over. It keeps each channel's handler, and a call the Dart side makes on a
 * channel (DartExecutor.invokeMethod, played by the start command's dex: step) reaches that handler.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
