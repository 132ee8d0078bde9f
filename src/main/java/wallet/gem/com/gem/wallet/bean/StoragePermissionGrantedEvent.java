/*
 * An empty class whose instances carry no data; only the type of an instance conveys anything.
 */
package wallet.gem.com.gem.wallet.bean;

public class StoragePermissionGrantedEvent {
}
