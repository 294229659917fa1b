// Stand-in for Matisse 0.5's Filter: a rule that refuses some picked files.
package com.zhihu.matisse.filter;

import android.content.Context;

public abstract class Filter {
    /** Returns why the file at path can't be picked, or null when it can. */
    public abstract String filter(Context context, String path);
}
