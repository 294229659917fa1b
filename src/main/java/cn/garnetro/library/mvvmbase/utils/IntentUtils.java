/*
 * Builder collects an action, data, flags and String extras on one Intent, and build ties that
 * Intent to the context. start launches it, and setResultAndFinish hands it back to the activity's
 * caller. build passes the builder's own Intent without copying, so builder calls made after build
 * still change the IntentUtils already built.
 */
package cn.garnetro.library.mvvmbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * An intent built step by step, then started or handed back as an activity result.
 */
public class IntentUtils {

    private final Context context;
    private final Intent intent;

    private IntentUtils(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /**
     * Starts the intent; finishCurrent then closes the activity that built it. Throws
     * ActivityNotFoundException when nothing handles the intent.
     */
    public void start(boolean finishCurrent) {
        if (!(context instanceof Activity)) {
            // Starting from a context that is not an activity, such as the application, needs
            // NEW_TASK, otherwise startActivity refuses to start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The activity is finished only after startActivity returns; with a context that is not an
        // activity, finishCurrent has no effect.
        if (finishCurrent && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Sets the intent as RESULT_OK on the activity that built it and closes that activity.
     */
    public void setResultAndFinish() {
        // The cast throws ClassCastException if the builder was given a context that is not an
        // activity.
        Activity activity = (Activity) context;
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static class Builder {
        private final Context context;
        private final Intent intent = new Intent();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder putExtra(String key, String value) {
            // Only String extras; a repeated key keeps the last value.
            intent.putExtra(key, value);
            return this;
        }

        public Builder setAction(String action) {
            intent.setAction(action);
            return this;
        }

        public Builder setData(Uri data) {
            intent.setData(data);
            return this;
        }

        public Builder setFlags(int flags) {
            // setFlags replaces every flag set before it; start may still add NEW_TASK afterwards.
            intent.setFlags(flags);
            return this;
        }

        public IntentUtils build() {
            return new IntentUtils(context, intent);
        }
    }
}
