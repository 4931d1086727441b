/*
 * Title bar view with a back area, a title and an operator slot that holds either a text or an
 * image. initValues inflates the layout, finds the children and wires their clicks. A back click
 * goes to the registered back listener, or, if there is none, hides the soft keyboard and finishes
 * the hosting Activity. Clicks on the operator text and the operator image both reach the same
 * operate listener, and XML attributes are applied only by the two-argument constructor.
 */
package com.seldalix.appbase_libray.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldalix.appbase_libray.R;

public class TopView extends RelativeLayout {

    /**
     * Kept so the default back action can finish the Activity that hosts this view.
     */
    private Context mContext;
    private TextView title;
    private RelativeLayout rl;
    private ImageView imageViewOperate;
    private TextView textViewOperate;
    private OperateClickListener onOperateClickListener;
    private BackClickListener onBackClickListener;
    private boolean isOperateText;
    private boolean isOperateImage;
    /**
     * Stays true unless the two-argument constructor reads isShowBack from XML.
     */
    private boolean isShowBack = true;
    private TextView txt_back_operator;

    public TopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValues(context);
    }

    /**
     * Declared below the first constructor but assigned in initValues, which each constructor
     * calls before any use.
     */
    private RelativeLayout back;
    private ImageView imageBack;

    public TopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initValues(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopView);
        isShowBack = typedArray.getBoolean(R.styleable.TopView_isShowBack, true);
        back.setVisibility(isShowBack ? VISIBLE : GONE);
        title.setText(typedArray.getString(R.styleable.TopView_title));

        isOperateText = typedArray.getBoolean(R.styleable.TopView_isOperatorText, false);
        textViewOperate.setVisibility(isOperateText ? VISIBLE : GONE);
        // The operator text attribute is read only when isOperatorText is true, so an operatortext
        // value given without that flag is ignored.
        if (isOperateText) {
            String operateText = typedArray.getString(R.styleable.TopView_operatortext);
            textViewOperate.setText(operateText);
        }

        isOperateImage = typedArray.getBoolean(R.styleable.TopView_isOperatorImage, false);
        imageViewOperate.setVisibility(isOperateImage ? VISIBLE : GONE);
        typedArray.recycle();

    }

    public TopView(Context context) {
        super(context);
        initValues(context);
    }

    private void initValues(Context context) {
        mContext = context;
        inflate(context, R.layout.item_top_view, this);
        rl = findViewById(R.id.rl);
        back = findViewById(R.id.img_topview_back);
        txt_back_operator = findViewById(R.id.txt_back_operator);
        title = findViewById(R.id.txt_top_title);
        textViewOperate = findViewById(R.id.txt_top_operate);
        imageViewOperate = findViewById(R.id.iv_top_operator);
        imageBack = findViewById(R.id.iv_back);
        // The listener is read at click time, so setOnBackClickListener may be called at any point
        // after construction and still takes effect.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onBackClickListener != null) {


                    onBackClickListener.backClick();
                } else {
                    // peekDecorView returns null when the window has no decor yet, and then the
                    // keyboard hiding is skipped, as it is for a context that is not an Activity.
                    View decorView = context instanceof Activity ? ((Activity) context).getWindow().peekDecorView() : null;
                    if (decorView != null) {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                    }
                    // Finishing depends on the context being an Activity, so in any other context
                    // the default back click only hides the keyboard.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }


            }
        });


        // Both operator views route to one listener and do nothing when it is null.
        textViewOperate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOperateClickListener != null) {
                    onOperateClickListener.operateClick();
                }
            }
        });
        imageViewOperate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOperateClickListener != null) {
                    onOperateClickListener.operateClick();
                }
            }
        });

    }

    /**
     * Unlike showOperate, setting the operator text always makes the text visible.
     */
    public void setOpertateTile(String content) {
        textViewOperate.setVisibility(VISIBLE);
        textViewOperate.setText(content);
    }

    public void setOpertateTileColor(int color) {
        textViewOperate.setTextColor(color);
    }

    public void setBgColor(int color) {
        rl.setBackgroundColor(color);
    }

    public void setOperateClickListener(OperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    public void setOnBackClickListener(BackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Only changes visibility, so a drawable is still needed from the layout or setImage.
     */
    public void setOperateImage(boolean visible) {
        if (visible) {
            imageViewOperate.setVisibility(VISIBLE);
        } else {
            imageViewOperate.setVisibility(GONE);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, applied to the whole
     * back area.
     */
    public void setBackVisible(int visible) {
        back.setVisibility(visible);
    }

    /**
     * setBackImage and setBackOperator exclude each other: each shows its own view and hides the
     * other inside the back area.
     */
    public void setBackImage(int resId) {
        txt_back_operator.setVisibility(GONE);
        imageBack.setVisibility(VISIBLE);
        imageBack.setImageResource(resId);
    }

    public void setBackOperator(String operator) {
        txt_back_operator.setVisibility(VISIBLE);
        imageBack.setVisibility(GONE);
        txt_back_operator.setText(operator);

    }

    public void setOperateTextColor(int color) {
        textViewOperate.setTextColor(color);
    }

    public void setTitle(String title) {
        // A null or empty title is ignored and the previous text stays, so this method cannot
        // clear the title.
        if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        }
    }

    /**
     * Changes only the drawable; the image stays hidden until setOperateImage(true) or the
     * isOperatorImage attribute makes it visible.
     */
    public void setImage(int resId) {
        imageViewOperate.setImageResource(resId);
    }

    public void showOperate(boolean isShow) {
        textViewOperate.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Implemented by hosts that need to react to a tap on either operator view.
     */
    public interface OperateClickListener {
        public void operateClick();
    }

    /**
     * When set, replaces the default back action of hiding the keyboard and finishing the
     * Activity.
     */
    public interface BackClickListener {
        public void backClick();
    }
}
