// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit): the action a BindingCommand runs.
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
