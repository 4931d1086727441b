/*
 * Compound row view that inflates a layout with a title text, an operator text and an icon into
 * itself and keeps references to those three children. Every constructor runs initValues first,
 * because each later step, including applying XML attributes, works on the children it looks up.
 * Only the two-argument constructor applies the styled attributes, and the public methods
 * afterwards change or read the operator text and the icon visibility.
 */
package com.seldalix.appbase_libray.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.seldalix.appbase_libray.R;

public class PersonalIconView extends RelativeLayout {

    private TextView title;
    private TextView txt_personalicon_operator;
    private ImageView iv_personalicon_icon;

    public PersonalIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValues(context);
    }

    public PersonalIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initValues(context);

        // The attributes are applied here only, so a view built with the one- or three-argument
        // constructor keeps whatever the layout itself sets for the title, operator text and icon.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalIconView);


        title.setText(typedArray.getString(R.styleable.PersonalIconView_personaliconview_title));
        txt_personalicon_operator.setText(typedArray.getString(R.styleable.PersonalIconView_personaliconview_operator));

        // If the icon attribute is absent, the resource id falls back to R.mipmap.ic_arrow_left,
        // so the icon is never left unset by this constructor.
        int rId = typedArray.getResourceId(R.styleable.PersonalIconView_personaliconview_icon, R.mipmap.ic_arrow_left);
        iv_personalicon_icon.setImageResource(rId);
        // Recycling comes after every read, since a TypedArray must not be used once recycled.
        typedArray.recycle();


    }

    public PersonalIconView(Context context) {
        super(context);
        initValues(context);
    }

    private void initValues(Context context) {
        inflate(context, R.layout.item_personal_icon_view, this);
        title = findViewById(R.id.txt_personalicon_title);
        txt_personalicon_operator = findViewById(R.id.txt_personalicon_operator);
        iv_personalicon_icon = findViewById(R.id.iv_personalicon_icon);
    }

    /**
     * The text is set whether or not the operator is shown, so a hidden operator still holds a
     * value that getOperText returns.
     */
    public void setShowOperator(boolean isShow, String value) {
        txt_personalicon_operator.setVisibility(isShow ? VISIBLE : GONE);
        txt_personalicon_operator.setText(value);
    }

    public void setIconVisibility(int visibility) {
        iv_personalicon_icon.setVisibility(visibility);
    }

    public String getOperText() {
        return txt_personalicon_operator.getText().toString();
    }
}
