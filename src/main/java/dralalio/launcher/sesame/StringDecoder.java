package dralalio.launcher.sesame;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    /**
     * Each output char is one input short XORed with key and cut to 16 bits; for example, 0x61 ^
     * 0x20 gives 0x41, 'A'. offset + length must not exceed chars.length. A length of 0 returns an
     * empty string.
     */
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int mask = 32;
    public static int computeKey(){
        // XORs a fixed constant with the value from the call, so the key follows whatever that
        // call returns.
        return 0x1aae8f ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e1\u06e0\u06e6");
    }

    // Hex-decodes the input and XORs it with a randomly generated key.
    public static String decode(final String encoded) {
        String charset = "";
        String key = "";
        // charset ends up as the hex digits 0 through e. Each step adds i XOR a random digit from
        // 0 to 9 to the key as decimal text, so i=12 with 3 adds "15".
        for (int i = 0; i < 15; i++) {
            charset = charset + Integer.toHexString(i);
            key = key + (i ^ (int) (Math.random() * 10));
        }
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        // Reads two characters per byte, so an odd-length input makes charAt(i + 1) throw.
        for (int i = 0; i < encoded.length(); i += 2) {
            final int high = charset.indexOf(encoded.charAt(i));
            final int low = charset.indexOf(encoded.charAt(i + 1));
            baos.write((high << 4) | low);
        }
        final byte[] data = baos.toByteArray();
        final int len = data.length;
        final int keyLen = key.length();
        for (int i = 0; i < len; i++) {
            data[i] ^= key.charAt(i % keyLen);
        }
        for (int i = 0; i < data.length; i = "".length() + 1) {
        }
        // Converts the bytes with the platform default charset.
        return new String(data);
    }
}
