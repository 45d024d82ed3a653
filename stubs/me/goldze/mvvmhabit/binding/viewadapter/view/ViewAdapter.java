// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit): binding adapters that run a
// BindingCommand on click or long click.
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    /** Clicks within this time after a handled click are ignored when isThrottleFirst is set. */
    public static final long CLICK_INTERVAL = 1000;

    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        long[] last = {-CLICK_INTERVAL};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (isThrottleFirst && now - last[0] < CLICK_INTERVAL) return;
            last[0] = now;
            if (clickCommand != null) clickCommand.execute();
        });
    }

    @BindingAdapter("onLongClickCommand")
    public static void onLongClickCommand(View view, BindingCommand clickCommand) {
        view.setOnLongClickListener(v -> {
            if (clickCommand != null) clickCommand.execute();
            // Returning false leaves the long press unhandled, so a click still follows on
            // release; RxBinding's long-click stream used by the library consumes it.
            return false;
        });
    }
}
