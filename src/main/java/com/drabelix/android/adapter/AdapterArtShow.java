/*
 * Shows art-show posts (ArtShowUser) in a list and acts as the single click listener for every
 * row. setUpdata binds each row: the avatar goes through loaderImage, which keeps the current URL
 * in the avatar's tag to guard against stale loads, up to four picture slots are filled or
 * cleared, and the view, share, like and comment counts are written. Clickable views carry the
 * post id under tag R.id.first and the post under R.id.second. onClick dispatches on the view id
 * to a like request, the comment screen or the exhibition page. A successful like request flips
 * the post's liked flag and count in place and calls notifyDataSetChanged so the row redraws.
 */
package com.drabelix.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.model.ArtShowUser;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.activity.ActivityArtRecomment;
import com.drabelix.android.ui.activity.ActivityMicroExhibition;
import com.drabelix.android.utils.ImageOptions;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.FailReason;
import com.brivezo.universalimageloader.core.assist.ImageLoadingListener;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.BitmapUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.text.SimpleDateFormat;

/**
 * 艺术秀页面适配器
 * 
 */
public class AdapterArtShow extends AdapterBase<ArtShowUser> implements View.OnClickListener {

	private Context mContext;

	public AdapterArtShow(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder	holder = null;
		if(convertView==null){
			convertView=View.inflate(mContext, R.layout.adapter_artshow, null);
			holder=initViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		ArtShowUser data=getItem(position);
		setUpdata(holder,data);
		return convertView;
	}

	@SuppressLint({ "ResourceAsColor", "NewApi" })
	private void setUpdata(ViewHolder holder, ArtShowUser data) {
		if (!TextUtil.isEmpty(data.getAvatar())) {
			loaderImage(holder,data.getAvatar());
		} else {
			// Clearing the tag as well as the bitmap makes any pending avatar callback for this
			// recycled view fail its URL check, so an older load cannot paint over the empty
			// avatar.
			holder.ivAvatar.setTag(null);
			holder.ivAvatar.setImageBitmap(null);
		}
		if (!TextUtil.isEmpty(data.getUserName())) {
			holder.tvName.setText(data.getUserName());
		}
		if (!TextUtil.isEmpty(data.getCreateTime() + "")) {// 发布时间
			Long time = data.getCreateTime();
			SimpleDateFormat format = new SimpleDateFormat("MM:dd HH:mm");
			// DateFormat.format receives the Long and reads it as epoch milliseconds.
			holder.tvTime.setText(format.format(time));
		}
		if (!TextUtil.isEmpty(data.getTitle())) {// 标题
			holder.tvTitle.setText(data.getTitle());
		}
		// Each picture slot is filled only when its URL is present; otherwise its image and
		// listener are cleared.
		if (!TextUtil.isEmpty(data.getPicture1())) {
			ImageLoader.getInstance().displayImage(data.getPicture1(), holder.iv1,ImageOptions.circleImageOption());
			// onClick reads these two tags back: R.id.first gives the id for the exhibition page,
			// and R.id.second gives the post itself.
			holder.iv1.setTag(R.id.first, data.getId());
			holder.iv1.setTag(R.id.second, data);
			holder.iv1.setOnClickListener(this);
		} else {
			// Cancelling first stops a load that was started while this view showed an earlier row
			// from landing in the now empty slot.
			ImageLoader.getInstance().cancelDisplayTask(holder.iv1);
			holder.iv1.setImageDrawable(null);
			holder.iv1.setOnClickListener(null);
		}
		if (!TextUtil.isEmpty(data.getPicture2())) {
			ImageLoader.getInstance().displayImage(data.getPicture2(), holder.iv2,ImageOptions.circleImageOption());
			holder.iv2.setTag(R.id.first, data.getId());
			holder.iv2.setTag(R.id.second, data);
			holder.iv2.setOnClickListener(this);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.iv2);
			holder.iv2.setImageDrawable(null);
			holder.iv2.setOnClickListener(null);
		}
		if (!TextUtil.isEmpty(data.getPicture3())) {
			ImageLoader.getInstance().displayImage(data.getPicture3(), holder.iv3,ImageOptions.circleImageOption());
			holder.iv3.setTag(R.id.first, data.getId());
			holder.iv3.setTag(R.id.second, data);
			holder.iv3.setOnClickListener(this);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.iv3);
			holder.iv3.setImageDrawable(null);
			holder.iv3.setOnClickListener(null);
		}
		if (!TextUtil.isEmpty(data.getPicture4())) {
			ImageLoader.getInstance().displayImage(data.getPicture4(), holder.iv4,ImageOptions.circleImageOption());
			holder.iv4.setTag(R.id.first, data.getId());
			holder.iv4.setTag(R.id.second, data);
			holder.iv4.setOnClickListener(this);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.iv4);
			holder.iv4.setImageDrawable(null);
			holder.iv4.setOnClickListener(null);
		}
		if (!TextUtil.isEmpty(data.getPageViews())) {// 浏览
			holder.tvLiuLan.setText(data.getPageViews() + "浏览");
		}
		if (!TextUtil.isEmpty(data.getShareCnt())) {// 分享
			holder.tvFenXiang.setText(data.getShareCnt() + "分享");
		}

		// Only the string "0" counts as not liked. "1", any other value and null all get the
		// yellow, liked styling.
		if ("0".equals(data.getLiked())) {// 点赞
			holder.tvZan.setTextColor(mContext.getResources().getColor(R.color.gray));
			holder.ivDianZan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_xin_gray));
		} else {
			holder.tvZan.setTextColor(mContext.getResources().getColor(R.color.app_yellow));
			holder.ivDianZan.setBackground(mContext.getResources().getDrawable(R.drawable.icon_xin_yellow));
		}
		holder.tvZan.setTag(R.id.second, data);
		if (!TextUtil.isEmpty(data.getLiked())) {
			holder.tvZan.setText(data.getGoodCnt() + "赞");// 点赞
		}
		// The like icon needs the id under R.id.first because sendRecordGood sends that id to the
		// server.
		holder.ivDianZan.setTag(R.id.first, data.getId());
		holder.ivDianZan.setTag(R.id.second, data);
		holder.ivDianZan.setOnClickListener(this);

		if (!TextUtil.isEmpty(data.getCommentCnt())) {// 评论
			holder.tvPingLun.setText(data.getCommentCnt());
		} else {
			holder.tvPingLun.setText("0");
		}
		// The comment icon and count carry only the post, so their R.id.first tag is null. The
		// comment branch of onClick never uses the id.
		holder.tvPingLun.setTag(R.id.second, data);
		holder.tvPingLun.setOnClickListener(this);
		holder.ivPingLun.setTag(R.id.second, data);
		holder.ivPingLun.setOnClickListener(this);

	}

	/**
	 * Loads into a callback rather than the view; the callback paints only while the holder
	 * still shows the same url.
	 */
	private void loaderImage(final ViewHolder holder_m,final String url){
		// The bitmap is reset only when the URL changes, so re-binding the same row keeps its
		// avatar on screen while the same image loads again.
		if (!url.equals(holder_m.ivAvatar.getTag())) {
			holder_m.ivAvatar.setTag(url);
			holder_m.ivAvatar.setImageBitmap(null);
		}
		// Requests a bitmap decoded to dp2px(60) on each side with null display options. No target
		// view is given, so painting happens only inside the listener callbacks.
		ImageLoader.getInstance().loadImage(url,new ImageSize(dp2px(60), dp2px(60)),null, 
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// By the time the load finishes, the holder may have been recycled to
						// another row. A tag that no longer equals url means this bitmap belongs
						// to an earlier row, so it is dropped.
						if (!url.equals(holder_m.ivAvatar.getTag())) {
							return;
						}
						if(loadedImage != null){
							// BitmapUtil.convertRoundedBitmap gives the avatar its rounded shape.
							// A null bitmap clears the view instead.
							Bitmap bm = BitmapUtil.convertRoundedBitmap(loadedImage);
							holder_m.ivAvatar.setImageBitmap(bm);
						}else{
							holder_m.ivAvatar.setImageBitmap(null);
						}
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						if (!url.equals(holder_m.ivAvatar.getTag())) {
							return;
						}
						holder_m.ivAvatar.setImageBitmap(null);
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The first tag must be a String or null. Views tagged only with the post, such as the
		// comment views, yield null here.
		String id = (String) v.getTag(R.id.first);
		ArtShowUser data = (ArtShowUser) v.getTag(R.id.second);
		switch (v.getId()) {
		case R.id.iv_dianzan:
			sendRecordGood(id,data);
			break;
		case R.id.iv_pinglun:
		case R.id.tv_pinglun:
				// Passing the post with putExtra requires ArtShowUser to be Serializable or
				// Parcelable. The comment screen receives the whole post under the ArtShowUser
				// key.
				Intent recIntent=new Intent(mContext,ActivityArtRecomment.class);
				recIntent.putExtra("ArtShowUser", data);
				mContext.startActivity(recIntent);
			break;
		case R.id.iv_1:
		case R.id.iv_2:
		case R.id.iv_3:
		case R.id.iv_4:
			// All four picture slots open the same page for the whole post, with the post id
			// appended to the share page address and the post attached.
			Intent intent=new Intent(mContext,ActivityMicroExhibition.class);
			intent.putExtra("webTitle", "艺术秀");
			intent.putExtra("webUrl","http://www.artshare.example/newbb/record/share.jsp?id="+id);
			intent.putExtra("type", "showTopShare");
			intent.putExtra("ArtShowUser", data);
			mContext.startActivity(intent);
			break;
		}
	}

	/**
	 * The toggle happens locally only after the server reports success, and the reply body is
	 * ignored. For example, liked "0" with goodCnt 5 becomes liked "1" with 6, and a second
	 * successful tap returns it to "0" with 5. The post changed here is the one setUpdata stored
	 * in the view tag from getItem. notifyDataSetChanged then re-binds the rows so the icon,
	 * colour and count follow.
	 */
	private void sendRecordGood(String id,final ArtShowUser art) {
		Request.QueryArt.recordGood(mContext, id,new IRespondListener<String>() {
			@Override
			public void onSuccess(String data) {
				if("0".equals(art.getLiked())){
					art.setLiked("1");
					art.setGoodCnt(art.getGoodCnt()+1);
				}else{
					art.setLiked("0");
					art.setGoodCnt(art.getGoodCnt()-1);
				}
				notifyDataSetChanged();
			}
			@Override
			public void onFail(int status, String error, HttpResult result) {
				// On failure the liked flag and count stay unchanged and only a short toast is
				// shown.
				toastShort("网络异常");

			}
		});

	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
		holder.tvName = (TextView) view.findViewById(R.id.tv_name);
		holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
		holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
		holder.iv1 = (ImageView) view.findViewById(R.id.iv_1);
		holder.iv2 = (ImageView) view.findViewById(R.id.iv_2);
		holder.iv3 = (ImageView) view.findViewById(R.id.iv_3);
		holder.iv4 = (ImageView) view.findViewById(R.id.iv_4);
		holder.tvLiuLan = (TextView) view.findViewById(R.id.tv_liulan);
		holder.tvFenXiang = (TextView) view.findViewById(R.id.tv_fenxiang);
		holder.tvZan = (TextView) view.findViewById(R.id.tv_zan);
		holder.ivDianZan = (ImageView) view.findViewById(R.id.iv_dianzan);
		holder.ivPingLun = (ImageView) view.findViewById(R.id.iv_pinglun);
		holder.tvPingLun = (TextView) view.findViewById(R.id.tv_pinglun);
		return holder;
	}

	private class ViewHolder {
		ImageView ivAvatar;
		TextView tvName;
		TextView tvTime;
		TextView tvTitle;
		ImageView iv1;
		ImageView iv2;
		ImageView iv3;
		ImageView iv4;
		TextView tvLiuLan;
		TextView tvFenXiang;
		TextView tvZan;
		TextView tvPingLun;
		ImageView ivDianZan;
		ImageView ivPingLun;
	}

}
