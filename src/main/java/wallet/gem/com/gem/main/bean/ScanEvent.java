package wallet.gem.com.gem.main.bean;

/**
 * Posted on the event bus once the camera permission is granted, so the screen that asked can
 * open the scanner.
 */
public class ScanEvent {
}
