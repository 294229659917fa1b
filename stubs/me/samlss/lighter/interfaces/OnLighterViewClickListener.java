// Stand-in for Lighter's OnLighterViewClickListener: told of each tap on the guide overlay.
package me.samlss.lighter.interfaces;

import android.view.View;

public interface OnLighterViewClickListener {
    void onClick(View view);
}
