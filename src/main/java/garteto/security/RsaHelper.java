package garteto.security;

import android.util.Base64;

import java.io.StringReader;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * RSA Helper class for encryption and XML parsing operations.
 */
public final class RsaHelper {

    /**
     * Encrypts plain text using RSA public key.
     * 
     * @param plainText The text to encrypt
     * @param modulus The RSA modulus (Base64 encoded)
     * @param exponent The RSA exponent (Base64 encoded)
     * @return Base64 encoded encrypted string, or an empty string on failure
     */
    public static String encrypt(String plainText, String modulus, String exponent) {
        // Any failure, such as bad Base64, an invalid key or input too long for the key, is
        // printed and becomes an empty string, so callers must check for that empty result.
        try {
            byte[] exponentBytes = Base64.decode(exponent, Base64.DEFAULT);
            byte[] modulusBytes = Base64.decode(modulus, Base64.DEFAULT);
            
            // Signum 1 reads the bytes as an unsigned magnitude: a single byte 0x80 gives 128, not
            // -128.
            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(
                    new BigInteger(1, modulusBytes),
                    new BigInteger(1, exponentBytes));
            
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);
            
            // PKCS#1 v1.5 padding limits input to the key size in bytes minus 11, e.g. 245 bytes
            // for a 2048-bit key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            
            // getBytes uses the default charset, which is UTF-8 on Android. NO_WRAP keeps the
            // Base64 result on one line.
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes()), Base64.NO_WRAP);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Parses RSA key XML string to extract Modulus and Exponent.
     * 
     * @param input XML string containing RSA key information
     * @return HashMap containing Modulus and Exponent values
     */
    public static HashMap<String, String> parseRsaKeyXml(String input) {
        // Tag names match case-sensitively, and a repeated tag overwrites the earlier value. A
        // missing tag leaves its key absent. A parse error returns whatever was read before it.
        HashMap<String, String> data = new HashMap<String, String>();
        
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(input));

            // Current event type
            int eventType = parser.getEventType();

            // Iterate through the XML elements until the end of the document
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name;
                    
                    // Get the current tag name
                    name = parser.getName();

                    // If the tag is "Modulus"
                    if (name.equals("Modulus")) {
                        // Get the value of the "Modulus" tag
                        String modulusValue = parser.nextText();

                        data.put("Modulus", modulusValue);
                    }

                    // If the tag is "Exponent"
                    if (name.equals("Exponent")) {
                        // Get the value of the "Exponent" tag
                        String exponentValue = parser.nextText();

                        data.put("Exponent", exponentValue);
                    }
                }

                // Move to the next event
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return data;
    }
}
