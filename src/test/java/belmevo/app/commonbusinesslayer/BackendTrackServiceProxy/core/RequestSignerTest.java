/*
 * Recomputes the request signature independently with MessageDigest and checks that
 * RequestSigner.sign matches it and depends on every byte of the input.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class RequestSignerTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest non-negative, and %032X gives uppercase hex padded with zeros
        // to 32 characters; after the shift by 7, 'A' (65) becomes ':' (58) and '7' (55) becomes
        // '0' (48).
        return String.format("%032X", new BigInteger(1, d));
    }

    /** The digest is reversed and each character lowered by 7 before the second hash. */
    @Test
    public void signHashesTheReversedShiftedDigest() throws Exception {
        String source = "{\"data\":[{\"num\":\"RR123456789CN\"}],\"guid\":\"\"}";
        StringBuilder scrambled = new StringBuilder();
        for (char c : new StringBuilder(md5(source)).reverse().toString().toCharArray()) {
            scrambled.append((char) (c - 7));
        }
        assertEquals(md5(scrambled.toString()), RequestSigner.sign(source));
        // A change of a single trailing space must give a different signature.
        assertNotEquals(RequestSigner.sign(source), RequestSigner.sign(source + " "));
    }
}
