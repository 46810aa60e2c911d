/*
 * A custom title bar that inflates a toolbar layout once in its constructor, keeps its title text
 * and back image, and hosts that layout as its single child. Measuring and layout just mirror that
 * child's size and pin it to the top-left, so the bar is exactly as big as the inflated layout.
 */
package com.ci.dsyspider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci.dsyspider.R;

public class TitleBar extends ViewGroup {
    private View rootView;
    private TextView titleTextView;
    private ImageView backImageView;
    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_toolbar,this,false);
        titleTextView = rootView.findViewById(R.id.tv_title);
        backImageView = rootView.findViewById(R.id.iv_back);
        // The optional title attribute is applied only when it is non-empty; otherwise the
        // layout's own text stays.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TitleBar);
        String title = typedArray.getString(R.styleable.TitleBar_title);
        if(!TextUtils.isEmpty(title))
            titleTextView.setText(title);
        // The styled attributes must be recycled after reading so the shared array can be reused.
        typedArray.recycle();

        addView(rootView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(rootView,widthMeasureSpec,heightMeasureSpec);
        // Replaces the size set by the super call with the child's measured size.
        setMeasuredDimension(rootView.getMeasuredWidth(),rootView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rootView.layout(0,0,rootView.getMeasuredWidth(),rootView.getMeasuredHeight());
    }


    public void setTitle(String title){
        // A null or empty title is ignored, keeping the previous text.
        if(TextUtils.isEmpty(title)) return;
        titleTextView.setText(title);
    }


    /**
     * Returns the back image view itself.
     */
    public View getLeftView(){
        return backImageView;
    }

}
