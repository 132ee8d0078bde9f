package com.quarefen.hdaccount.core;

import java.io.Serializable;

/**
 * A transaction input, the counterpart of Out; UTXOData carries a list of them next to its outputs.
 */
public class In implements Serializable {
}
