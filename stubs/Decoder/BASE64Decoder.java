// Stand-in for BASE64Decoder of the loose "Decoder" jar (a copy of the old sun.misc decoder), which no registry serves.
package Decoder;

import java.io.IOException;
import java.util.Base64;

/** Decodes Base64; line breaks and other characters outside the Base64 alphabet are skipped. */
public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
