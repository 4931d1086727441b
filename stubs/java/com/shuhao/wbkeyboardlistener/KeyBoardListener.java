// Stand-in for com.shuhao.wbkeyboardlistener.KeyBoardListener: keeps the focused input visible
// above the soft keyboard.
package com.shuhao.wbkeyboardlistener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

public class KeyBoardListener {

    private static KeyBoardListener sInstance;

    public static synchronized KeyBoardListener getInstance() {
        if (sInstance == null) {
            sInstance = new KeyBoardListener();
        }
        return sInstance;
    }

    /**
     * The window is resized (not panned) for the keyboard, keeping its state bits. While the
     * keyboard covers more than a quarter of the content, each layout pass scrolls the focused
     * view back into sight.
     */
    public void init(final Activity activity) {
        Window window = activity.getWindow();
        int mode = window.getAttributes().softInputMode;
        window.setSoftInputMode((mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View focused = activity.getCurrentFocus();
                if (focused == null) {
                    return;
                }
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int rootHeight = content.getRootView().getHeight();
                if (rootHeight - visible.bottom > rootHeight / 4) {
                    focused.requestRectangleOnScreen(new Rect(0, 0, focused.getWidth(), focused.getHeight()));
                }
            }
        });
    }
}
