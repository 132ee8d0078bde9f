package belvilor;

/**
 * Empty marker. Belvilor keeps a private proxy implementing it for values that come from Go.
 */
public interface NativeAssetInterface {
}
