/*
 * Declares the one method every binding offers: the root view of its inflated layout.
 */
package android.viewbinding;

import android.view.View;

/**
 * com.android.databinding:library 9.x implements this interface, but its own artifact
 * (com.android.databinding:viewbinding) is not served by Maven Central, so it is written here.
 */
public interface ViewBinding {
    View getRoot();
}
