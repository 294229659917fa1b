// Stand-in for LitePal 2.x's LitePalApplication: an Application that initialises LitePal, and the
// holder of the Application context LitePal works with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }

    public static Context getContext() {
        // Returns null before initialisation, unlike LitePal, which throws here.
        return sContext;
    }
}
