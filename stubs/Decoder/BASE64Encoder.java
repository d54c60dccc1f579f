// Stand-in for BASE64Encoder of the loose "Decoder" jar (a copy of the old sun.misc encoder), which no registry serves.
package Decoder;

import java.util.Base64;

/** Base64 in the MIME layout: lines of 76 characters, separated by a line feed, none after the last. */
public class BASE64Encoder {

    private static final Base64.Encoder ENCODER = Base64.getMimeEncoder(76, new byte[]{'\n'});

    public String encode(byte[] bytes) {
        return ENCODER.encodeToString(bytes);
    }
}
