/*
 * Holds an immutable set of seven feature flags and renders them as one string. Only four of the
 * five constructor arguments reach fields. customWakeWordEnabled and localListeningUseDrive are
 * fixed to true and passThroughRepoAuth to false, whatever the caller passes. toString joins
 * decoded label text with each flag in field order and closes with a parenthesis.
 */
package app.calendar.permission;

import androidx.core.net.u6e6u6e7u6e7u6e4;
import androidx.room._u6dfu6e3u6e3u6e7u6e7;

import dralalio.launcher.ui.UiStringCodec;

import com.airbnb.lottie._u6e7u6e7u6e5u6e3;
import com.google.android.gms.measurement.internal._u6e8u6e4u6dfu6e0;
import com.google.android.material.datepicker._u6dfu6e2u6e2u6e3u6e2;
import com.google.android.play.core.missingsplits._u6e7u6e3u6e7;

import kotlinx.serialization.json.internal._u6dfu6e0u6e2u6e3u6e1;

import okhttp3.internal.platform._u6e0u6e3u6dfu6e8;

public final class ConfigSnapshot {
    public final boolean aiChatEnabled;
    public final boolean aiStudyToolsUseDrive;
    public final boolean customWakeWordEnabled;
    public final boolean immersiveReaderUseDrive;
    public final boolean landingPageUseDrive;
    public final boolean localListeningUseDrive;
    public final boolean passThroughRepoAuth;

    /**
     * Packed label data read by toString, where every decode call receives this array plus three
     * integers, so the array contents and those integer expressions must change together.
     */
    private static final short[] ENCODED_LABELS = {1433, 1524, 1517, 1505, 437, 441, 427, 420, 980, 984, 971, 965, 653, 641, 661, 668, 3005, 2993, 2980, 2988, 1397, 1401, 1391, 1380, 3170, 3182, 3193, 3187};

    public ConfigSnapshot(boolean customWakeWordEnabled, boolean aiChatEnabled, boolean landingPageUseDrive, boolean aiStudyToolsUseDrive, boolean immersiveReaderUseDrive) {
        // The first argument is ignored; this flag is always on.
        this.customWakeWordEnabled = true;
        this.aiChatEnabled = aiChatEnabled;
        this.landingPageUseDrive = landingPageUseDrive;
        this.aiStudyToolsUseDrive = aiStudyToolsUseDrive;
        this.immersiveReaderUseDrive = immersiveReaderUseDrive;
        // Fixed regardless of arguments, since no constructor parameter exists for this flag or
        // for passThroughRepoAuth below.
        this.localListeningUseDrive = true;
        this.passThroughRepoAuth = false;
        // Runs only when u6e6u6e7u6e7u6e4.ۦۥۤ۠() returns zero or less; the branch prints a Double
        // and leaves every field as already assigned.
        if (u6e6u6e7u6e7u6e4.ۦۥۤ۠() <= 0) {
            Double d = Double.valueOf(_u6e7u6e7u6e5u6e3._۟ۥۥ۟ۡ("ttqpLxm1sSQrak89SPQwvqtM"));
            System.out.println(d);
        }
    }

    @Override
    public String toString() {
        // Each keyN is fetched just before the segment that uses it and XORed into that segment's
        // third integer argument, while the first two arguments are XORed inline from their own
        // lookups.
        int key1 = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e7\u06e8\u06e1");
        // The first decoded segment seeds the builder and is followed by customWakeWordEnabled,
        // which prints true for every instance because the constructor fixes it.
        StringBuilder sb = StringBuilderFactory.create(UiStringCodec.decode(ENCODED_LABELS, 0x1ab67f ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e3\u06e3\u06df"), 0xdc87 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e4\u06e7"), 0x1ac3fc ^ key1)).append(this.customWakeWordEnabled);
        int key2 = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e0\u06e7\u06e3");
        sb.append(_u6dfu6e2u6e2u6e3u6e2._ۣۨۨ(ENCODED_LABELS, 0x1abac0 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e4\u06e7\u06e7"), 0x1ab2c1 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e2\u06e3\u06e6"), 0x1aaa25 ^ key2)).append(this.aiChatEnabled);
        int key3 = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e8\u06e3\u06e5");
        sb.append(_u6dfu6e3u6e3u6e7u6e7._۟ۧ۟ۧۥ(ENCODED_LABELS, 0x1ac9ad ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e8\u06e6\u06e3"), 0xdcda ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e7\u06e5"), 0x1acab2 ^ key3)).append(this.landingPageUseDrive);
        int key4 = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e8\u06e4\u06e3");
        sb.append(_u6e0u6e3u6dfu6e8._ۨۤۦۥ(ENCODED_LABELS, 0x1ab32d ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e2\u06e6\u06e5"), 0x1abe06 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e5\u06e3\u06e0"), 0x1acbc6 ^ key4)).append(this.aiStudyToolsUseDrive);
        int key5 = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e4\u06e2\u06df");
        sb.append(UiStringCodec.decode(ENCODED_LABELS, 0x1ac1d9 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e6\u06e3\u06e6"), 0x1abaa1 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e4\u06e6\u06e7"), 0x1ab1b0 ^ key5)).append(this.immersiveReaderUseDrive);
        int key6 = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e1\u06e7\u06e2");
        // localListeningUseDrive appended here always shows true, and passThroughRepoAuth in the
        // next segment always shows false.
        sb.append(_u6e7u6e3u6e7._ۣ۟۠ۧۡ(ENCODED_LABELS, 0xdcd4 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e6\u06e6"), 0x1aaf85 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e1\u06e7\u06e7"), 0x1aaa25 ^ key6)).append(this.localListeningUseDrive);
        int key7 = _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e0\u06e1\u06e3");
        sb.append(_u6dfu6e0u6e2u6e3u6e1._ۨۢۢۦ(ENCODED_LABELS, 0x1ac174 ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e6\u06e0\u06e6"), 0xdc0c ^ _u6e8u6e4u6dfu6e0._ۤۦۥۡ_3("\u06e0\u06e8"), 0x1aa74c ^ key7)).append(this.passThroughRepoAuth);
        // Only this closing parenthesis is a literal; all other output comes from the seven
        // decoded segments and the flag values.
        sb.append(')');
        return sb.toString();
    }
}
