// Stand-in for Android-PickerView 3.x's CustomListener: hands over the inflated custom layout of a
// picker so the caller can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
