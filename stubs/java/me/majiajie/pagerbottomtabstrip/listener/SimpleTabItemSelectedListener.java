// Stand-in for PagerBottomTabStrip's me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener.
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {

    /** A different tab became selected. */
    void onSelected(int index, int old);
}
