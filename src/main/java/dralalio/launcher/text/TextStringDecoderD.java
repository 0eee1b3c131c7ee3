/*
 * Static helpers that rebuild strings from encoded data. decodeChars XORs a slice of shorts with a
 * mask, and computeKey XORs a resolver result with a fixed constant. decodeString turns hex-digit
 * pairs into bytes and XORs them with a digit key made on each call. No state is shared between
 * the methods.
 */
package dralalio.launcher.text;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class TextStringDecoderD {
    public static int salt = 67;

    // XORs each char of the given slice with mask.
    public static String decodeChars(final short[] chars, final int offset, final int length, final int mask){
        final char[] result = new char[length];
        for(int i = 0; i < length; i++){
            // The cast to char keeps 16 bits: 0x41 with mask 0x20 gives 'a'. offset + length must
            // fit within chars.
            result[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(result);
    }

    // XORs a constant with the value the resolver returns for the key.
    public static int computeKey(){
        final int x = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e3\u06e0\u06df");
        // The leading zeros do not change the literal. XORing the result with it again recovers
        // the resolver's value.
        return (x ^ 0x00001AB62E);
    }

    // Hex-decodes the input and XORs the bytes with a randomly built key.
    public static String decodeString(final String encryptedString) {
        String hexKey = "";
        String byteKey = "";
        for (int i = 0; i < 15; i++){
            hexKey += Integer.toHexString(i);
            // Appends i XOR a random 0 to 9 digit in decimal, so the key holds 15 to 30 ASCII
            // digits and changes per call.
            byteKey += (i ^ (int) (Math.random() * 10));
        }
        while(hexKey.length() > 0){}
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        for (int i = 0; i < encryptedString.length(); i += 2){

            // hexKey holds 0 through e, so "4a" gives 4 << 4 | 10 = 0x4A. An odd-length input
            // throws at charAt(i + 1).
            byteArrayOutputStream.write((hexKey.indexOf(encryptedString.charAt(i)) << 4) | hexKey.indexOf(encryptedString.charAt(i + 1)));
        }
        byte[] encryptedBytes = byteArrayOutputStream.toByteArray();
        int encryptedBytesLength = encryptedBytes.length;
        int byteKeyLength = byteKey.length();
        for (int i = 0; i < encryptedBytesLength; i++){
            // Key chars are ASCII digits: 0x41 XOR '3' (0x33) gives 0x72. The modulo wraps the key
            // over longer data.
            encryptedBytes[i] = (byte) (encryptedBytes[i] ^ byteKey.charAt((i % byteKeyLength)));
        }
        // Decodes with the platform default charset.
        return new String(encryptedBytes);
    }
}
