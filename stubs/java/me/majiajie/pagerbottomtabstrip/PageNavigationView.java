// Stand-in for PagerBottomTabStrip's me.majiajie.pagerbottomtabstrip.PageNavigationView: a bottom
// bar whose tabs (icon over label, built by material()) are its child views.
package me.majiajie.pagerbottomtabstrip;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {

        private final List<Object[]> mItems = new ArrayList<>();
        private int mDefaultColor;
        private boolean mAnimateLayoutChanges;

        /** One tab: icon, icon when checked, label, label colour when checked. */
        public MaterialBuilder addItem(int drawableRes, int checkedDrawableRes, String title, int checkedColor) {
            mItems.add(new Object[]{drawableRes, checkedDrawableRes, title, checkedColor});
            return this;
        }

        /** Icons are shown in their own colours; this stand-in never tints them. */
        public MaterialBuilder dontTintIcon() {
            return this;
        }

        /** Label colour of unchecked tabs. */
        public MaterialBuilder setDefaultColor(int color) {
            mDefaultColor = color;
            return this;
        }

        public MaterialBuilder enableAnimateLayoutChanges() {
            mAnimateLayoutChanges = true;
            return this;
        }

        /** Adds the tabs as the bar's children; the first tab is selected. */
        public NavigationController build() {
            if (mAnimateLayoutChanges) {
                setLayoutTransition(new LayoutTransition());
            }
            List<NavigationController.Tab> tabs = new ArrayList<>();
            for (Object[] item : mItems) {
                LinearLayout tabView = new LinearLayout(getContext());
                tabView.setOrientation(VERTICAL);
                tabView.setGravity(Gravity.CENTER);
                int pad = Math.round(4 * getResources().getDisplayMetrics().density);
                tabView.setPadding(pad, pad, pad, pad);
                tabView.setClickable(true);
                ImageView icon = new ImageView(getContext());
                tabView.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                TextView label = new TextView(getContext());
                label.setText((String) item[2]);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tabView.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                tabs.add(new NavigationController.Tab(tabView, icon, label, (Integer) item[0], (Integer) item[1],
                        (Integer) item[3], mDefaultColor));
            }
            return new NavigationController(tabs);
        }
    }
}
