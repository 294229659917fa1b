/*
 * Builder collects the texts, an optional view, the button labels and the listeners. create
 * inflates base_dialog_like_ios into a new LikeIosDialog, fills it from those fields and sizes its
 * window; show is create followed by Dialog.show. Empty texts and unset buttons are hidden, and
 * the line between the buttons appears only when both exist.
 */
package cn.garnetro.library.mvvmbase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.R;

/**
 * iOS-style alert: a title, a message or a custom view, and a negative and a positive button side
 * by side. A button click only calls its listener; the listener dismisses the dialog itself.
 */
public class LikeIosDialog extends Dialog {

    public interface OnClickListener {
        void onClick(LikeIosDialog dialog, View view);
    }

    public LikeIosDialog(@NonNull Context context) {
        super(context);
        // This has to come before create calls setContentView, since a window accepts no feature
        // request once its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View view;
        /**
         * True by default, so Back closes the dialog unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            // The resource is resolved at once with the builder's context.
            this.message = context.getString(message);
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public LikeIosDialog create() {
            LikeIosDialog dialog = new LikeIosDialog(context);
            View root = LayoutInflater.from(context).inflate(R.layout.base_dialog_like_ios, null);
            showText(root.findViewById(R.id.base_tv_ios_title), title);
            showText(root.findViewById(R.id.base_tv_ios_message), message);
            // The set view gets its parent here, and addView refuses a view that already has one.
            // So when a view is set, create or show can run only once per builder.
            if (view != null) {
                ((FrameLayout) root.findViewById(R.id.base_fl_ios_custom)).addView(view);
            }
            boolean hasPositive = showButton(dialog, root.findViewById(R.id.base_btn_ios_positive), positiveText, positiveListener);
            boolean hasNegative = showButton(dialog, root.findViewById(R.id.base_btn_ios_negative), negativeText, negativeListener);
            root.findViewById(R.id.base_v_ios_button_line).setVisibility(hasPositive && hasNegative ? View.VISIBLE : View.GONE);
            // The dialog is fixed at 270dp wide whatever the screen size; the height follows the
            // content.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270,
                    context.getResources().getDisplayMetrics());
            dialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (dialog.getWindow() != null) {
                // A transparent window background leaves only the layout's own background visible,
                // without the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public LikeIosDialog show() {
            LikeIosDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private static void showText(TextView textView, String text) {
            textView.setText(text);
            // Empty text hides the view the same way null does.
            textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }

        private static boolean showButton(LikeIosDialog dialog, TextView button, String text, OnClickListener listener) {
            // Only the text decides whether the button shows: a label with a null listener still
            // appears, and tapping it does nothing, which leaves the dialog open.
            if (text == null) {
                button.setVisibility(View.GONE);
                return false;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, v);
                }
            });
            return true;
        }
    }
}
