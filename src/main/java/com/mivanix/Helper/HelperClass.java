package com.mivanix.Helper;

import java.nio.charset.StandardCharsets;

public class HelperClass {

    /**
     * Percent-encodes the UTF-8 bytes of non-ASCII characters and spaces, leaving the rest, so
     * "a b" gives "a%20b".
     */
    public static String Encode_Url(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b < 0 || b == ' ') {
                sb.append(String.format("%%%02X", b & 0xff));
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }
}
