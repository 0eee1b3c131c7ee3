/*
 * Static helpers that decode XOR-ed shorts or hex text into strings, plus an int that comes from
 * an external lookup.
 */
package dralalio.launcher.dialog;

import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;

import java.io.ByteArrayOutputStream;

public class DialogDecoderFour {

	/**
	 * XORs each of the len shorts from offset with key and keeps the low 16 bits as chars; for
	 * example, 0x48 ^ 0x20 gives 'h'.
	 */
	public static String fromXoredShorts(short[] s, int offset, int len, int key) {
		char[] cs = new char[len];
		for (int i = 0; i < len; i++) {
			cs[i] = (char) (s[offset + i] ^ key);
		}
		return new String(cs);
	}
	public static int seed = 78;
	public static String decode(String s) {
		String key = "";
		String char_map = "";
		// char_map becomes the hex digits 0 through e. key takes i XOR a random 0 to 9 per step;
		// for example, i=12 and r=3 append "15".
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
	 * The result depends on both the constant and the external method's return value.
	 */
	public static int getCode() {
		return 0xffff23aa ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e1\u06df");
	}
}
