// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit): a command that layouts bind to views
// (see ViewAdapter); execute runs its action.
package me.goldze.mvvmhabit.binding.command;

public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        // No canExecute check here, unlike the library.
        if (execute != null) execute.call();
    }
}
