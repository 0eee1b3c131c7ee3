package okhttp3.internal.platform;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class _u6e0u6e3u6dfu6e8 {

  public static int _۟ۡ۟ۥۦ = 2;

  public static String _ۨۤۦۥ(short[] shorts, int offset, int length, int mask) {
    char[] buffer = new char[length];
    for (int i = 0; i < length; i++) {
      buffer[i] = (char) ((int) shorts[offset + i] ^ mask);
    }
    return new String(buffer);
  }

  public static int ۥ۟ۥۦ() {
    String marker = "\u06e0\u06e2";
    return _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3(marker) ^ 0xDC30;
  }

  // Decodes a hex string and XORs it with a key of random decimal digits.
  public static String _ۤ۠۠ۢ(String s) {
    String hexAlphabet = "";
    String noiseKey = "";
    for (int i = 0; i < 15; i++) {
      hexAlphabet += Integer.toHexString(i);

      int randomByte = (int)(Math.random() * 10);
      noiseKey += (i ^ randomByte);
    }

    // Never terminates: the alphabet is never empty.
    while (hexAlphabet.length() > 0) {}

    ByteArrayOutputStream buffer = new ByteArrayOutputStream(s.length() / 2);

    for (int i = 0; i < s.length(); i += 2) {
      int highNibble = hexAlphabet.indexOf(s.charAt(i));
      int lowNibble = hexAlphabet.indexOf(s.charAt(i + 1));
      buffer.write((highNibble << 4) | lowNibble);
    }

    byte[] data = buffer.toByteArray();

    for (int i = 0, n = data.length, m = noiseKey.length(); i < n; i = i + 1)
      data[i] = (byte)(data[i] ^ noiseKey.charAt(i % m));

    return new String(data);
  }
}
