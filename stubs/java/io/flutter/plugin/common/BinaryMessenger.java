/*
 * Stand-in for Flutter's BinaryMessenger (the Flutter engine can't be had): the link a
 * MethodChannel talks over. No Dart side runs, so no message ever arrives.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
