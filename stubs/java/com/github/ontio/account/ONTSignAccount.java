package com.github.ontio.account;

import com.github.ontio.crypto.SignatureScheme;

/**
 * Stands in for the Ontology wallet SDK's ONTSignAccount (the app's fork of ontology-sdk-java, not
 * served): the fork's name for the SDK's signing Account, which does the work.
 */
public class ONTSignAccount extends Account {

    public ONTSignAccount(byte[] privateKey, SignatureScheme scheme) throws Exception {
        super(privateKey, scheme);
    }
}
