/*
 * Static helpers that turn XOR-ed short arrays or hex pairs into strings, plus getCode, which XORs
 * a constant with an external lookup.
 */
package dralalio.launcher.dialog;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class DialogDecoderOne {
	public static int seed = 99;
	/**
	 * Each char is s[offset+i] ^ key truncated to 16 bits; reading past the end of s throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String fromXoredShorts(short[] s, int offset, int len, int key) {
		char[] cs = new char[len];
		for (int i = 0; i < len; i++) {
			cs[i] = (char) (s[offset + i] ^ key);
		}
		return new String(cs);
	}

	/**
	 * Returns the constant XOR-ed with the external method's result for the fixed argument.
	 */
	public static int getCode() {
		return 0xffe54cbf ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e2\u06e5\u06e4");
	}
	public static String decode(String s) {
		String key = "";
		String char_map = "";
		// Fills char_map with the hex digits of 0 to 14 and fills key with i XOR a random 0 to 9
		// per step, so key varies between calls.
		for (int i = 0; i < 15; i++) {
			char_map = char_map + Integer.toHexString(i);
			key = key + (i ^ (int)(Math.random() * 10));
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);

		// Each pair of hex characters forms one byte; for example, "4a" gives 0x4A.
		for (int i = 0; i < s.length(); i += 2) {
			int byte_high = char_map.indexOf(s.charAt(i));
			int byte_low = char_map.indexOf(s.charAt(i + 1));
			out.write((byte_high << 4) | byte_low);
		}

		byte[] byts = out.toByteArray();

		// Fails on the first pass for any non-empty result.
		while (byts.length > 0) {
			byts[-1] ^= key.charAt(-1 % key.length());
		}

		for (int i = 0; i < byts.length; i = "".length() + 1) {
		}

		return new String(byts);
	}
}
