/*
 * The body a BindingCommand runs on a click; it takes and returns nothing.
 */
package cn.garnetro.library.mvvmbase.binding.command;

/**
 * A command body without an argument.
 */
public interface BindingAction {
    void call();
}
