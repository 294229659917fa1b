/*
 * Holds one of two bodies depending on the constructor. execute() runs only the BindingAction and
 * execute(value) only the BindingConsumer, so a command made with a consumer ignores clicks and
 * one made with an action ignores values.
 */
package cn.garnetro.library.mvvmbase.binding.command;

/**
 * What a bound view runs: the view adapters call execute() on a click and execute(value) on a
 * change of value.
 */
public class BindingCommand<T> {

    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
