/*
 * Builds one page of a swipeable detail view for a production record: a header with cover image,
 * masked author name, the first teacher comment, a voice list and like avatars, placed above a
 * pull-to-refresh comment list, plus a bottom bar for comment, like, share and follow. The
 * constructor runs initView, which inflates the header, wires the comment adapter and click
 * listeners, then calls resetData. resetData clears the shared listComment and listLikeUsers lists
 * and fires four independent requests; each callback updates only its own views, and
 * showOrHideDefaultView checks both lists to decide whether the placeholder image shows. Liking,
 * commenting and finishing a login all call resetData again to reload. The commentId field carries
 * a reply's parent id from the reply dialog to addComment and is set back to 0 afterwards.
 */
package com.drabelix.android.proxy;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterCZJLComments;
import com.drabelix.android.adapter.AdapterCZJLLikeAvatar;
import com.drabelix.android.adapter.AdapterTeacherVoice;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogAddCommentsForCZJL;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.dialog.DialogMedalHighlight;
import com.drabelix.android.dialog.DialogShareChengZhangJiLuTeacherCard;
import com.drabelix.android.model.AddIntegral;
import com.drabelix.android.model.CZJLCommentParent;
import com.drabelix.android.model.CZJLCommets;
import com.drabelix.android.model.CZJLLikes;
import com.drabelix.android.model.MedalList;
import com.drabelix.android.model.Production;
import com.drabelix.android.model.ProductionComment;
import com.drabelix.android.model.User;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityCZJLLikeList;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.ui.fragment.BadgeView;
import com.drabelix.android.utils.AsyncPlayer;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.UpLoadFileToALi;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 看成长记录详情的可左右滑动的Proxy界面
 */
@SuppressLint("NewApi")
public class PagerAdapterSeeCZJLProxy implements View.OnClickListener, IOnRefreshListener,
		AdapterCZJLComments.IOnAddChildComment {
	//数据
	private Production production;
	private Context mContext;
	/**
	 * The player objects are only handed to the voice adapter in setTopViewData; this class does
	 * not start or stop playback itself.
	 */
	private MediaPlayer mediaPlayer;
	private AsyncPlayer asyncPlayer;
	/**
	 * Used to show the login, comment, share and medal dialogs.
	 */
	private FragmentManager manager;
	
	private AdapterCZJLComments adapter;
	/**
	 * Collects every comment page loaded since the last resetData. Only its emptiness is read
	 * here, in showOrHideDefaultView; the adapter receives each page through ListViewHelper.
	 */
	private List<CZJLCommentParent> listComment = new ArrayList<CZJLCommentParent>();
	/**
	 * Backs the like-avatar grid adapter and is also checked by showOrHideDefaultView.
	 */
	private List<User> listLikeUsers = new ArrayList<User>();

	/**
	 * When set, it overrides the visibility chosen from the teacher comment text: true always
	 * shows tv_content, false always hides it.
	 */
	private boolean isShowContent;
	
	//网络
	private int commentId = 0;//添加评论id
	/**
	 * Written by the isAttention request and flipped by attention(). It decides the relation value
	 * attention() sends: 0 while following, 1 otherwise.
	 */
	private int isAttention = 0;//判断是否已关注 0 没关注， 1已关注

	//上面的提示点
	private BadgeView badgeMsgCommentCount;
	//View
    private View topView;
	private TextView tv_zan;
	private TextView tv_share;
	private TextView tv_edit_comment;
	private TextView tv_comment_count;
	private TextView tv_comment_count_topView;
	private TextView tv_attention;
	/**
	 * Page root passed in by the caller; bottom-bar views are looked up here, while header views
	 * are looked up in topView.
	 */
	private View view;
	private PullRefreshLoadMoreListView lv;

	// content部分中的数据
	// 背景
	private ImageView iv_cover;
	private RelativeLayout lay_cover;
	// 封面
	private TextView tv_author;
	// 录音列表
	private ListView lv_voice;
	// 头布局部分
	private ImageView iv_avatar;
	private TextView tv_time;
	private TextView tv_nickname;
	private TextView tv_content;
	private LinearLayout lay_like;
	private GridView gv_like;
	private TextView tv_good_count;
	private TextView tv_count_plus;
	
	private ImageView iv_default;

	
    /**
     * All setup, including the first network requests, runs synchronously here. pagerLayout must
     * therefore already contain tv_edit_comment, lv, tv_comment_count, tv_zan and tv_share.
     */
    public PagerAdapterSeeCZJLProxy(Context context, View pagerLayout,
			Production production, AsyncPlayer asyncPlayer,
			MediaPlayer mediaPlayer, FragmentManager manager, boolean isShowContent) {
		super();
    	this.mContext = context;
        this.view = pagerLayout;
        this.production = production;
        this.asyncPlayer = asyncPlayer;
        this.mediaPlayer = mediaPlayer;
        this.manager = manager;
        this.isShowContent = isShowContent;
        initView();
	}
    
	/**父类调用 用于刷新*/
	public void setRefreshStatus(int refreshStatus){
		// Only status 1 triggers a reload; any other value is ignored.
		if (refreshStatus == 1){
			resetData();
		}
	}

	private void initView() {
		tv_edit_comment = (TextView) view.findViewById(R.id.tv_edit_comment);// 编辑评论框
		lv = (PullRefreshLoadMoreListView) view.findViewById(R.id.lv);
		lv.setNoDataTip("目前还没有评论哟~");
		lv.setClickable(false);
		lv.setIOnRefreshListener(this);
		// initTopView must run before the login check and setOnListener below, because
		// tv_attention, tv_count_plus and tv_good_count are found in the header it inflates.
		initTopView();
		lv.addHeaderView(topView);
		// loginComplete is already non-null here because field initializers run before the
		// constructor body. A login started from inside the comment adapter therefore also reloads
		// this page.
		adapter = new AdapterCZJLComments(mContext, production, manager, loginComplete);
		//回复监听
		adapter.setIOnAddChildComment(this);
		lv.setAdapter(adapter);
		tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);//评论textview
		//评论提醒数字
		badgeMsgCommentCount = new BadgeView(mContext, tv_comment_count);// 自己的view
		badgeMsgCommentCount.setBadgePosition(2);
		badgeMsgCommentCount.setBadgeBackgroundColor(0x99ff8833);// 设置红点背景色
		badgeMsgCommentCount.setTextSize(8);
		badgeMsgCommentCount.setBadgeMargin(0, 0);
		
		tv_zan = (TextView) view.findViewById(R.id.tv_zan);//赞 background
		tv_share = (TextView) view.findViewById(R.id.tv_share);//分享 background
		// The follow button is hidden, with INVISIBLE keeping its space, when the logged-in user
		// owns the record. When nobody is logged in, the layout's own visibility is left
		// unchanged.
		if (UserManager.isLogin()) {
			if (UserManager.getUid() == production.getUser_id()) {
				tv_attention.setVisibility(View.INVISIBLE);
			} else {
				tv_attention.setVisibility(View.VISIBLE);
			}
		}
		setOnListener();
		// Starts the first load of comments, likes and follow state.
		resetData();
    }

	private void setOnListener() {
		tv_edit_comment.setOnClickListener(this);// 编辑评论框
		tv_zan.setOnClickListener(this);// 赞
		tv_share.setOnClickListener(this);// 分享
		tv_attention.setOnClickListener(this);// 关注
		tv_count_plus.setOnClickListener(this);// 加号
		tv_good_count.setOnClickListener(this);// 人赞过
		tv_comment_count.setOnClickListener(this);
	}

	private View initTopView() {
        topView = View.inflate(mContext, R.layout.pager_adapter_see_czjl_customer_head, null);
        // content中的数据
        lay_cover = (RelativeLayout) topView.findViewById(R.id.lay_cover);
        iv_cover = (ImageView) topView.findViewById(R.id.iv_cover);// 封面图
		tv_author = (TextView) topView.findViewById(R.id.tv_author);// 作者
		lv_voice = (ListView) topView.findViewById(R.id.lv_voice);//音频

		// 头布局中的
		tv_content = (TextView) topView.findViewById(R.id.tv_content);
		iv_avatar = (ImageView) topView.findViewById(R.id.iv_avatar);// 头布局的头像
		tv_nickname = (TextView) topView.findViewById(R.id.tv_nickname);
		tv_time = (TextView) topView.findViewById(R.id.tv_time);// 时间
		tv_attention = (TextView) topView.findViewById(R.id.tv_attention);// 关注		
		lay_like = (LinearLayout) topView.findViewById(R.id.lay_like);
		gv_like = (GridView) topView.findViewById(R.id.gv_like);
		tv_comment_count_topView = (TextView) topView.findViewById(R.id.tv_comment_count_top);
		tv_count_plus = (TextView) topView.findViewById(R.id.tv_count_plus);// 加号
		// Stays hidden until queryProductionsGooduser reports more than 6 likes.
		tv_count_plus.setVisibility(View.GONE);
		tv_good_count = (TextView) topView.findViewById(R.id.tv_good_count);// 0人赞过
		iv_default = (ImageView) topView.findViewById(R.id.iv_default);//默认图

		setTopViewData();
		return view;
    }
	
	private void setTopViewData() {
		// A ratio of 0 keeps the layout height. Otherwise the height becomes width / ratio once
		// the first layout gives lay_cover a real width, for example width 1080 and ratio 1.5 give
		// height 720. The listener removes itself on its first call, so the resize happens once.
		if (production.getRatio() != 0) {
			ViewTreeObserver vto = lay_cover.getViewTreeObserver(); 
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
				@Override 
				public void onGlobalLayout() { 
					lay_cover.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
					ViewGroup.LayoutParams params = lay_cover.getLayoutParams();
					params.height = (int) (lay_cover.getWidth() / production.getRatio());
					lay_cover.setLayoutParams(params);
				} 
			}); 
		}

		if (!TextUtil.isEmpty(production.getImageLarge())) {
			ImageLoader.getInstance().displayImage(production.getImageLarge() + UpLoadFileToALi.ALI_SUFFIX_W1000_WARERMARK,iv_cover);
		}
		// Masks the student name. A phone number keeps its first 3 and last 4 characters, so an
		// 11-digit number becomes 3 digits + "****" + 4 digits. Any other name keeps only its
		// first character, so "Anna" becomes "A**".
		if (!TextUtil.isEmpty(production.getStudent().getName())) {
			StringBuffer sb = new StringBuffer(production.getStudent().getName());
			int sbLength = sb.length();
			if (Utils.isPhoneNumber(sb.toString())) {
				sb.replace(3, sbLength - 4, "****");
			} else {
				sb.replace(1, sbLength, "**");
			}
			tv_author.setText("作者:" + sb.toString());
		}
		// 老师信息
		String creatTime = new SimpleDateFormat("yyyy-MM-dd").format(production.getCreateTime());
		tv_time.setText(creatTime);

		// The teacher section, like isAttention and attention, uses only the first entry of the
		// production comment list.
		if (production.getProductionCommentList() != null && !production.getProductionCommentList().isEmpty()) {
			if (!TextUtil.isEmpty(production.getProductionCommentList().get(0).getTname())){
				if(!TextUtil.isEmpty(production.getProductionCommentList().get(0).getCommentText())){
					tv_content.setText(production.getProductionCommentList().get(0).getCommentText());
					tv_content.setVisibility(View.VISIBLE);
				}else{
					tv_content.setVisibility(View.GONE);
				}
				
				// This second check replaces the visibility just set from the text, so only
				// isShowContent decides whether tv_content is shown.
				if(isShowContent){
					tv_content.setVisibility(View.VISIBLE);
				}else{
					tv_content.setVisibility(View.GONE);
				}
				// Only phone-number teacher names are masked, using the same 3 + "****" + 4 scheme
				// as above; other names are shown as they are.
				StringBuffer sb = new StringBuffer(production.getProductionCommentList().get(0).getTname());
				if(Utils.isPhoneNumber(sb.toString())){
					int sbLength = sb.length();
					sb.replace(3, sbLength-4, "****");
				}
				tv_nickname.setText(sb.toString());
			}
			if (!TextUtil.isEmpty(production.getProductionCommentList().get(0).getTavatar())) {
				BitmapUtils.loadAvatar(iv_avatar, production.getProductionCommentList().get(0).getTavatar());
			} else {
				BitmapUtils.loadAvatar(iv_avatar, "drawable://" + R.drawable.icon_user_photo_default);
			}
			// The avatar listener is set only when there is at least one production comment.
			iv_avatar.setOnClickListener(this);// 头像点击事件
		}
		// 播放器部分
		AdapterTeacherVoice mAdapterVoice = new AdapterTeacherVoice(mContext, asyncPlayer, mediaPlayer);
		lv_voice.setAdapter(mAdapterVoice);
		// Each production comment becomes a map with "url" and "length" keys for the voice
		// adapter. setupVoice is skipped when there are no comments.
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		List<ProductionComment> ProductionCommentList = production.getProductionCommentList();
		if (ProductionCommentList != null && ProductionCommentList.size() > 0) {
			for (int i = 0, length = ProductionCommentList.size(); i < length; i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("url", ProductionCommentList.get(i).getVoice());
				map.put("length", ProductionCommentList.get(i).getVoiceLength());
				list.add(map);
			}
			mAdapterVoice.setupVoice(list);
		}
		// lv_voice sits inside the header of another ListView, so its height is set to cover every
		// row: the summed measured row heights plus one divider between each pair. For example, 3
		// rows of 120 px with 2 px dividers give 360 + 2 * 2 = 364.
		int totalHeight = 0;
		for (int i = 0; i < mAdapterVoice.getCount(); i++) {
			View mView = mAdapterVoice.getView(i, null, lv_voice);
			mView.measure(0, 0);
			totalHeight += mView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = lv_voice.getLayoutParams();
		params.height = totalHeight + lv_voice.getDividerHeight() * (lv_voice.getCount() - 1);
		lv_voice.setLayoutParams(params);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the profile of the record's user_id, passed as the "userId" extra.
            case R.id.iv_avatar:
				Intent intentDetail = new Intent(mContext, ActivityUserInfo.class);
				intentDetail.putExtra("userId", production.getUser_id());
				mContext.startActivity(intentDetail);
                break;
            
			case R.id.tv_good_count:
			case R.id.tv_count_plus:
				// Both the like count and the plus sign open the like list, passing the production
				// and teacherOrUser 1.
				Intent intentLike = new Intent(mContext, ActivityCZJLLikeList.class);
				intentLike.putExtra("Production", production);
				intentLike.putExtra("teacherOrUser", 1);
				mContext.startActivity(intentLike);
				break;
                
            // Continues only when isLoginDialog returns true. loginComplete is handed over so that
            // a login made from its dialog reloads the page.
            case R.id.tv_edit_comment:
            	//判断登录
            	if (UserManager.isLoginDialog(mContext, manager, loginComplete)) {
					//	显示输入评论框
					DialogAddCommentsForCZJL dialog = new DialogAddCommentsForCZJL(tv_edit_comment.getText().toString(),loginComplete,new DialogAddCommentsForCZJL.IOnPushCommentClickListener() {
						@Override
						public void pushCommentContent(String comment) {
							//下次弹框需要输入的内容
							if(!TextUtil.isEmpty(comment)){
								tv_edit_comment.setText(comment);
							}
						}

						@Override
						public void submitCommentContent(String comment) {
							//提交评论内容
							if(!TextUtil.isEmpty(comment)){
								addComment(0, comment);
							}
						}
					});
					dialog.show(manager, "PagerAdapterSeeCZJLProxy show DialogAddCommentsForCZJL - line 420 ");
            	}
                break;

			case R.id.tv_comment_count:
				// Smooth scrolling is used on FROYO and later; older versions jump straight to
				// position 2.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
					lv.smoothScrollToPosition(2);
				}else{
					lv.setSelection(2);
				}

				break;
            case R.id.tv_zan:
				//判断登录
				if (UserManager.isLoginDialog(mContext, manager, loginComplete)) {
					// Toggles the like state; see sendGood.
					sendGood();
				}

                break;
            case R.id.tv_share:
				if (UserManager.isLoginDialog(mContext, manager, loginComplete)) {
					DialogShareChengZhangJiLuTeacherCard shareDialog = new DialogShareChengZhangJiLuTeacherCard(production);
					shareDialog.show(manager, "show DialogShareChengZhangJiLuTeacherCard");
				}
				
                break;
            case R.id.tv_attention://关注
                if (UserManager.isLoginDialog(mContext, manager, loginComplete)) {
                	attention();
                }
				break;
        }
    }

	@Override
	public void onRefresh() {
		resetData();
	}

	@Override
	public void loadMore() {
		queryCZJLComment();
	}

	/**加载数据*/
	private void resetData() {
		// The page number is reset before querying so the first request asks for page one, and
		// both lists are cleared so old entries are not counted again.
		lv.resetPageNo();
		listComment.clear();
		listLikeUsers.clear();
		queryCZJLComment();
		isAttention();// 判断是否关注接口	
		queryProductionsGooduser();// 点赞人接口 在isGood接口前
		isGood();// 判断是都已赞接口
	}
	
	/**查询评论列表数据*/
	private void queryCZJLComment() {
		// Integer.parseInt throws NumberFormatException if the production id is not numeric. Pages
		// hold 20 comments, the same size passed to handleResult.
		Request.ChengZhangJiLu.queryCommentList(mContext,Integer.parseInt(production.getId()), 1,
				lv.getPageNo(), 20, new IRespondListener<CZJLCommets>() {
			@Override
			public void onSuccess(CZJLCommets data) {
				// A total of 0 hides both the header count and the badge; otherwise both show the
				// same total.
				if (data.getCommentCnt() == 0) {
					tv_comment_count_topView.setVisibility(View.GONE);
					badgeMsgCommentCount.hide();
				} else {
					tv_comment_count_topView.setText("评论("+data.getCommentCnt()+")");
					badgeMsgCommentCount.setText(data.getCommentCnt()+"");
					badgeMsgCommentCount.show();
				}
				
				if(data.getCommentList() == null || data.getCommentList().isEmpty()){
					// An empty or missing page is passed as null so the list helper sees no new
					// rows.
					ListViewHelper.handleResult(lv, adapter, null, 20);
				} else {
					listComment.addAll(data.getCommentList());
					ListViewHelper.handleResult(lv, adapter, data.getCommentList(), 20);
				}
				showOrHideDefaultView();
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				showOrHideDefaultView();
				ListViewHelper.handleResult(lv, adapter, null, 10);
			}
		});
	}
	
	/**展示或者隐藏默认图*/
	private void showOrHideDefaultView(){
		//隐藏默认图
		if(listComment.isEmpty() && listLikeUsers.isEmpty()){
			iv_default.setVisibility(View.VISIBLE);
			lv.hideHeaderNoDataTip();
		}else{
			iv_default.setVisibility(View.GONE);
		}
	}
	
	/**点赞的用户列表*/
	private void queryProductionsGooduser(){
		Request.ChengZhangJiLu.queryProductionsGooduser(mContext, Integer.parseInt(production.getId()), 1,1, 8, new IRespondListener<CZJLLikes>() {
			@Override
			public void onSuccess(CZJLLikes data) {
				if(data.getGoodUserList().isEmpty()){
					lay_like.setVisibility(View.GONE);
				} else {
					listLikeUsers.addAll(data.getGoodUserList());
					// A new grid adapter is built over the shared listLikeUsers on every
					// successful response.
					AdapterCZJLLikeAvatar gvAdapter = new AdapterCZJLLikeAvatar(mContext, listLikeUsers);
					gv_like.setAdapter(gvAdapter);
					lay_like.setVisibility(View.VISIBLE);
				}
				// 点赞人头像布局
				tv_good_count.setText(data.getGoodCnt() + "人赞过");
				// More than 6 likes shows the plus sign, so 7 likes show it and 6 do not.
				if (data.getGoodCnt() > 6) {
					tv_count_plus.setVisibility(View.VISIBLE);
				} else {
					tv_count_plus.setVisibility(View.GONE);
				}
				showOrHideDefaultView();
			}
			
			@Override
			public void onFail(int status, String error, HttpResult result) {
				showOrHideDefaultView();
			}
		});
	}
	
	/**判断是都已赞*/
	private void isGood() {
		Request.ChengZhangJiLu.isGoodTeacher(mContext, Integer.parseInt(production.getId()),
				new IRespondListener<Integer>() {
					@Override
					public void onSuccess(Integer goodBoolean) {
						// The server value is stored on production because sendGood reads it to
						// choose what to send and how to flip. 0 shows the gray icon; any other
						// value shows yellow.
						production.setIsgood(goodBoolean);	
						if(goodBoolean ==0){
							tv_zan.setBackground(mContext.getResources().getDrawable(
									R.drawable.icon_czjl_zan_child_gary));
						} else {
							tv_zan.setBackground(mContext.getResources().getDrawable(
									R.drawable.icon_czjl_zan_child_yellow));
						}
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {

					}
				});
	}

	/**发送是否已赞 isGood接口*/
	private void sendGood() {
		// The status sent is the current isgood value, not the flipped one: 0 when isgood is 0,
		// otherwise 1.
		int status = 0;
		if (production.getIsgood() == 0) {
			status = 0;
		} else {
			status = 1;
		}
		
		Request.ChengZhangJiLu.isGood(mContext, production.getId(), status, new IRespondListener<Integer>() {
			@Override
			public void onSuccess(Integer boolean1) {
				// On success the local state flips. For example, isgood 0 with goodCnt 5 becomes
				// isgood 1 with goodCnt 6 and the yellow icon.
				if (production.getIsgood() == 0) {
					production.setIsgood(1);
					production.setGoodCnt(production.getGoodCnt() + 1);
					tv_zan.setBackground(mContext.getResources().getDrawable(
							R.drawable.icon_czjl_zan_child_yellow));
				} else {
					production.setIsgood(0);
					production.setGoodCnt(production.getGoodCnt() - 1);
					tv_zan.setBackground(mContext.getResources().getDrawable(
							R.drawable.icon_czjl_zan_child_gary));
				}
				// The reload re-runs isGood, which overwrites isgood with the server's value.
				resetData();
			}

			@Override
			public void onFail(int status, String error, HttpResult result) {
				ToastUtil.showShort(mContext, "点赞失败");
			}
		});
	}

	/**加评论的网络数据*/
	private void addComment(int comment_id,String commentContent) {
		// comment_id is 0 for a top-level comment and the parent comment's id for a reply. Both
		// outcomes set commentId back to 0; only success clears the draft and reloads.
		Request.ChengZhangJiLu.productionsAddcomment(mContext,Integer.parseInt(production.getId()), 1, comment_id, commentContent,new IRespondListener<Void>() {
						@Override
						public void onSuccess(Void data) {
							commentId = 0;//恢复初始
							tv_edit_comment.setText(null);//清空编辑框内容
							//刷新所有数据
							resetData();
						}
						@Override
						public void onFail(int status, String error,HttpResult result) {
							commentId = 0;//恢复初始
							ToastUtil.showShort(mContext, "评论发送失败,请检查网络");
						}
					});
	}
	
	@Override
	public void addChildComment(CZJLCommentParent commentBean, String commentId_toName) {
		//判断登录
		if (UserManager.isLoginDialog(mContext, manager, loginComplete)) {
			// The parent id is kept in the field, not captured, so the submit callback reads
			// commentId at the moment of submitting.
			commentId = commentBean.id;
			DialogAddCommentsForCZJL dialog = new DialogAddCommentsForCZJL(tv_edit_comment.getText().toString(),loginComplete,new DialogAddCommentsForCZJL.IOnPushCommentClickListener() {
				@Override
				public void pushCommentContent(String comment) {
					//下次弹框需要输入的内容
					if(!TextUtil.isEmpty(comment)){
						tv_edit_comment.setText(comment);
					}
				}

				@Override
				public void submitCommentContent(String comment) {
					//提交评论内容
					if(!TextUtil.isEmpty(comment)){
						addComment(commentId, comment);
					}
				}
			});
			dialog.show(manager, "PagerAdapterSeeCZJLProxy show DialogAddCommentsForCZJL - line 420 ");
		}
	}

	/**isAttention接口，判断是否已关注*/
	private void isAttention() {
		// The request runs only when a teacher comment exists; otherwise tv_attention keeps its
		// layout appearance.
		if (production.getProductionCommentList() != null && !production.getProductionCommentList().isEmpty()) {
			Request.ChengZhangJiLu.isAttention(mContext, production.getProductionCommentList().get(0).getTeacherId(),
					new IRespondListener<Integer>() {
						@Override
						public void onSuccess(Integer attentionStatus) {
							// 0 shows "+ 关注" with the yellow outline; any other value shows "已关注"
							// in gray.
							isAttention = attentionStatus;
							if (isAttention == 0) {
								tv_attention.setText("+ 关注");
								tv_attention.setBackground(mContext.getResources().getDrawable(
										R.drawable.shape_circle20_stroke_appyellow));
								tv_attention.setTextColor(mContext.getResources().getColor(
												R.color.app_text_color));
							} else {
								tv_attention.setText("已关注");
								tv_attention.setBackground(mContext.getResources().getDrawable(
												R.drawable.shape_circle20_stroke_gary));
								tv_attention.setTextColor(mContext.getResources().getColor(
												R.color.color_999999));
							}
						}

						@Override
						public void onFail(int status, String error,
								HttpResult result) {

						}
					});

		}
	}

	/**attention,关注老师按钮事件*/
	private void attention() {
		// This reads the first production comment when the list has entries. Its teacher id is the
		// same one isAttention queried.
		if (production.getProductionCommentList() == null || production.getProductionCommentList().isEmpty()) {
			return;
		}
		Request.UserQuery.userRelation(mContext, production
						.getProductionCommentList().get(0).getTeacherId(),
				isAttention == 1 ? 0 : 1, new IRespondListener<Void>() {
					@Override
					@SuppressLint("NewApi")
					public void onSuccess(Void voidData) {
						Progress.dismissProgress();
						// The local state and button style flip only after the server call
						// succeeds; a failure leaves both unchanged.
						if (isAttention == 1) {
							tv_attention.setText("+ 关注");
							isAttention = 0;
							tv_attention.setBackground(mContext.getResources()
									.getDrawable(
											R.drawable.shape_circle20_stroke_appyellow));
							tv_attention.setTextColor(mContext.getResources()
									.getColor(
											R.color.app_text_color));
						} else {
							tv_attention.setText("已关注");
							isAttention = 1;
							tv_attention.setBackground(mContext.getResources()
									.getDrawable(
											R.drawable.shape_circle20_stroke_gary));
							tv_attention.setTextColor(mContext.getResources()
									.getColor(
											R.color.color_999999));
						}
					}

					@Override
					public void onFail(int status, String error,
							HttpResult result) {

					}
				});
	}

	/**
	 * Every login completed through a dialog opened from this page reloads the page data, so like,
	 * follow and comment state match the new user.
	 */
	private DialogLogin.IOnLoginCompleteListener loginComplete = new DialogLogin.IOnLoginCompleteListener() {
		@Override
		public void onLoginCompleteListener() {
			resetData();
		}
	};
	
	/**增加积分的接口*/
	private void addIntegral(){
		// The toast reports the points awarded. When the response carries a medal history with an
		// id above 0, that medal's name, image and medal id are copied into a MedalListBean and
		// shown in a highlight dialog.
		Request.MedalRequest.sendAddIntegral(mContext, 5, 1, new IRespondListener<AddIntegral>() {
			@Override
			public void onSuccess(AddIntegral data) {
				ToastUtil.showShort(mContext, "分享成功，获得"+data.getAddIntegral()+"积分");
				if(data != null && data.getMedalExchangeHistory().getId()>0){
					MedalList.MedalListBean bean = new MedalList.MedalListBean();
					bean.setName(data.getMedalExchangeHistory().getName());
					bean.setImage(data.getMedalExchangeHistory().getImage());
					bean.setId(data.getMedalExchangeHistory().getMedalId());
					DialogMedalHighlight dialog = new DialogMedalHighlight(bean, manager);
					dialog.show(manager, "show DialogMedalHighlight");
				}
				
			}
			@Override
			public void onFail(int status, String error, HttpResult result) {
				
			}
		});
	}
}
