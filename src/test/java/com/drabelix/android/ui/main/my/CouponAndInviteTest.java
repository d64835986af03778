/*
 * Drives the profile tab of MainActivity under Robolectric against the local test server to check
 * the coupon list, the invite poster and the invite results screen. Before each test the server is
 * started and reset, the first fixture account logs in, and MainActivity is built on tab 3 and
 * settled. Each test then clicks labelled views through AppDriver, follows the fragment the click
 * opens, and asserts on the visible texts, toasts, saved files and the last recorded share.
 * Storage permission is either granted up front through the application shadow or refused by
 * sending a denial back to the activity.
 */
package com.drabelix.android.ui.main.my;

import static com.drabelix.android.AppDriver.click;
import static com.drabelix.android.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.MainActivity;
import com.drabelix.android.ui.main.my.achievement.AchievementFragment;
import com.drabelix.android.ui.main.my.coupon.CouponFragment;
import com.drabelix.android.ui.main.my.shareapp.ShareAppFragment;
import com.drabelix.android.ui.web.RulesBrowserFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Server;

/** Coupons (CouponFragment), the invite poster (ShareAppFragment) and the invite results (AchievementFragment). */
@RunWith(RobolectricTestRunner.class)
public class CouponAndInviteTest {
    /**
     * Built fresh before each test; every test starts its navigation from this activity's decor
     * view.
     */
    private MainActivity main;

    @Before
    public void openTheProfileTab() throws Exception {
        AppDriver.startServer();
        // Resetting before login restores the fixture rows, so the coupons and invite records one
        // test sees do not depend on what another test changed on the server.
        Server.reset();
        AppDriver.login("13800000001");
        // The goto_tab extra opens MainActivity on the tab that holds the "优惠券", "邀请好友" and "我的成就"
        // entries the tests click.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("goto_tab", 3)).setup().get();
        AppDriver.settle();
    }

    /**
     * Returns the first view under root whose content description matches, for buttons that carry
     * no visible text; found.get(0) throws IndexOutOfBoundsException when nothing matches, which
     * fails the test.
     */
    private static View described(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    @Test
    public void theCouponsShowTheirAmountsAndExpiryAndLeadToRulesAndInvites() throws Exception {
        click(main.getWindow().getDecorView(), "优惠券");
        CouponFragment coupons = AppDriver.followFragment(main, CouponFragment.class);
        View root = coupons.requireView();
        List<String> shown = texts(root);
        // containsAll ignores order and any extra labels, and the message prints the whole list so
        // a failure shows what was on screen: three coupons, each with its amount and its name.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("20.0", "邀请奖学金", "100.0", "课程抵用券", "10.0", "过期优惠券")));
        // only the expired coupon carries the past-due mark
        RecyclerView list = (RecyclerView) ((ViewGroup) root.findViewById(R.id.twinklingRefreshLayout)).getChildAt(0);
        // One entry per laid-out row, true when that row's last child is visible.
        List<Boolean> marked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's item view wraps an inner ViewGroup whose last child is the past-due mark,
            // so the test depends on that layout nesting.
            ViewGroup row = (ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            marked.add(row.getChildAt(row.getChildCount() - 1).getVisibility() == View.VISIBLE);
        }
        // Rows keep the server order, so only the third coupon, the expired one, reports a visible
        // mark.
        assertEquals(Arrays.asList(false, false, true), marked);

        // The same RulesBrowserFragment serves every rules page; the title passed in its arguments
        // under KEY_TITLE tells which one opened, here "使用规则".
        click(root, "规则");
        assertEquals("使用规则", AppDriver.followFragment(coupons.requireActivity(), RulesBrowserFragment.class)
                .requireArguments().getString(RulesBrowserFragment.KEY_TITLE));
        // "领取优惠券" is a content description rather than text, so described() is used instead of
        // click().
        described(root, "领取优惠券").performClick();
        AppDriver.followFragment(coupons.requireActivity(), ShareAppFragment.class);
    }

    @Test
    public void aRefreshThatFindsNoCouponsEmptiesTheListAndShowsTheEmptyState() throws Exception {
        click(main.getWindow().getDecorView(), "优惠券");
        View root = AppDriver.followFragment(main, CouponFragment.class).requireView();
        TwinklingRefreshLayout refresh = root.findViewById(R.id.twinklingRefreshLayout);
        RecyclerView list = (RecyclerView) refresh.getChildAt(0);
        // The first account starts with the three coupons checked in the previous test.
        assertEquals(3, list.getAdapter().getItemCount());

        // the server now has no coupons for the session (王老师 holds none); pulled down, the old rows go
        AppDriver.login("13800000003");
        // startRefresh runs the pull-down refresh as a user drag would, so the list reloads under
        // the new session.
        refresh.startRefresh();
        // The reload finishes asynchronously, so the test polls until the adapter holds no rows
        // instead of asserting at once.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // An exact list: with no rows left, only the two fixed labels remain in the view tree.
        assertEquals(Arrays.asList("规则", "领取"), texts(root));
    }

    @Test
    public void thePosterShowsTheMaskedNameAndTheInviteCodeAndIsSavedAndShared() throws Exception {
        click(main.getWindow().getDecorView(), "邀请好友");
        ShareAppFragment share = AppDriver.followFragment(main, ShareAppFragment.class);
        View root = share.requireView();
        List<String> shown = texts(root);
        // The greeting shows the inviter's name with all but its last character replaced by
        // asterisks.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("20元奖学金", "Hi，我是***妈", "邀请好友注册", "双方各得20元奖学金")));
        // The cast assumes the QR image view holds a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // One int per pixel, with a row stride equal to the width so getPixels fills the array row
        // by row.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // read as the pure code it is: the general finder misses some of these codes (about one port in twenty)
        String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded link carries the user id, the coupon id and the amount, the same 20 that the
        // poster text shows.
        assertEquals(Server.baseUrl() + "/files/scholarship.html?from=app&uid=1&coupon_id=9&m=20", code);

        // Granting both storage permissions first lets "保存图片" save at once instead of stopping at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(root, "保存图片");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The filter keeps only the exact poster file name, so exactly one match means the save
        // wrote that file.
        File[] saved = share.requireContext().getExternalFilesDir("Pictures").listFiles((dir, name) -> name.equals("zjhhAppPoster.png"));
        assertEquals(1, saved.length);
        click(root, "微信好友");
        // ShareAction.getLastShare records the most recent share, so each button is checked right
        // after its click.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        assertTrue(ShareAction.getLastShare().getMedia() instanceof UMImage);
        click(root, "朋友圈");
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShare().getPlatform());

        // Each screen opens its own rules page, told apart by title: "活动规则" here.
        click(root, "规则");
        assertEquals("活动规则", AppDriver.followFragment(share.requireActivity(), RulesBrowserFragment.class)
                .requireArguments().getString(RulesBrowserFragment.KEY_TITLE));
    }

    @Test
    public void savingThePosterWithoutStoragePermissionIsRefused() throws Exception {
        click(main.getWindow().getDecorView(), "邀请好友");
        ShareAppFragment share = AppDriver.followFragment(main, ShareAppFragment.class);
        Activity activity = share.requireActivity();
        // No permission was granted, so this click leads to a permission request recorded on the
        // activity's shadow rather than to a save.
        click(share.requireView(), "保存图片");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Two denied results are sent back, one per requested permission, in the order the request
        // listed them.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Settling lets the denial handling run before the toast is read.
        AppDriver.settle();
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAchievementListsTheInvitedUsersAndTheEarnedCoupons() throws Exception {
        click(main.getWindow().getDecorView(), "我的成就");
        AchievementFragment achievement = AppDriver.followFragment(main, AchievementFragment.class);
        View root = achievement.requireView();
        // 乐乐爸爸 registered through 朵朵妈妈's invite; the invite coupon is worth 20
        assertEquals(Arrays.asList("规则", "邀请人数", "1", "获得奖学金", "20.0", "乐乐爸爸", "已注册"), texts(root));
        View gift = root.findViewById(R.id.iv_gift);
        // The gift area is visible here, and clicking its image must lead to the invite poster.
        assertEquals(View.VISIBLE, root.findViewById(R.id.layGift).getVisibility());
        gift.performClick();
        AppDriver.followFragment(achievement.requireActivity(), ShareAppFragment.class);
        click(root, "规则");
        // Title "邀请规则" tells the invite rules apart from the coupon and poster rules pages.
        assertEquals("邀请规则", AppDriver.followFragment(achievement.requireActivity(), RulesBrowserFragment.class)
                .requireArguments().getString(RulesBrowserFragment.KEY_TITLE));
    }
}
