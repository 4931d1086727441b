/*
 * Callback that receives an action type code and an item position.
 */
package com.seldalix.bgt.ui.home.PreInOut;

public interface RecyclerCilckListener {
    void click(int type, int position);
}
