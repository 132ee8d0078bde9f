/*
 * Marker type for the app's ONT account store; it declares no methods.
 */
package com.quarefen.hdaccount.dao;

public interface OntDao {
}
