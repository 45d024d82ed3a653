// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit, the app's fork): a fragment with a data
// binding layout and its own ViewModel. initParam runs in onCreate; onCreateView inflates
// initContentView; onViewCreated creates the ViewModel named by the second type argument, binds it
// to initVariableId, then runs initData and initViewObservable.
package me.goldze.mvvmhabit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.widget.UtilsLoading;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(BaseViewModel.<VM>viewModelClass(getClass(), BaseFragment.class));
            getLifecycle().addObserver(viewModel);
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initData();
        // As in BaseActivity, this stub registers no UI-change observers and never unbinds;
        // MVVMHabit's BaseFragment does both.
        initViewObservable();
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** The binding variable id (BR) that receives the ViewModel. */
    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** Hides the loading popup of UtilsLoading. */
    public void dismissDialog() {
        UtilsLoading.getInstance().hideLoadingDialog();
    }
}
