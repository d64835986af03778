/*
 * Turns a JPush message model into an activity launch. JPushHandle checks a positive togorc first.
 * Otherwise the numeric type picks either an activity or a fragment hosted in ContainerActivity,
 * with the fragment's arguments in a Bundle and id used as a numeric key or a URL as each case
 * needs. Any intent that gets built is marked as coming from a push and started with new-task and
 * clear-top flags. A type with no match, or any exception, launches nothing.
 */
package com.drabelix.android.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.drabelix.android.core.UserManager;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.imagination.art.ArtFragment;
import com.drabelix.android.ui.main.imagination.audio.listening.ListenAudioFragment;
import com.drabelix.android.ui.main.imagination.painting.detail.PaintingDetailFragment;
import com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailActivity;
import com.drabelix.android.ui.main.my.coupon.CouponFragment;
import com.drabelix.android.ui.main.my.offline.screenshotlist.ShotListFragment;
import com.drabelix.android.ui.web.RulesBrowserFragment;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.Utils;

public class JPushHandleUtils {


    /**
     * Intents are created with Utils.getContext(), while the launch itself goes through the
     * context argument.
     */
    public static void JPushHandle(Context context, JPushModel jpm) {
        if (jpm == null) {
            return;
        }
        try {
            Intent intent = null;
            // A positive togorc takes precedence over type; its switch sets no intent, so such
            // messages launch nothing.
            if (jpm.togorc > 0) {
                switch (jpm.togorc) {
                    default:
                        break;
                }
            } else {
                Log.e("TAG", "  jpm.type= " + jpm.type);
                switch (jpm.type) {
                    case 0:
                        intent = new Intent(Utils.getContext(), MainActivity.class);
                        break;
                    case 1: {
                        Bundle bundle = new Bundle();
                        // new Integer parses the id string, so an id of 42 gives pictureBookId 42.
                        // A null or non-numeric id throws NumberFormatException, which the outer
                        // catch logs, and nothing is launched.
                        bundle.putInt("pictureBookId", new Integer(jpm.id));
                        intent = new Intent(Utils.getContext(), PictureBookDetailActivity.class);
                        intent.putExtras(bundle);
                    }
                    break;
                    case 2: {
                        Bundle bundle = new Bundle();
                        // Here the id is passed through unparsed, as a string.
                        bundle.putString("clazzBeanId", jpm.id);
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra(ContainerActivity.FRAGMENT, ListenAudioFragment.class.getCanonicalName());
                        intent.putExtra(ContainerActivity.BUNDLE, bundle);
                    }
                    break;
                    case 7: {
                        Bundle bundle = new Bundle();
                        bundle.putString(RulesBrowserFragment.KEY_TITLE, "");
                        // The id itself becomes the page URL, and the title is left empty.
                        bundle.putString(RulesBrowserFragment.KEY_URL, jpm.id);
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra(ContainerActivity.FRAGMENT, RulesBrowserFragment.class.getCanonicalName());
                        intent.putExtra(ContainerActivity.BUNDLE, bundle);
                    }
                    break;
                    // Same target and argument as type 1.
                    case 10:
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt("pictureBookId", new Integer(jpm.id));
                        intent = new Intent(Utils.getContext(), PictureBookDetailActivity.class);
                        intent.putExtras(bundle);
                    }
                    break;
                    case 11: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("informationBeanId", new Integer(jpm.id));
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra(ContainerActivity.FRAGMENT, ArtFragment.class.getCanonicalName());
                        intent.putExtra(ContainerActivity.BUNDLE, bundle);
                    }
                    break;
                    // Same target as type 0: the main activity with no extras.
                    case 12:
                        intent = new Intent(Utils.getContext(), MainActivity.class);
                        break;
                    case 14: {
                        Bundle bundle = new Bundle();
                        // parseInt behaves like the Integer constructor above: the id must be a
                        // decimal integer, or the catch abandons the launch.
                        bundle.putInt("paintingId", Integer.parseInt(jpm.id));
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra(ContainerActivity.FRAGMENT, PaintingDetailFragment.class.getCanonicalName());
                        intent.putExtra(ContainerActivity.BUNDLE, bundle);
                    }
                    break;
                    case 15: {
                        // The coupon and screenshot-list screens take no arguments, so no BUNDLE
                        // extra is set for them.
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra(ContainerActivity.FRAGMENT, CouponFragment.class.getCanonicalName());
                    }
                    break;
                    case 17: {   //考勤
                        // The URL prefix is read from SPUtils under AttendanceNotice and the
                        // user's number is appended, so with a stored prefix P and number 123 the
                        // URL is P followed by 123. An empty or missing prefix leaves the intent
                        // null, and nothing opens.
                        String url = SPUtils.getInstance().getString("AttendanceNotice", "");
                        if (!TextUtils.isEmpty(url)) {
                            Bundle bundle = new Bundle();
                            bundle.putString(RulesBrowserFragment.KEY_TITLE, "我的课程信息");
                            bundle.putString(RulesBrowserFragment.KEY_URL, url + UserManager.getNumber());
                            intent = new Intent(Utils.getContext(), ContainerActivity.class);
                            intent.putExtra(ContainerActivity.FRAGMENT, RulesBrowserFragment.class.getCanonicalName());
                            intent.putExtra(ContainerActivity.BUNDLE, bundle);
                        }
                    }
                    break;
                    case 18: {
                        intent = new Intent(Utils.getContext(), ContainerActivity.class);
                        intent.putExtra(ContainerActivity.FRAGMENT, ShotListFragment.class.getCanonicalName());
                    }
                    break;
                    default:
                        break;

                }
            }
            if (null != intent) {
                // Every launched intent carries the boolean extra isPush set to true.
                intent.putExtra("isPush", true);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
                // context; FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                // instance of the target in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            Log.e("JPushHandleUtils", e.getMessage());
        }
    }
}
