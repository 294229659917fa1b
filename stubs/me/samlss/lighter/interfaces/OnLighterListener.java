// Stand-in for Lighter's OnLighterListener: told when a guide step shows and when the guide closes.
package me.samlss.lighter.interfaces;

public interface OnLighterListener {
    void onShow(int index);

    void onDismiss();
}
