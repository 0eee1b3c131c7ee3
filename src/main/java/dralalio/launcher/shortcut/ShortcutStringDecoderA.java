/*
 * Static helpers that rebuild strings from encoded data. decodeChars XORs a slice of shorts with a
 * mask, and computeKey XORs a resolver result with a fixed constant. decodeString turns hex-digit
 * pairs into bytes and XORs those bytes with a digit key it builds on each call. The methods keep
 * no shared state and can be called in any order.
 */
package dralalio.launcher.shortcut;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class ShortcutStringDecoderA {
    /**
     * Inside decodeChars, the parameter of the same name shadows this field.
     */
    public static int mask = -65;

    // XORs a constant with the value the resolver returns for the key.
    public static int computeKey(){
        final int x = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06df\u06e8\u06e6");
        // XOR undoes itself, so XORing the result with the same constant again gives back the
        // resolver's value.
        return (x ^ 0xFFE557BC);
    }

    // XORs each char of the given slice with mask.
    public static String decodeChars(final short[] chars, final int offset, final int length, final int mask){
        final char[] result = new char[length];
        for(int i = 0; i < length; i++){
            // The int result is cast to char, which keeps the low 16 bits: a short 0 with mask -65
            // gives 0xFFBF. offset + length must stay within the array.
            result[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(result);
    }

    // Hex-decodes the input and XORs the bytes with a randomly built key.
    public static String decodeString(final String encryptedString) {
        String hexKey = "";
        String byteKey = "";
        for (int i = 0; i < 15; i++){
            // After the loop, hexKey holds the 15 chars 0 through e, so a digit char's index in it
            // is its value.
            hexKey += Integer.toHexString(i);
            // Each step appends i XOR a random digit from 0 to 9 in decimal, e.g. i=14 and digit 1
            // give "15". The key therefore holds only ASCII digits and changes between calls.
            byteKey += (i ^ (int) (Math.random() * 10));
        }
        while (hexKey.length() > 0) {}
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        for (int i = 0; i < encryptedString.length(); i += 2){
            // Each pair becomes one byte, high digit first: "4a" gives 4 << 4 | 10 = 0x4A. An
            // odd-length input throws StringIndexOutOfBoundsException at charAt(i + 1).
            byteArrayOutputStream.write((hexKey.indexOf(encryptedString.charAt(i)) << 4) | hexKey.indexOf(encryptedString.charAt(i + 1)));
        }
        byte[] encryptedBytes = byteArrayOutputStream.toByteArray();
        int encryptedBytesLength = encryptedBytes.length;
        int byteKeyLength = byteKey.length();
        for (int i = 0; i < encryptedBytesLength; i++){
            // The key chars are ASCII digits, so byte 0x41 XOR '3' (0x33) gives 0x72. i %
            // byteKeyLength repeats the key over longer data.
            encryptedBytes[i] = (byte) (encryptedBytes[i] ^ byteKey.charAt((i % byteKeyLength)));
        }
        return new String(encryptedBytes);
    }
}
