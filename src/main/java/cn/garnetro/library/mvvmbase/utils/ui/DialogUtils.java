/*
 * Each show method inflates a generated binding, wraps its root in a titleless Dialog through
 * dialog, wires the buttons to the caller's listeners and shows the dialog at once. The two text
 * dialogs share textDialog, which fills the title and hint and hides the name field before the
 * dialog is built. Only showLoginDialog returns its dialog, because its listener is the one that
 * closes it.
 */
package cn.garnetro.library.mvvmbase.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.garnetro.library.mvvmbase.databinding.BaseDialogLoginBinding;
import cn.garnetro.library.mvvmbase.databinding.BaseDialogNewFileBinding;

/**
 * The base library's dialogs: the login choice (base_dialog_login) and the text dialogs on
 * base_dialog_new_file with its name field hidden.
 */
public class DialogUtils {

    public interface OnDialogConfirmListener {
        void onConfirm(View view);
    }

    /**
     * Called after the cancel button has already dismissed the dialog.
     */
    public interface OnDialogCancleListener {
        void onCancel(View view);
    }

    public interface OnDialogLoginClickListener {
        /**
         * methodType is "wx" or "phone". The dialog stays open; the listener closes it.
         */
        void onLoginClick(String methodType, Dialog dialog);
    }

    /**
     * requestWindowFeature has to run before setContentView, because a window refuses feature
     * requests once content is set. cancelable decides whether Back closes the dialog.
     */
    private static Dialog dialog(Context context, View content, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Back always closes it; a tap outside closes it only when asked (settings yes, the guide no).
     */
    public static Dialog showLoginDialog(Context context, boolean cancelOnTouchOutside, final OnDialogLoginClickListener listener) {
        BaseDialogLoginBinding binding = BaseDialogLoginBinding.inflate(LayoutInflater.from(context));
        final Dialog dialog = dialog(context, binding.getRoot(), true);
        // This runs after dialog has made the dialog cancelable, so passing false still leaves
        // Back working.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        binding.llWxLogin.setOnClickListener(v -> listener.onLoginClick("wx", dialog));
        binding.llPhoneLogin.setOnClickListener(v -> listener.onLoginClick("phone", dialog));
        dialog.show();
        return dialog;
    }

    /**
     * A title, a message and two buttons; either button closes the dialog, then tells its
     * listener.
     */
    public static void showConfirmCancelDialog(Context context, String title, String message, String confirmText, String cancelText,
                                               final OnDialogConfirmListener confirmListener, final OnDialogCancleListener cancelListener) {
        BaseDialogNewFileBinding binding = textDialog(context, title, message);
        final Dialog dialog = dialog(context, binding.getRoot(), true);
        binding.btnConfirm.setText(confirmText);
        binding.btnCancel.setText(cancelText);
        // Dismissing first means the dialog is already gone when the listener runs, so a listener
        // that opens another dialog does not show it over this one.
        binding.btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            confirmListener.onConfirm(v);
        });
        binding.btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            cancelListener.onCancel(v);
        });
        dialog.show();
    }

    /**
     * The text with one button that closes it.
     */
    public static void showStatisticsDialog(Context context, String text) {
        BaseDialogNewFileBinding binding = textDialog(context, "提示", text);
        final Dialog dialog = dialog(context, binding.getRoot(), true);
        // With the cancel button gone, the confirm button keeps the text the layout gives it and
        // only closes the dialog.
        binding.btnCancel.setVisibility(View.GONE);
        binding.btnConfirm.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private static BaseDialogNewFileBinding textDialog(Context context, String title, String message) {
        BaseDialogNewFileBinding binding = BaseDialogNewFileBinding.inflate(LayoutInflater.from(context));
        binding.tvTitle.setText(title);
        binding.tvHint.setText(message);
        binding.etFileName.setVisibility(View.GONE);
        return binding;
    }
}
