/*
 * Shows a translucent dialog with the large picture of the first advertisement and sends a tap on
 * it to a web page or to an in-app screen. The ad list is kept in the fragment arguments as an
 * ArrayList copy, and only its first item is used. A link is either an http address, opened
 * through WebViewUtil, or a JSON object whose type picks the target screen and whose id is passed
 * along as an extra. The close icon and each successful navigation go through dismissDialog, which
 * records in shared preferences that the banner was seen and when.
 */
package com.drabelix.android.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.drabelix.android.R;
import com.drabelix.android.app.BabyPlanApp;
import com.drabelix.android.model.HomeRecommendNew;
import com.drabelix.android.ui.activity.ActivityAudioGalleryPlayer;
import com.drabelix.android.ui.activity.ActivityLiveCourseDetail;
import com.drabelix.android.ui.activity.ActivityLiveYuGaoList;
import com.drabelix.android.ui.activity.ActivityPlayVideo;
import com.drabelix.android.ui.activity.ActivityShowPictureBook;
import com.drabelix.android.ui.activity.ActivityShowWeb;
import com.drabelix.android.ui.activity.ActivityVideoBoutique;
import com.drabelix.android.ui.activity.HomeActivity;
import com.drabelix.android.utils.SharedPreferencesUtils;
import com.drabelix.android.utils.WebViewUtil;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示 广告图的dialog
 * 
 */
public class DialogShowBanner extends DialogFragment {

    private ImageView iv_banner, iv_close;

    private View view;

    /**
     * Starts empty so the isEmpty checks hold before any list is given; the list constructor or
     * onCreate replaces it.
     */
    private List<HomeRecommendNew.Advertise> advertiseList = new ArrayList<HomeRecommendNew.Advertise>();

    /** Used by the system to re-create the dialog; onCreate reads the list back from the arguments. */
    public DialogShowBanner() {
    }

    public DialogShowBanner(List<HomeRecommendNew.Advertise> AdvertiseList) {
        this.advertiseList = AdvertiseList;
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle needs a Serializable value; the Advertise
        // items must also be serializable for this to be saved.
        args.putSerializable("advertiseList", new ArrayList<HomeRecommendNew.Advertise>(AdvertiseList));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent);
        if (getArguments() != null) {
            // Replaces the field with the list that the list constructor stored.
            advertiseList = (List<HomeRecommendNew.Advertise>) getArguments().getSerializable("advertiseList");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        view = inflater.inflate(R.layout.dialog_show_banner, null);
        initView();

        return view;
    }

    private void initView() {
        iv_banner = (ImageView) view.findViewById(R.id.iv_banner);
        // Tapping the banner opens the linked target, while the close icon only dismisses the
        // dialog.
        iv_banner.setOnClickListener(clickBanner);

        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(dismiss);

        setupData();
    }

    private void setupData() {
        // Nothing is loaded for an empty list, a null first item or an item without a large
        // picture, so the banner image stays blank.
        if (!advertiseList.isEmpty()) {
            HomeRecommendNew.Advertise av = advertiseList.get(0);
            if (av != null && !TextUtil.isEmpty(av.getPictureBig())) {
                ImageLoader.getInstance().displayImage(av.getPictureBig(), iv_banner);
            }

        }
    }

    private View.OnClickListener clickBanner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String url = "";
            if (!advertiseList.isEmpty())
                url = advertiseList.get(0).getLink();

            Intent myIntent = null;
            // An empty link, or one of four characters or fewer, is ignored and the dialog stays
            // open; for example "http" on its own has length 4 and returns here.
            if (TextUtil.isEmpty(url) || url.length() <= 4) {
                return;
            }
            // Any link that starts with "http", including "https", opens in the web view with an
            // empty title.
            if (url.substring(0, 4).equals("http")) {
                WebViewUtil.webView(getActivity(), url, "");
                dismissDialog();
                return;
            }
            try {
                // Any other link must be JSON such as {"type":1,"id":"42"}, which opens the
                // picture book screen with galleryId "42".
                JSONObject obj = new JSONObject(url);
                // A missing type or id throws JSONException, which is handled below the same way
                // as text that cannot be parsed.
                int type = obj.getInt("type");
                String id = obj.getString("id");
                switch (type) {
                case 0: // main page
                    myIntent = new Intent(getActivity(), HomeActivity.class);
                    break;
                case 1: // original book
                {
                    myIntent = new Intent(getActivity(), ActivityShowPictureBook.class);
                    myIntent.putExtra("galleryId", id);
                }
                    break;
                case 2: // audio book
                {
                    myIntent = new Intent(getActivity(), ActivityAudioGalleryPlayer.class);
                    myIntent.putExtra("audioId", id);
                }
                    break;
                case 3: // original video
                {
                    myIntent = new Intent(getActivity(), ActivityPlayVideo.class);
                    myIntent.putExtra("videoId", id);
                }
                    break;
                case 4: // audio list
                {
                    myIntent = new Intent(getActivity(), HomeActivity.class);
                    myIntent.putExtra("homePageIndex", 1);
                    // Sets the app-wide BabyPlanApp.isPaush flag before opening the home screen at
                    // page index 1.
                    BabyPlanApp.isPaush = true;
                }
                    break;
                case 5: // video bottique
                {
                    ((HomeActivity)getActivity()).setCurrentTab(2);
                    dismissDialog();
                }
                    break;
                case 6: // live video
                {
                    myIntent = new Intent(getActivity(), ActivityLiveYuGaoList.class);
                }
                    break;
                case 7: // url link
                {
                    myIntent = new Intent(getActivity(), ActivityShowWeb.class);
                    // For type 7 the id is the web address to show.
                    myIntent.putExtra("webUrl", id);
                }
                    break;
                case 8: // video player
                {
                    myIntent = new Intent(getActivity(), ActivityVideoBoutique.class);
                    myIntent.putExtra("videoId", id);
                }
                    break;
                case 9: // course
                    myIntent = new Intent(getActivity(), ActivityLiveCourseDetail.class);
                    // For type 9 the id is passed as an int course id.
                    myIntent.putExtra("courseId", Integer.parseInt(id));
                    break;
                default:
                    // An unknown type leaves myIntent null, so no screen starts and the dialog
                    // stays open.
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Text that is not valid JSON falls back to opening the home screen.
                myIntent = new Intent(getActivity(), HomeActivity.class);
            }
            if (myIntent != null) {
                getActivity().startActivity(myIntent);
                dismissDialog();
            }
        }
    };

    private View.OnClickListener dismiss = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    };

    /**
     * Both preference writes happen before dismiss: a true flag, and the current time in
     * milliseconds stored as a string.
     */
    private void dismissDialog() {
        SharedPreferencesUtils.getInstance(getActivity()).savebooleanData("is show dialog banner", true);
        String time = System.currentTimeMillis() + "";
        SharedPreferencesUtils.getInstance(getActivity()).saveData("watch banner time", time);
        dismiss();
    }
}
