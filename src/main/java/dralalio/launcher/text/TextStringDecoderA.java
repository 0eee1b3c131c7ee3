/*
 * Static helpers that rebuild strings from encoded data. decodeChars XORs a slice of shorts with a
 * mask, and computeKey XORs a resolver result with a fixed constant. decodeString turns hex-digit
 * pairs into bytes and XORs those bytes with a digit key built on each call. The methods keep no
 * shared state.
 */
package dralalio.launcher.text;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class TextStringDecoderA {
    /**
     * Inside decodeChars, the parameter named offset shadows this field.
     */
    public static int offset = 10;

    // XORs each char of the given slice with mask.
    public static String decodeChars(final short[] chars, final int offset, final int length, final int mask){
        final char[] result = new char[length];
        for(int i = 0; i < length; i++){
            // The cast keeps the low 16 bits: a short 0 with mask -65 becomes 0xFFBF. offset +
            // length must not pass the array end.
            result[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(result);
    }

    // XORs a constant with the value the resolver returns for the key.
    public static int computeKey(){
        final int x = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e6\u06e8\u06e2");
        // XOR is its own inverse, so XORing the result with the constant again returns the
        // resolver's value.
        return (x ^ 0x1AC26F);
    }

    // Hex-decodes the input and XORs the bytes with a randomly built key.
    public static String decodeString(final String encryptedString) {
        String hexKey = "";
        String byteKey = "";

        for (int i = 0; i < 15; i++) {
            hexKey += Integer.toHexString(i);
            // Each step adds i XOR a random 0 to 9 digit in decimal, so the key holds only ASCII
            // digits and varies between calls.
            byteKey += (i ^ (int) (Math.random() * 10));
        }

        while (hexKey.length() > 0) {}

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        for (int i = 0; i < encryptedString.length(); i += 2) {
            // "4a" gives 4 << 4 | 10 = 0x4A. An odd-length input throws at charAt(i + 1).
            byteArrayOutputStream.write((hexKey.indexOf(encryptedString.charAt(i)) << 4) | hexKey.indexOf(encryptedString.charAt(i + 1)));
        }
        byte[] encryptedBytes = byteArrayOutputStream.toByteArray();
        int encryptedBytesLength = encryptedBytes.length;
        int byteKeyLength = byteKey.length();
        for (int i = 0; i < encryptedBytesLength; i++) {
            // Key chars are digits: 0x41 XOR '3' (0x33) is 0x72. The modulo repeats the key over
            // longer data.
            encryptedBytes[i] = (byte) (encryptedBytes[i] ^ byteKey.charAt((i % byteKeyLength)));
        }
        // Uses the platform default charset.
        return new String(encryptedBytes);
    }
}
