/*
 * Backs the advertisement dialog. It holds the ad bean, shows the close button once Glide finishes
 * loading the image, and turns the ad's link into navigation. Links starting with "http" open
 * RulesBrowserFragment. Other links are parsed as JSON carrying type and id and mapped to an
 * Intent by type; malformed JSON falls back to MainActivity. The dialog finishes after navigating,
 * but stays open for an empty link or an unhandled type.
 */
package com.drabelix.android.ui.dialog.advertise;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabelix.android.bean.AdvertiseBean;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.course.detail.CourseDetailFragment;
import com.drabelix.android.ui.main.imagination.art.ArtFragment;
import com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioFragment;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailActivity;
import com.drabelix.android.ui.main.my.coupon.CouponFragment;
import com.drabelix.android.ui.web.RulesBrowserFragment;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseViewModel extends BaseViewModel {

    /**
     * Starts INVISIBLE. requestListener switches it to VISIBLE when the image load ends, whether
     * it succeeds or fails.
     */
    public ObservableField<Integer> closeVisible = new ObservableField<>(View.INVISIBLE);

    public ObservableField<AdvertiseBean> adv = new ObservableField<>();

    public AdvertiseViewModel(@NonNull Application application) {
        super(application);
    }

    public void setAdvData(AdvertiseBean bean){
        adv.set(bean);
    }


    //跳转
    public BindingCommand avdCLick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            action();
        }
    });

    //关闭广告
    public BindingCommand closeAdvView = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });


    /**
     * Reads the link from the bean given to setAdvData.
     */
    public void action(){
        String link = adv.get().getLink();

        // An empty link returns before finish(), so tapping the ad leaves the dialog open.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // The "http" prefix also matches "https" links. Both open the in-app browser fragment with
        // the full link as its URL.
        if (link.startsWith("http")) {
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_URL, adv.get().getLink());
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        } else {
            try {
                Intent intent = null;
                // 非网址的链接是 {"type":..., "id":...} 形式的JSON
                JSONObject linkObj = new JSONObject(link);
                // A missing "type" or "id" key throws JSONException, which goes to the
                // MainActivity fallback below.
                int type = linkObj.getInt("type");
                String id = linkObj.getString("id");
                // Example: {"type":8,"id":"42"} opens ContainerActivity with CourseDetailFragment
                // and courseId "42". Types 1 and 10 build the same picture-book intent, and types
                // 0 and 12 both open MainActivity. Any unlisted type leaves intent null.
                switch (type) {
                    case 15:
                        // The coupon page gets no bundle; the parsed id is not used for this type.
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra("fragment", CouponFragment.class.getCanonicalName());
                        break;
                    case 0://主页
                        intent = new Intent(Utils.getContext(), MainActivity.class);
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        Integer pictureBookId = new Integer(id);
                        bundle.putInt("pictureBookId", pictureBookId);
                        intent = new Intent(Utils.getContext(), PictureBookDetailActivity.class);
                        intent.putExtras(bundle);
                        break;
                    case 2:
                        bundle = new Bundle();
                        bundle.putString("clazzBeanId", id);
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra("fragment", ListenAudioFragment.class.getCanonicalName());
                        intent.putExtra("bundle", bundle);
                        break;
                    case 7:
                       bundle = new Bundle();
                        // For type 7 the id field itself is the URL to load, shown with an empty
                        // title.
                        bundle.putString(RulesBrowserFragment.KEY_TITLE, "");
                        bundle.putString(RulesBrowserFragment.KEY_URL, id);
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra("fragment", RulesBrowserFragment.class.getCanonicalName());
                        intent.putExtra("bundle", bundle);
                        break;
                    case 8:
                        bundle = new Bundle();
                        bundle.putString("courseId", id);
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra("fragment", CourseDetailFragment.class.getCanonicalName());
                        intent.putExtra("bundle", bundle);
                        break;
                    case 10:
                        bundle = new Bundle();
                        bundle.putInt("pictureBookId", new Integer(id));
                        intent = new Intent(Utils.getContext(), PictureBookDetailActivity.class);
                        intent.putExtras(bundle);
                        break;
                    case 11:
                        bundle = new Bundle();
                        bundle.putInt("informationBeanId", new Integer(id).intValue());
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra("fragment", ArtFragment.class.getCanonicalName());
                        intent.putExtra("bundle", bundle);
                        break;
                    case 12:
                        intent = new Intent(Utils.getContext(), MainActivity.class);
                        break;
                    case 14://名画
                        bundle = new Bundle();
                        bundle.putInt("paintingId", Integer.parseInt(id));
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra("fragment", PaintingDetailFragment.class.getCanonicalName());
                        intent.putExtra("bundle", bundle);
                        break;
                }
                // An unhandled type returns here without starting anything or calling finish().
                if (intent == null) {
                    return;
                }
                // Starting from Utils.getContext() rather than an Activity, Android requires
                // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP removes activities above an existing instance
                // of the target.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getContext().startActivity(intent);
            } catch (JSONException e) {
                // Malformed JSON still navigates: the user lands on MainActivity and the dialog
                // then finishes.
                Intent intent = null;
                e.printStackTrace();
                intent = new Intent(Utils.getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getContext().startActivity(intent);
            }
        }
        finish();
    }



    /**
     * Both callbacks return false, so Glide still handles the result or the error itself. The
     * close button appears in either outcome.
     */
    public RequestListener requestListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            closeVisible.set(View.VISIBLE);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            closeVisible.set(View.VISIBLE);
            return false;
        }
    };
}
