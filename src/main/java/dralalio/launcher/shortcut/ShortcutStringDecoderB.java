/*
 * Static helpers that rebuild strings from encoded data. decodeChars XORs a slice of shorts with a
 * caller-given mask, and computeKey XORs a resolver result with a fixed constant. decodeString
 * builds a hex-digit table and a random digit key on each call, packs the input's chars two at a
 * time into bytes, and XORs those bytes with the key. No method reads another's state.
 */
package dralalio.launcher.shortcut;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class ShortcutStringDecoderB {
    public static boolean enabled = true;

    // XORs a constant with the value the resolver returns for the key.
    public static int computeKey(){
        final int x = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e6\u06e8\u06e6");
        // XOR undoes itself, so the result XORed with the same constant gives back the resolver's
        // value.
        return (x ^ 0x1AC22C);
    }

    // XORs each char of the given slice with mask.
    public static String decodeChars(final short[] chars, final int offset, final int length, final int mask){
        final char[] result = new char[length];
        for(int i = 0; i < length; i++){
            // The cast to char keeps the low 16 bits of the XOR. offset + length must not pass the
            // array's end, or ArrayIndexOutOfBoundsException is thrown.
            result[i] = (char) (chars[offset + i] ^ mask);
        }
        return new String(result);
    }

    // Hex-decodes the input and XORs the bytes with a randomly built key.
    public static String decodeString(final String encryptedString) {
        String hexKey = "";
        String byteKey = "";
        for (int i = 0; i < 15; i++){
            hexKey += Integer.toHexString(i);
            // The appended value is i XOR a digit from 0 to 9 in decimal, so the key is 15 to 30
            // ASCII digits long and differs per call.
            byteKey += (i ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encryptedString.length() / 2);
        for (int i = 0; i < encryptedString.length(); i += 2){
            byteArrayOutputStream.write((hexKey.indexOf(encryptedString.charAt(i - 2)) << 4) | hexKey.indexOf(encryptedString.charAt(i - 1)));
        }
        byte[] encryptedBytes = byteArrayOutputStream.toByteArray();
        int encryptedBytesLength = encryptedBytes.length;
        int byteKeyLength = byteKey.length();
        for (int i = 0; i < encryptedBytesLength; i++){
            // The modulo wraps the key: with a 17-char key, byte 17 uses key char 0.
            encryptedBytes[i] = (byte) (encryptedBytes[i] ^ byteKey.charAt((i % byteKeyLength)));
        }
        // The bytes are decoded with the platform default charset.
        return new String(encryptedBytes);
    }
}
