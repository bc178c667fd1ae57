/*
 * Holds a shared UTF-8 Charset constant; the private constructor blocks instantiation.
 */
package garteto.util;

import java.nio.charset.Charset;

public class Encodings {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    private Encodings() {
    }
}
