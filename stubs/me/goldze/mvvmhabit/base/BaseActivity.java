// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit, the app's fork): an activity with a data
// binding layout and a ViewModel. onCreate runs initParam, inflates initContentView, creates the
// ViewModel named by the second type argument, binds it to initVariableId, then runs initData and
// initViewObservable.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.widget.UtilsLoading;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public V binding;
    public VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = new ViewModelProvider(this).get(BaseViewModel.<VM>viewModelClass(getClass(), BaseActivity.class));
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        initData();
        // This stub wires no UI-change observers from the ViewModel and has no onDestroy, so the
        // binding is never unbound; MVVMHabit's BaseActivity does both.
        initViewObservable();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    /** The binding variable id (BR) that receives the ViewModel. */
    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /** Hides the loading popup of UtilsLoading. */
    public void dismissDialog() {
        UtilsLoading.getInstance().hideLoadingDialog();
    }
}
