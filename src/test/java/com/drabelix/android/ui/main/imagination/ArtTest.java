/*
 * Walks the art flow on a fresh server: the article list opened with an advert's
 * informationBeanId, then one article, then its share to WeChat. Texts are read in screen order,
 * so list positions check both the order and the content. The article's WebView address and the
 * shared link must both end with that article's information.jsp id.
 */
package com.drabelix.android.ui.main.imagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drabelix.android.AppDriver;
import com.drabelix.android.R;
import com.drabelix.android.ui.main.imagination.art.ArtFragment;
import com.drabelix.android.ui.main.imagination.art.detail.ArtDetailFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;
import server.Server;

/** Art: the article list (opened by an advert or a push), an article's page, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class ArtTest {

    @Test
    public void theListOpensAnArticleWhosePageIsSharedToWeChat() throws Exception {
        ContentScreens.freshServer("13800000001");
        Bundle advert = new Bundle();
        advert.putInt("informationBeanId", 1);
        ContainerActivity list = AppDriver.open(ArtFragment.class, advert);
        List<String> shown = AppDriver.texts(list.getWindow().getDecorView());
        // newest first
        assertEquals(4, shown.size());
        assertEquals("齐白石画虾", shown.get(0));
        assertTrue(shown.get(1).endsWith("发布"));
        assertEquals("梵高和他的星空", shown.get(2));

        AppDriver.click(list.getWindow().getDecorView(), "梵高和他的星空");
        ContainerActivity article = AppDriver.followScreen(list, ArtDetailFragment.class);
        // The detail screen's only text is its title, because the body is loaded into the WebView.
        assertEquals(List.of("梵高和他的星空"), AppDriver.texts(article.getWindow().getDecorView()));
        WebView page = article.findViewById(R.id.webView);
        // The loaded URL is printed as the message if it does not end with the article's id.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("information.jsp?id=1"));

        // the share button is the title bar's last image
        ViewGroup screen = (ViewGroup) page.getParent();
        ((ViewGroup) screen.getChildAt(0)).getChildAt(2).performClick();
        // idle lets the share dialog appear before it is searched.
        ContentScreens.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_weixin).performClick();
        ContentScreens.idle();
        // The share goes to the WeChat platform with the article's page, title, summary and cover
        // image.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        UMWeb web = (UMWeb) ShareAction.getLastShare().getMedia();
        assertTrue(web.getUrl().endsWith("information.jsp?id=1"));
        assertEquals("梵高和他的星空", web.getTitle());
        assertEquals("旋转的夜空里藏着什么", web.getDescription());
        // The thumbnail is the article's cover, served from the server's files.
        assertEquals(Server.baseUrl() + "/files/article1.png", web.getThumb().getUrl());
    }
}
