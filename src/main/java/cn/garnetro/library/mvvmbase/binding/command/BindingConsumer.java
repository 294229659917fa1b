/*
 * The body a BindingCommand runs with the view's value through execute(value).
 */
package cn.garnetro.library.mvvmbase.binding.command;

/**
 * A command body that takes the value of the view, such as the text of an EditText.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
