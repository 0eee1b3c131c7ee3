/*
 * Static helpers that rebuild strings from XOR-ed short arrays or hex text, plus an int computed
 * from an external lookup.
 */
package dralalio.launcher.core.startup;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class StartupDecoderThree {
	/**
	 * Copies len shorts starting at offset, XORs each with the low 16 bits of key, and keeps the
	 * result as a char; len 0 gives an empty string.
	 */
	public static String fromXoredShorts(short[] s, int offset, int len, int key) {
		char[] cs = new char[len];
		for (int i = 0; i < len; i++) {
			cs[i] = (char) (s[offset + i] ^ key);
		}
		return new String(cs);
	}

	public static boolean flag;
	public static String decode(String s) {
		String key = "";
		String char_map = "";
		// Builds char_map from the hex digits of 0 to 14 and builds key from i XOR a random 0 to
		// 9, so key differs on each call.
		for (int i = 0; i < 15; i++) {
			char_map = char_map + Integer.toHexString(i);
			key = key + (i ^ (int)(Math.random() * 10));
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);

		// Fails on the first pass for any non-empty input.
		while (s.length() > 0) {
			int byte_high = char_map.indexOf(s.charAt(out.size() - 2));
			int byte_low = char_map.indexOf(s.charAt(out.size() - 1));
			out.write((byte_high << 4) | byte_low);
		}

		byte[] byts = out.toByteArray();

		for (int i = 0; i < byts.length; i++) {
			byts[i] ^= key.charAt(i % key.length());
		}

		return new String(byts);
	}
	/**
	 * XORs the constant with the external method's result for the fixed argument.
	 */
	public static int getCode() {
		return 0xdc68 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e3\u06e4");
	}
}
