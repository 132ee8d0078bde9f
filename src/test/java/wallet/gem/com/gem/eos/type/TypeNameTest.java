/*
 * Serializes two account names into one stream and compares the bytes, in write order, with a
 * fixed hex string of eight bytes per name. It then checks that getStrName gives back the name
 * text.
 */
package wallet.gem.com.gem.eos.type;

import static org.junit.Assert.assertEquals;

import com.quarefen.hdaccount.utils.HexUtils;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class TypeNameTest {

    @Test
    public void encodesNamesAsTheChainsUint64LittleEndian() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new TypeName("eosio").serialize(out);
        new TypeName("eosio.token").serialize(out);
        // The expected string is the two eight-byte encodings joined in the order they were
        // written.
        assertEquals("0000000000ea3055" + "00a6823403ea3055", HexUtils.toHex(out.toByteArray()));
        assertEquals("eosio.token", new TypeName("eosio.token").getStrName());
    }
}
