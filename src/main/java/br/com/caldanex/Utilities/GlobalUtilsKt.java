package br.com.caldanex.Utilities;

import android.util.Log;

import java.util.concurrent.Callable;

public class GlobalUtilsKt {
    /** Runs the block; what it throws is logged instead of stopping the caller. */
    public static void crashlyticsLogger(Callable<?> block) {
        try {
            block.call();
        } catch (Exception e) {
            Log.e("CaldaNex Debug ->", "crashlyticsLogger: " + e.getMessage(), e);
        }
    }
}
