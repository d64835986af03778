/*
 * Shows alert dialogs with the library's own style and window animation. A nested Builder collects
 * an icon, title, message, up to three buttons, a list of items and a custom view. create()
 * inflates one default layout and fills each panel in turn. Each setup step hides the views that
 * no setting filled in, and the custom view step runs last, so it replaces the content panel's
 * children. The window animation and a width of 85% of the display are set after the content view.
 * List rows come from ItemAdapter, which tags each clickable view with its position and reports
 * clicks through IOnClickItemListener.
 */
package com.brivezo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivezo.framework.R;

/**
 * 主要在style和animation上和Android提供的AlertDialog进行区分，供UI或UE灵活调整弹窗的动画风格
 */
public class BrivezoAlertDialog extends Dialog {

	/**
	 * The Builder always uses this constructor, passing the library's default dialog style.
	 */
	public BrivezoAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public BrivezoAlertDialog(Context context) {
		super(context);
	}
	/**
	 * 设置Dialog的宽高
	 * @param width
	 * @param height
	 */
	public void setLayout(double width,double height){
		// Both values are truncated to int. For example, 1080 × 0.85 = 918.0 becomes 918, and
		// WRAP_CONTENT (-2) passes through the cast unchanged.
		getWindow().setLayout((int)width ,(int)height);
	}
	
	/**
	 * 设置Dialog弹窗的出现消失动画
	 * @param animStyle
	 */
	public void setAnimStyle(int animStyle) {
		// The window can be null, so the animation is set only when one exists.
		if (getWindow() != null) {
			getWindow().setWindowAnimations(animStyle);
		}
	}
	
	/**
	 * Setters only store values and return the builder for chaining. Views are found and filled in
	 * create(). Each create() builds a new dialog into mDialog. Click handlers read mDialog when
	 * the click happens, so they act on the dialog from the builder's most recent create().
	 */
	public static class Builder{
		private Context mContext;
		private BrivezoAlertDialog mDialog;
		
		private ListAdapter mAdapter;
		
		private ImageView mIconImageView;
		private Drawable mIcon;
		
		private ScrollView mMessagePanel;
		private CharSequence mMessageText;
		private TextView mMessageTextView;
		
		private CharSequence mTitleText;
		private LinearLayout mTitlePanel;
		private TextView mTitleTextView;
		
		private View mCustomView;
		private LinearLayout mContentPanel;
		
		private Button mPositiveButton;
		private CharSequence mPositiveText;
		private OnClickListener mPositiveButtonListener;
		private Button mNegativeButton;
		private CharSequence mNegativeText;
		private OnClickListener mNegativeButtonListener;
		private Button mNeutralButton;        
		private CharSequence mNeutralText;
		private OnClickListener mNeutralButtonListener;
		private LinearLayout mButtonPanel;
		private View mDividerLeftView;
		private View mDividerRightView;
		
		private boolean mIsSingleChoice;
		/**
		 * Used only when mIsSingleChoice is true; without a setSingleChoiceItems call it stays at
		 * 0.
		 */
		private int mCheckedItemIndex;
		private CharSequence[] mItems;
		/**
		 * Set by setItems(ListAdapter); when non-null it replaces any adapter built from mItems,
		 * in any choice mode.
		 */
		private ListAdapter mSingleChoiceAdapter;
		private OnClickListener mItemListener;
		private ListView mListView;
		
		/**
		 * Both ids must be 0 or more for the custom layout to be used; the -1 default selects the
		 * built-in row layout.
		 */
		private int mItemResourceId = -1;		// 用户指定的列表项布局文件
		private int mItemTextViewId = -1;		// 用户指定的列表项布局文件中显示文本的组件id
		
		private static final int DEFAULT_STYLE=R.style.Style_AlertDialog;
		private static final int DEFAULT_ANIMATION_STYLE=R.style.Animation_AlertDialog;
		
		
		public Builder(Context context){
			mContext=context;
		}
		
		public Builder setIcon(int iconId){
			// A resource that fails to load gives null, and the icon is then hidden in create().
			this.mIcon=getDrawable(mContext, iconId);
			return this;
		}
		public Builder setIcon(Drawable drawable){
			this.mIcon=drawable;
			return this;
		}
		public Builder setTitle(int titleId){
			// If the lookup fails the title is null and the whole title panel is hidden.
			this.mTitleText=getText(mContext, titleId);
			return this;
		}
		public Builder setTitle(CharSequence content){
			this.mTitleText=content;
			return this;
		}
		public Builder setMessage(int messageId){
			this.mMessageText=getText(mContext, messageId);
			return this;
		}

		public Builder setMessage(CharSequence content){
			this.mMessageText=content;
			return this;
		}

		public Builder setContentView(View view){
			this.mCustomView=view;
			return this;
		}

		public Builder setPositiveButton(int textId, OnClickListener listener) {
			this.mPositiveText=getText(mContext, textId);
			this.mPositiveButtonListener=listener;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
			this.mPositiveText=text;
			this.mPositiveButtonListener=listener;
			return this;
		}
		
		public Builder setNegativeButton(int textId, OnClickListener listener) {
			this.mNegativeText=getText(mContext, textId);
			this.mNegativeButtonListener=listener;
			return this;
		}
		public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
			this.mNegativeText=text;
			this.mNegativeButtonListener=listener;
			return this;
		}
		public Builder setNeutralButton(int textId, OnClickListener listener) {
			this.mNeutralText=getText(mContext, textId);
			this.mNeutralButtonListener=listener;
			return this;
		}
		public Builder setNeutralButton(CharSequence text, OnClickListener listener) {
			this.mNeutralText=text;
			this.mNeutralButtonListener=listener;
			return this;
		}
		
		
		/**
		 * The listener receives the dialog and the row position. In this non-single-choice mode
		 * the dialog is dismissed after the callback.
		 */
		public Builder setItems(int itemsId,OnClickListener listener){
			this.mItems=getTextArray(mContext, itemsId);
			this.mItemListener=listener;
			return this;
		}
		public Builder setItems(CharSequence[] items,OnClickListener listener){
			this.mItems=items;
			this.mItemListener=listener;
			return this;
		}
		public Builder setItems(int itemsId,int itemResourceId,int itemTextViewId,OnClickListener listener){
			this.mItems=getTextArray(mContext, itemsId);
			this.mItemListener=listener;
			this.mItemResourceId=itemResourceId;
			this.mItemTextViewId=itemTextViewId;
			return this;
		}
		public Builder setItems(CharSequence[] items,int itemResourceId,int itemTextViewId,OnClickListener listener){
			this.mItems=items;
			this.mItemListener=listener;
			this.mItemResourceId=itemResourceId;
			this.mItemTextViewId=itemTextViewId;
			return this;
		}
		
		public Builder setSingleChoiceItems(int itemsId,int checkedItem,OnClickListener listener){
			// Unlike the other resource setters, this calls getTextArray directly, so a bad id
			// throws here instead of leaving the items null.
			this.mItems=mContext.getResources().getTextArray(itemsId);
			this.mItemListener=listener;
			this.mCheckedItemIndex=checkedItem;
			this.mIsSingleChoice=true;
			return this;
		}

		public Builder setSingleChoiceItems(CharSequence[] items,int checkedItem,OnClickListener listener){
			this.mItems=items;
			this.mItemListener=listener;
			this.mCheckedItemIndex=checkedItem;
			this.mIsSingleChoice=true;
			return this;
		}
		
		public Builder setItems(ListAdapter adapter){
			this.mSingleChoiceAdapter=adapter;
			return this;
		}

		/**
		 * Builds a fresh dialog on each call. The order matters: setupContentPanel must run before
		 * setupCustomView, which needs mContentPanel and clears it.
		 */
		public BrivezoAlertDialog create(){
			mDialog=new BrivezoAlertDialog(mContext, DEFAULT_STYLE);
			LayoutInflater inflater=LayoutInflater.from(mContext);
			View v=inflater.inflate(R.layout.lib_core_alert_dialog_default, null);
			setupTitlePanel(v);
			setupContentPanel(v);
			setupListView(v);
			setupButtonPanel(v);
			setupCustomView(v);
			mDialog.setContentView(v);
			// Runs after setContentView, so the window and its layout already exist when the width
			// and animation are applied.
			setupWindowParams();
			return mDialog;
		}

		private void setupWindowParams() {
			mDialog.setAnimStyle(DEFAULT_ANIMATION_STYLE);
			WindowManager wManager=mDialog.getWindow().getWindowManager();
			// For example, a 1080-pixel-wide display gives 918.0 pixels.
			double width=wManager.getDefaultDisplay().getWidth()*0.85;
			mDialog.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		private void setupTitlePanel(View parent){
			mTitlePanel=(LinearLayout)parent.findViewById(R.id.title_panel);
			mIconImageView=(ImageView)parent.findViewById(R.id.icon);
			mTitleTextView=(TextView)parent.findViewById(R.id.title);
			if (mIcon!=null){
				mIconImageView.setImageDrawable(mIcon);
			}else{
				mIconImageView.setVisibility(View.GONE);
			}
			// TextUtils.isEmpty is true for both null and a zero-length title, and either hides
			// the whole title panel.
			if (!TextUtils.isEmpty(mTitleText)){
				mTitleTextView.setText(mTitleText);
			}else{
				mTitlePanel.setVisibility(View.GONE);
			}
		}

		private void setupContentPanel(View parent) {
			mContentPanel=(LinearLayout)parent.findViewById(R.id.content_panel);
			mMessageTextView=(TextView)parent.findViewById(R.id.message);
			mMessagePanel=(ScrollView)parent.findViewById(R.id.message_panel);
			if (!TextUtils.isEmpty(mMessageText)){
				mMessageTextView.setText(mMessageText);
			}else{
				// With no message, the scrolling message area is hidden.
				mMessagePanel.setVisibility(View.GONE);
			}
		}
		
		private void setupListView(View parent){
			mListView=(ListView)parent.findViewById(R.id.lv);
			
			// Stays null when no item listener is set; the adapter then still updates its checked
			// row on click but reports nothing.
			IOnClickItemListener listener=null;
			if(mItemListener!=null){
				listener=new IOnClickItemListener() {
					
					@Override
					public void onClickItem(View v, int position) {
						mItemListener.onClick(mDialog, position);
						// A single-choice dialog stays open so the user can change the selection;
						// other item lists close after the callback.
						if(!mIsSingleChoice){
							mDialog.dismiss();
						}
					}
				};
			}
			
			// A plain list uses the custom row layout only when both ids are set, and otherwise
			// the default row. A single-choice list builds its own adapter only when no external
			// adapter was given.
			if(mItems!=null&&mItems.length>0){
				if(!mIsSingleChoice){
					if(mItemResourceId>=0&&mItemTextViewId>=0){
						mAdapter = new ItemAdapter<CharSequence>(mContext, mItems,mItemResourceId,mItemTextViewId, listener);
					}else{
						mAdapter = new ItemAdapter<CharSequence>(mContext, mItems, listener);
					}
				}else if(mSingleChoiceAdapter==null){
					mAdapter = new ItemAdapter<CharSequence>(mContext, mItems, mCheckedItemIndex, true, listener);
				}
			}
			if(mSingleChoiceAdapter!=null){
				mAdapter=mSingleChoiceAdapter;
			}
			mListView.setAdapter(mAdapter);
			// Hides the list when neither items nor an external adapter were provided.
			if(mAdapter==null){
				mListView.setVisibility(View.GONE);
			}
		}
		
		private void setupButtonPanel(View parent){
			mPositiveButton=(Button)parent.findViewById(R.id.btn_positive);
			mNegativeButton=(Button)parent.findViewById(R.id.btn_negative);
			mNeutralButton=(Button)parent.findViewById(R.id.btn_neutral);
			mDividerLeftView=parent.findViewById(R.id.view_divider_left);
			mDividerRightView=parent.findViewById(R.id.view_divider_right);
			mButtonPanel=(LinearLayout)parent.findViewById(R.id.button_panel);
			
			// These flags record which buttons have text, so the divider logic below can decide
			// which dividers to show.
			boolean positiveBtn=false;
			boolean negativeBtn=false;
			boolean neutralBtn=false;
			if(!TextUtils.isEmpty(mPositiveText)){
				positiveBtn=true;
				mPositiveButton.setText(mPositiveText);
				mPositiveButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The listener is optional; the dialog is dismissed after a click in every
						// case.
						if (mPositiveButtonListener!=null){
							mPositiveButtonListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
						}
						mDialog.dismiss();
					}
				});
			}else{
				mPositiveButton.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(mNegativeText)){
				negativeBtn=true;
				mNegativeButton.setText(mNegativeText);
				mNegativeButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (mNegativeButtonListener!=null){
							mNegativeButtonListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
						}
						mDialog.dismiss();
					}
				});
			}else{
				mNegativeButton.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(mNeutralText)){
				neutralBtn=true;
				mNeutralButton.setText(mNeutralText);
				mNeutralButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (mNeutralButtonListener!=null){
							mNeutralButtonListener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
						}
						mDialog.dismiss();
					}
				});
			}else{
				mNeutralButton.setVisibility(View.GONE);
			}
			// After these checks, the left divider shows only when the negative button and at
			// least one other button show. The right divider shows only when the neutral and
			// positive buttons both show. For example, negative plus positive keeps the left
			// divider and hides the right one.
			if(!negativeBtn){
				mDividerLeftView.setVisibility(View.GONE);
				if(!neutralBtn||!positiveBtn){
					mDividerRightView.setVisibility(View.GONE);
				}
			}else{
				if((neutralBtn&&!positiveBtn)||(!neutralBtn&&positiveBtn)){
					mDividerRightView.setVisibility(View.GONE);
				}
				if(!neutralBtn&&!positiveBtn){
					mDividerRightView.setVisibility(View.GONE);
					mDividerLeftView.setVisibility(View.GONE);
				}
			}
			
			// With no button text at all, the whole button row is hidden.
			if(!positiveBtn&&!negativeBtn&&!neutralBtn){
				mButtonPanel.setVisibility(View.GONE);
			}
		}
		
		private void setupCustomView(View parent){
			if(mCustomView!=null){
				mContentPanel.setVisibility(View.VISIBLE);
				mContentPanel.removeAllViews();
				// A View can have only one parent, and addView throws IllegalStateException if it
				// still has one, so it is detached first.
				if(mCustomView.getParent() instanceof ViewGroup){
					((ViewGroup)mCustomView.getParent()).removeView(mCustomView);
				}
				// FILL_PARENT has the same value as MATCH_PARENT.
				mContentPanel.addView(mCustomView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}

		public BrivezoAlertDialog show(){
			// Calls create() again, so each show() builds and displays a new dialog.
			mDialog=create();
			mDialog.show();
			return mDialog;
		}

		/**
		 * Returns null when the context is null or the lookup throws. The error is logged, not
		 * rethrown.
		 */
		private CharSequence getText(Context context,int id){
			CharSequence text=null;
			if(context!=null){
				try{
					text=context.getText(id);
				}catch(Exception e){
					Log.e("test", "getText exception: "+e.getMessage());
				}
			}
			return text;
		}
		private CharSequence[] getTextArray(Context context,int id){
			CharSequence[] texts=null;
			if(context!=null){
				try {
					texts=context.getResources().getTextArray(id);
				} catch (Exception e) {
					Log.e("test", "getTextArray exception: "+e.getMessage());
				}
			}
			return texts;
		}
		/**
		 * Like the text helpers, this returns null on a null context or a failed lookup.
		 */
		public Drawable getDrawable(Context context,int id){
			Drawable result=null;
			if(context!=null){
				try {
					result=context.getResources().getDrawable(id);
				} catch (Exception e) {
					Log.e("test", "getDrawable exception: "+e.getMessage());
				}
			}
			return result;
		}
	}
	/**
	 * Receives the clicked view and the position of its row in the adapter.
	 */
	public interface IOnClickItemListener{
		void onClickItem(View v,int position);
	}

	/**
	 * Renders each item's toString() into a row. The row has an optional radio button that is
	 * shown and checked only in single-choice mode.
	 */
	private static class ItemAdapter<T> extends BaseAdapter{
		/* default resource id */
		private static final int DEFAULT_RESOURCE_ID = R.layout.lib_core_alert_dialog_list_item;		
		private static final int DEFAULT_TEXTVIEW_ID = R.id.tv;
		private static final int DEFAULT_RADIO_BUTTON_ID = R.id.rbtn;

		private Context mContext;
		private T[] mItems;
		/**
		 * -1 means no row is checked.
		 */
		private int mCheckedItem = -1;									// 选中的列表项
		
		private int mLayoutResourceId = DEFAULT_RESOURCE_ID;			// 列表项布局文件
		private int mTextViewResourceId = DEFAULT_TEXTVIEW_ID;			// 列表项布局文件中显示文本的组件id
		private int mRadioButtonResourceId = DEFAULT_RADIO_BUTTON_ID;	// Radio按钮视图

		private IOnClickItemListener mListener;
		private boolean mIsSingleChoice;

		/**
		 * Only the layout and text view ids are customised. The radio button id keeps its default,
		 * so a view with that id in a custom row is still found and hidden.
		 */
		public ItemAdapter(Context context, T[] objects, int resource,
				int textViewResourceId, IOnClickItemListener listener) {

			this.mContext = context;
			this.mLayoutResourceId = resource;
			this.mTextViewResourceId = textViewResourceId;
			this.mItems = objects;
			this.mIsSingleChoice=false;
			this.mListener = listener;
		}
		/**
		 * Keeps the default row layout and text view id, and sets only the checked row and the
		 * mode.
		 */
		public ItemAdapter(Context context, T[] objects,int checkedItem,boolean isSingleChoice,IOnClickItemListener listener){
			this.mContext=context;
			this.mItems=objects;
			this.mCheckedItem=checkedItem;
			this.mIsSingleChoice=isSingleChoice;
			this.mListener=listener;
		}

		public ItemAdapter(Context context, T[] objects, IOnClickItemListener listener) {
			this(context, objects, DEFAULT_RESOURCE_ID, DEFAULT_TEXTVIEW_ID, listener);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				// Reuses a recycled row when one is given, so every field of the row is reset
				// below for this position.
				convertView=LayoutInflater.from(mContext).inflate(mLayoutResourceId, null);
			}
			TextView tv=(TextView)convertView.findViewById(mTextViewResourceId);
			tv.setText(mItems[position].toString());

			// The radio button is optional; a row layout without it skips the radio handling.
			View rbtn=convertView.findViewById(mRadioButtonResourceId);
			if(rbtn!=null){
				if (!mIsSingleChoice) {
					rbtn.setVisibility(View.GONE);
				}else{
					rbtn.setVisibility(View.VISIBLE);
					if (rbtn instanceof RadioButton){
						if (mCheckedItem==position){
							((RadioButton)rbtn).setChecked(true);
						}else{
							((RadioButton)rbtn).setChecked(false);
						}
					}
				}
			}

			// The row layout must contain a view with this id; its result is used without a null
			// check.
			View layRoot = convertView.findViewById(R.id.lay_root);
			// Tags are reset on every bind because recycled rows move to other positions. The
			// shared click listener reads the position back from the tag.
			layRoot.setTag(position);
			layRoot.setOnClickListener(mItemListener);

			tv.setTag(position);
			tv.setOnClickListener(mItemListener);

			if(rbtn!=null){
				rbtn.setTag(position);
				rbtn.setOnClickListener(mItemListener);
			}

			return convertView;
		}

		private View.OnClickListener mItemListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is the Integer set in getView and is unboxed here.
				int pos = (Integer) v.getTag();
				// The checked row is updated in every mode. The redraw then moves the radio check;
				// in plain lists the radio is hidden, so only the listener matters.
				mCheckedItem=pos;
				ItemAdapter.this.notifyDataSetChanged();
				if (mListener != null) {
					mListener.onClickItem(v, pos);
				}
			}
		};

		@Override
		public int getCount() {
			// A null item array gives an empty list.
			return mItems == null ? 0 : mItems.length;
		}

		@Override
		public Object getItem(int position) {
			return mItems == null ? null : mItems[position];
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable ids, so the position doubles as the id.
			return position;
		}	
	}
}
