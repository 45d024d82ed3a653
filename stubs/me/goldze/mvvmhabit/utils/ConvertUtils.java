// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit, the app's fork): conversions.
package me.goldze.mvvmhabit.utils;

public class ConvertUtils {

    /** An 8-bit stick axis 0..255 (centre 128) as -1..1 with the centre at 0. */
    public static float intToFloat8(int value) {
        return (value - 128) / 128f;
    }
}
