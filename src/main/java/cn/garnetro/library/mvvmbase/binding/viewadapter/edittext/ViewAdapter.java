/*
 * Data binding calls addTextChangedListener for an EditText whose layout sets textChanged. It adds
 * a TextWatcher that passes the text to BindingCommand.execute(String) after every change, leaving
 * the other two watcher callbacks empty.
 */
package cn.garnetro.library.mvvmbase.binding.viewadapter.edittext;

import android.databinding.BindingAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

public class ViewAdapter {

    /**
     * Each change of the text runs the command with the new text.
     */
    @BindingAdapter(value = {"textChanged"}, requireAll = false)
    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChanged != null) {
                    // Runs on every edit, setText from code included, with the whole text after
                    // the change: typing "ab" runs the command with "a", then "ab".
                    textChanged.execute(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
