// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit, the app's fork): the ViewModel base. It
// follows the lifecycle of the screen that owns it (onCreate/onResume/onDestroy) and acts on the
// activity on top of AppManager's stack.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.goldze.mvvmhabit.widget.UtilsLoading;

public class BaseViewModel extends AndroidViewModel implements DefaultLifecycleObserver {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only create, resume and destroy reach the ViewModel here; MVVMHabit's BaseViewModel also has
     * start, stop, pause and any-event hooks.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        onCreate();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public Activity getActivity() {
        return AppManager.getAppManager().currentActivity();
    }

    public String getString(int resId) {
        return getApplication().getString(resId);
    }

    /**
     * This stub starts the screen directly, from the top activity or in a new task; MVVMHabit
     * posts the request through its UI-change LiveData instead.
     */
    public void startActivity(Class<?> clz) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, clz));
        } else {
            getApplication().startActivity(new Intent(getApplication(), clz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Hides the loading popup of UtilsLoading. */
    public void dismissDialog() {
        UtilsLoading.getInstance().hideLoadingDialog();
    }

    /** The ViewModel class that a BaseActivity/BaseFragment subclass names as its second type argument. */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> Class<VM> viewModelClass(Class<?> screen, Class<?> base) {
        // The screen may sit below an app base class (CommonActivity<B, VM>): the type argument
        // nearest to the screen that is a ViewModel class names it.
        for (Class<?> c = screen; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (argument instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) argument)) {
                    return (Class<VM>) argument;
                }
            }
        }
        return (Class<VM>) BaseViewModel.class;
    }
}
