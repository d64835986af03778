/*
 * A RelativeLayout that, once its XML children are inflated, finds a number input field and a
 * delete control among them and fixes the input to 300 by 50 pixels. Clicks on the delete control
 * go to a registered listener, which receives this whole layout so the caller can tell which row
 * was clicked. The children are looked up only in onFinishInflate, so they must come from the
 * inflated layout with the expected ids. getEditText gives the typed text, or null when it is
 * empty.
 */
package com.drabelix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.brivezo.util.TextUtil;

public class LayoutStudentNubmer extends RelativeLayout {

	private LinearLayout lay_number;
	private EditText et_number;
	private TextView id_delete;
	private View view;
	private Context mContext;
	public LayoutStudentNubmer(Context context) {
		// Passes null attrs straight to super, so this path skips the hidden TextView and leaves
		// mContext null.
		super(context, null);
	}

	public LayoutStudentNubmer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		// Adds an 80 by 30 pixel TextView that is GONE, so it takes no space in the layout.
		TextView tv = new TextView(context);
		ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(80, 30);
		tv.setLayoutParams(p);
		tv.setText("11111111111");
		tv.setVisibility(View.GONE);
		addView(tv);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		lay_number = (LinearLayout)findViewById(R.id.lay_number);
		et_number =(EditText)findViewById(R.id.et_number);
		id_delete =(TextView)findViewById(R.id.id_delete);
		id_delete.setOnClickListener(clickDelete);
		// These sizes are raw pixels, not dp, so the field's real size changes with screen
		// density.
		ViewGroup.LayoutParams p = et_number.getLayoutParams();
		p.width = 300;
		p.height = 50;
		et_number.setLayoutParams(p);
	}

	private IOnClickDeleteListener listener;
	private OnClickListener clickDelete = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Clicks that come before a listener is set do nothing.
			if(listener!=null)
				listener.OnClickDeletePosition(LayoutStudentNubmer.this);
		}
	};

	public String getEditText() {
		// Gives null rather than an empty string when TextUtil.isEmpty reports the text empty.
		return TextUtil.isEmpty(et_number.getText().toString())?null:et_number.getText().toString();
	}

	public void setIOnClickDeleteListener(IOnClickDeleteListener listener) {
		this.listener = listener;
	}

	public interface IOnClickDeleteListener {
		public void OnClickDeletePosition(View v);
	}
}
