/*
 * Shows the string passed in the launching intent's "Key" extra in a full-screen editable text
 * view. Each text line is underlined by a half-transparent blue rule. The view is built in code
 * and placed in a vertical layout on a light green background.
 */
package com.misano.DateWidgetDemo01;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class showActivity extends Activity {
	DatabaseAdapter mDatabaseAdapter;
	TextView detialTextView;
	LinedTextView mLinedTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// This must come before setContentView below, or Android throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);    //Set the window to No title

		LinearLayout layout = new LinearLayout(this);  
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
				LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);  
		layout.setLayoutParams(params);  
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.rgb(204, 255, 153));
		// The view is built from code, so it has no XML attributes.
		mLinedTextView = new LinedTextView(this, null);
		mLinedTextView.setLayoutParams(params);
		mLinedTextView.setBackgroundColor(Color.rgb(204, 255, 153));
		// Top gravity starts the text, and therefore the first rule, at the top of the view.
		mLinedTextView.setGravity(Gravity.TOP);

		setContentView(layout);  
		layout.addView(mLinedTextView);
		String comment = this.getIntent().getStringExtra("Key");
        mLinedTextView.setText(comment);
        mLinedTextView.setTextSize(24f);
        mLinedTextView.setTextColor(Color.DKGRAY);
	}
    @Override
    protected void onResume() {
        super.onResume();
    }
	//画 水平 分隔 线
    public static class LinedTextView extends EditText {
        /**
         * Both objects are reused on every draw instead of being allocated inside onDraw.
         */
        private Rect mRect = new Rect();
        private Paint mPaint = new Paint();

        public LinedTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mPaint.setStyle(Paint.Style.STROKE);
            // The alpha byte 0x80 gives about half opacity over full blue.
            mPaint.setColor(0x800000FF);  //蓝 色 半 透 明
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = getLineCount();
            Rect r = mRect;
            Paint paint = mPaint;
            for (int i = 0; i < count; i++) {
                // getLineBounds fills r with the line's bounds and returns its baseline y.
                int baseline = getLineBounds(i, r);
                // One pixel under the baseline, across the whole view width.
                canvas.drawLine(0, baseline + 1, getWidth(), baseline + 1, paint);
            }
            // The base class draws last, so the text paints over the rules.
            super.onDraw(canvas);
        }
    }
}
