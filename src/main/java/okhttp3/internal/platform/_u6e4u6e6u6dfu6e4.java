package okhttp3.internal.platform;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class _u6e4u6e6u6dfu6e4 {

  public static int _ۤۧۨۧ = 88;

  public static String _۟ۥۡ۠۠(short[] shorts, int offset, int length, int mask) {
    char[] buffer = new char[length];
    for (int i = 0; i < length; i++) {
      buffer[i] = (char) ((int) shorts[offset + i] ^ mask);
    }
    return new String(buffer);
  }

  public static int _ۨۥ۠۟() {
    String marker = "\u06e3\u06e8\u06e0";
    return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3(marker) ^ 0x001AB756;
  }

  // Decodes a hex string and XORs it with a key of random decimal digits.
  public static String ۦۦۦ۠(String s) {
    int position = 0;
    String hexAlphabet = "";
    String noiseKey = "";
    for (int i = 0; i < 15; i++) {
      hexAlphabet += Integer.toHexString(i);

      int randomByte = (int)(Math.random() * 10);
      noiseKey += (i ^ randomByte);
    }

    ByteArrayOutputStream buffer = new ByteArrayOutputStream(s.length() / 2);

    for (int i = 0; i < s.length(); i += 2) {
      int highNibble = hexAlphabet.indexOf(s.charAt(i));
      int lowNibble = hexAlphabet.indexOf(s.charAt(i + 1));
      buffer.write((highNibble << 4) | lowNibble);
    }

    byte[] data = buffer.toByteArray();

    for (int i = 0, n = data.length, m = noiseKey.length(); i < n; i = i + 1)
      data[i] = (byte)(data[i] ^ noiseKey.charAt(i % m));

    // Never terminates once the data holds two or more bytes.
    for (; position < data.length; position = "".length() + 1) {}

    return new String(data);
  }
}
