/*
 * Holds a packed character table and decodes fixed slices of it into strings. The static
 * initializer fills charTable with 682 chars, reading each one from two bytes in big-endian order,
 * and sets tableKey. Each new instance then decodes fourteen slices into its entry fields. The
 * slices are contiguous and cover the table exactly: 0+33=33, 33+43=76, and so on through
 * 506+172=678 and 678+4=682.
 */
package garteto.payment;

import java.nio.ByteBuffer;

public final class StringConstants {
    private static int cursor;
    private static int cursorNext = 1;
    /**
     * Shared by every decodeChars call, and filled once when the class loads.
     */
    private static char[] charTable;
    /**
     * Multiplied by the character index when each character is decoded.
     */
    private static long tableKey;
    private String entryAt0 = StringConstants.decodeChars('\0', 33, 0).intern();
    private String entryAt33 = StringConstants.decodeChars('\uc0b8', 43, 33).intern();
    private String entryAt76 = StringConstants.decodeChars('\0', 45, 76).intern();
    private String entryAt121 = StringConstants.decodeChars('\u330d', 39, 121).intern();
    private String entryAt160 = StringConstants.decodeChars('\0', 41, 160).intern();
    private String entryAt201 = StringConstants.decodeChars('\u4f1a', 48, 201).intern();
    private String entryAt249 = StringConstants.decodeChars('\u1042', 39, 249).intern();
    private String entryAt288 = StringConstants.decodeChars('\0', 38, 288).intern();
    private String entryAt326 = StringConstants.decodeChars('\udc63', 41, 326).intern();
    private String entryAt367 = StringConstants.decodeChars('\u6a5c', 34, 367).intern();
    private String entryAt401 = StringConstants.decodeChars('\u298b', 50, 401).intern();
    private String entryAt451 = StringConstants.decodeChars('\ud657', 55, 451).intern();
    private String entryAt506 = StringConstants.decodeChars('\0', 172, 506).intern();
    private String entryAt678 = StringConstants.decodeChars('\udfba', 4, 678).intern();

    static {
        try {
            char[] arrc = new char[682];
            // The source must provide at least 1364 bytes, two for each char. With fewer, get
            // throws BufferUnderflowException.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(arrc, 0, 682);
            charTable = arrc;
            tableKey = 2200897830197316925L;
        }
        catch (Throwable throwable) {
            // An exception escaping a static initializer surfaces as ExceptionInInitializerError.
            // After that, the class cannot be used.
            throw StringConstants.rethrow(throwable);
        }
    }

    // Decodes a string of the given length starting at the given offset of the char table.
    private static String decodeChars(char c, int n, int n2) {
        int n4 = cursorNext + 19;
        cursor = n4 % 128;
        boolean bl = n4 % 2 != 0;
        char[] arrc = new char[n];
        n4 = 0;
        while ((n4 < n ? 0 : 1) != 1) {
            int n3 = cursor + 77;
            cursorNext = n3 % 128;
            if (n3 % 2 == 0) {
                arrc[n4] = (char)((charTable[n2 + n4] & (n4 | tableKey)) % c);
                n4 += 90;
                continue;
            }
            // Character i becomes table[n2+i] XOR i*tableKey XOR c, truncated to 16 bits. At i=0
            // the tableKey term is zero, so with c equal to zero the first character is copied
            // unchanged.
            arrc[n4] = (char)(charTable[n2 + n4] ^ (long)n4 * tableKey ^ (long)c);
            ++n4;
        }
        String string = new String(arrc);
        int n3 = cursor + 77;
        cursorNext = n3 % 128;
        if (n3 % 2 != 0) {
            return string;
        }
        try {
            int n5 = ((Object[])null).length;
            return string;
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * The unchecked cast lets a checked exception be thrown without being declared. The declared
     * RuntimeException return type lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
