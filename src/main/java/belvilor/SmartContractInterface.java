/*
 * Marker interface with no members, implemented by SmartContract.
 */
package belvilor;

public interface SmartContractInterface {
}
