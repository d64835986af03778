/*
 * Renders live-stream entries with a status badge, a free or charged icon, the host's avatar and
 * masked name, the title, the description and the watcher count, and routes taps to the profile,
 * purchase, live or replay screens. getView caches views in a ViewHolder. setupData fills them and
 * attaches per-bind click listeners that capture the current LiverList. A cover tap stores a chat
 * key in shared preferences; for paid entries it then asks the server whether the room was bought
 * before calling startWatchLive, which picks the live or replay player by status. The fromOn
 * string set at construction decides whether getUniqueId or getKey serves as the stream key.
 */
package com.drabelix.android.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogShareLiveCard;
import com.drabelix.android.model.LiverList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.ui.PLVideoTextureActivity;
import com.drabelix.android.ui.PLVideoTextureBackActivity;
import com.drabelix.android.ui.activity.ActivityLiveBuy;
import com.drabelix.android.ui.activity.ActivityUserInfo;
import com.drabelix.android.utils.BitmapUtils;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.drabelix.android.utils.Utils;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.util.Map;

public class AdapterQiNiuLive extends AdapterBase<LiverList> {

    private Context mContext;
    private FragmentManager fragmentManager;
    /**
     * Starts as the empty string, so with the two-argument constructor every equals check against
     * ActivityUserInfoList is false and getKey is used.
     */
    private String fromOn = "";

    public AdapterQiNiuLive(Context context, FragmentManager fragmentManager) {
        mContext = context;
        this.fragmentManager = fragmentManager;
    }

    public AdapterQiNiuLive(Context context, String fromOn, FragmentManager fragmentManager) {
        mContext = context;
        this.fromOn = fromOn;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_qiniu_live,
                    null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LiverList data = getItem(position);
        setupData(holder, data);
        return convertView;
    }

    private void setupData(ViewHolder holder, final LiverList data) {
        /**设置状态*/
        if (data.getStatus() == 0) {
            /**回放*/
            holder.tvStatus.setText("回放");
            // Only statuses 0 and 1 set the badge text and background.
            holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle20_solid_appyellow));
        } else if (data.getStatus() == 1) {
            /**直播中*/
            holder.tvStatus.setText("直播中");
            holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle20_solid_green));
        }

        /**设置收费图标*/
        if (data.getMoney() > 0) {
            // Any positive money value marks the entry as charged; zero or a negative value shows
            // the free icon.
            holder.iv_live_status.setImageResource(R.drawable.live_status_charge);
        } else {
            holder.iv_live_status.setImageResource(R.drawable.live_status_free);
        }
        /**获取老师头像*/
        BitmapUtils.loadAvatar(holder.ivAvatar,
                TextUtil.isEmpty(data.getAvatarSmall())
                        ? "drawable://" + R.drawable.icon_user_photo_default
                        : data.getAvatarSmall());
        // An avatar tap opens the host's profile by user id and does not check login state.
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityUserInfo.class);
                intent.putExtra("userId", data.getUserId());
                mContext.startActivity(intent);
            }
        });
        /**加载封面*/
        if (!TextUtil.isEmpty(data.getImageMid())) {
            ImageLoader.getInstance().displayImage(data.getImageMid(),
                    holder.ivCover);
        }
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved chatUrl follows the same source as the stream key in startWatchLive:
                // the unique id for the user-info list, the key otherwise. It is written before
                // any login or payment check, so it is stored even when playback does not start.
                if(fromOn.equals("ActivityUserInfoList")){
                    /**存入自己的ChateUrl*/
                    SharedPreferencesUtils.getInstance(mContext).saveData(
                            "chatUrl", data.getUniqueId());
                }else{
                    /**存入自己的ChateUrl*/
                    SharedPreferencesUtils.getInstance(mContext).saveData(
                            "chatUrl", data.getKey());
                }

                if (data.getMoney() > 0) {
                    // The paid path continues only when UserManager.isLoginToActivity returns
                    // false; otherwise this tap does nothing more.
                    if (!UserManager.isLoginToActivity(mContext)) {
                        Progress.showProgress(mContext);
                        // The purchase check always queries by getKey, even when fromOn selects
                        // the unique id for playback.
                        Request.Live.roompreHaving(mContext, data.getKey(),
                                new IRespondListener<Map<String, ?>>() {
                                    @Override
                                    public void onSuccess(Map<String, ?> mapData) {
                                        Progress.dismissProgress();
                                        // A buy value of "0" opens ActivityLiveBuy with the whole
                                        // entry, and any other value goes straight to playback.
                                        // The value is cast to String, so the map must hold a
                                        // string under buy.
                                        if (((String) mapData.get("buy")).equals("0")) {
                                            Intent intent = new Intent(mContext, ActivityLiveBuy.class);
                                            intent.putExtra("LiverList", data);
                                            mContext.startActivity(intent);
                                        } else {
                                            startWatchLive(data);
                                        }
                                    }

                                    @Override
                                    public void onFail(int status, String error, HttpResult result) {
                                        Progress.dismissProgress();
                                        // On failure a fixed network message is shown instead of
                                        // the server's error text.
                                        toastShort("网络异常");
                                    }
                                });
                    }
                } else {
                    startWatchLive(data);
                }
            }
        });

        /**设置老师名字*/
        if (!TextUtil.isEmpty(data.getName())) {
            StringBuffer sb = new StringBuffer(data.getName());
            // Names that look like phone numbers are masked by replacing everything between the
            // first three and the last four characters, so 12345678901 becomes 123****8901.
            if (Utils.isPhoneNumber(sb.toString())) {
                sb.replace(3, sb.length() - 4, "****");
            }
            holder.tvTeacher.setText(sb.toString());
        }
        /**设置课程名称*/
        if (!TextUtil.isEmpty(data.getTitle())) {
            holder.tvTitle.setText(data.getTitle());
        }
        /**设置课程介绍*/
        if (!TextUtil.isEmpty(data.getContent())) {
            holder.tvContent.setText(data.getContent());
        }
        /**设置观看人数*/
        if (!TextUtil.isEmpty(data.getFanCnt())) {
            // getFanCnt is checked with TextUtil.isEmpty, so it is a string; it is shown with the
            // 人观看 suffix.
            holder.tvWatch.setText(data.getFanCnt() + "人观看");
        }

        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing uses the same gate as paid viewing: the card dialog, built from the
                // large image, appears only when isLoginToActivity returns false. It is shown
                // through the FragmentManager passed to the constructor.
                if (!UserManager.isLoginToActivity(mContext)) {
                    DialogShareLiveCard dialog = new DialogShareLiveCard(data.getImageBig());
                    dialog.show(fragmentManager, "ShareLiveCard");
                }
            }
        });

    }

    private void startWatchLive(final LiverList data) {
        // Status 1 opens the live player; every other status, including 0, opens the replay
        // player.
        if (data.getStatus() == 1) {
            // 直播中
            if (!UserManager.isLoginToActivity(mContext)) {
                Intent intent = new Intent(mContext, PLVideoTextureActivity.class);
                if(fromOn.equals("ActivityUserInfoList")){
                    intent.putExtra("key", data.getUniqueId());
                }else {
                    intent.putExtra("key", data.getKey());
                }
                intent.putExtra("title", data.getTitle());
                intent.putExtra("content", data.getContent());
                intent.putExtra("liveCover", data.getImageBig());
                // The live player receives the title, content and cover as separate extras plus
                // the whole entry under liveInfo, while the replay player gets only the key and
                // the cover.
                intent.putExtra("liveInfo", data);
                mContext.startActivity(intent);
            }
        } else {
            // 直播回放
            Intent intent = new Intent(mContext, PLVideoTextureBackActivity.class);
            if(fromOn.equals("ActivityUserInfoList")){
                intent.putExtra("key", data.getUniqueId());
            }else {
                intent.putExtra("key", data.getKey());
            }
            intent.putExtra("liveCover", data.getImageBig());
            mContext.startActivity(intent);
        }
    }

    private ViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.lay_top = (RelativeLayout) view.findViewById(R.id.lay_top);
        holder.lay_cover = (RelativeLayout) view.findViewById(R.id.lay_cover);
        holder.iv_live_status = (ImageView) view.findViewById(R.id.iv_live_status);
        holder.ivCover = (ImageView) view.findViewById(R.id.iv_cover);
        holder.ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        holder.tvStatus= (TextView) view.findViewById(R.id.tv_status);
        holder.tvTeacher = (TextView) view.findViewById(R.id.tv_teacher);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
        holder.tvWatch = (TextView) view.findViewById(R.id.tv_watch);
        holder.iv_share = (ImageView) view.findViewById(R.id.iv_share);
        return holder;
    }

    private class ViewHolder {
        RelativeLayout lay_top,lay_cover;
        ImageView ivCover,ivAvatar,iv_live_status,iv_share;
        TextView tvStatus,tvTeacher, tvTitle, tvContent,tvWatch;
    }

}
