/*
 * Builds the ShareData payloads that the app's share dialogs send to social platforms, one builder
 * per kind of shared content (galleries, lessons, audio, art, live classes, growth records,
 * picture books, videos). Most builders return an anonymous ShareDialog subclass whose
 * createShareData override receives a platform name and fills a fresh ShareData. Two builders,
 * createShareGallery and createShareLiveUrl, return ShareData directly. The usual path looks up
 * the cover image in the ImageLoader disk cache, copies it to the cache directory under one shared
 * file name, and fills the text fields and link fields. The same link string goes into url, link,
 * titleUrl and siteUrl, so the share leads to the same page whichever of those fields a platform
 * reads.
 */
package com.drabelix.android.dialog;

import android.content.Context;

import com.drabelix.android.R;
import com.drabelix.android.core.Constants;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.ArtisticTheoryList;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.Lesson;
import com.drabelix.android.utils.Utils;
import com.brivezo.social.Platforms;
import com.brivezo.social.ShareData;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.util.Utility;

/**
 * Holds only static factory methods and one constant, and keeps no state between calls.
 */
public class ShareDialogUtil {

    /**
     * Every builder that copies a cached image passes this one name, so all shares in the app use
     * the same file name for the copied image.
     */
    public static final String SHARE_IMAGE_FILE_NAME = "temp_share_image.jpg";

    /**
     * Builds the gallery share directly rather than through a dialog; createSharePicture calls it
     * from its override, passing the platform name. Dereferences picture.getUser(), so the gallery
     * must have a non-null user.
     */
    public static ShareData createShareGallery(Context context, String platform, Gallery picture) {
        // 拿到临时文件路径
        String url=picture.getCover();
        // Finds the local file that the image loader cached for the cover URL, so the share can
        // use a local image path instead of downloading it again.
        String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
        // Copies the cached file into the cache directory under SHARE_IMAGE_FILE_NAME, and the
        // resulting path becomes imagePath.
        String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);


        ShareData share = new ShareData();
        // Uses the local copy only when the cover was found in the disk cache; otherwise it falls
        // back to the remote cover URL in imageUrl and leaves imagePath unset.
        if (!TextUtil.isEmpty(file))
            share.imagePath = wechatUrl;
        else
            share.imageUrl = picture.getCover();
        // Fills musicUrl only when the gallery has a non-empty base value; this pairs with the
        // audio share type set below.
        if(!TextUtil.isEmpty(picture.getGalleryBase()))
        {
            share.musicUrl = picture.getGalleryBase();
        }


        // Both branches set title and text with the same fallbacks, and only the non-Moments
        // branch adds contentWeiBo. For example, a nickname N gives the text "N发布了新绘本，大家快去看看吧。",
        // and an empty title gives the fallback title.
        if (Platforms.WECHAT_MOMENTS.equals(platform)) {
            if (TextUtil.isEmpty(picture.getTitle())) {
                share.title = "宝贝计画热心用户";
            } else
                share.title = picture.getTitle();
            if (TextUtil.isEmpty(picture.getUser().getNickName()))
                share.text = "宝贝计画热心用户";
            else
                share.text = picture.getUser().getNickName() + "发布了新绘本，大家快去看看吧。";
        } else {
            if (TextUtil.isEmpty(picture.getTitle())) {
                share.title = "宝贝计画热心用户";
            } else
                share.title = picture.getTitle();
            if (TextUtil.isEmpty(picture.getUser().getNickName()))
                share.text = "宝贝计画热心用户";
            else
                share.text = picture.getUser().getNickName() + "发布了新绘本，大家快去看看吧。";

            // The Weibo text concatenates nickname and title without the empty checks above, so it
            // is built from the raw values.
            share.contentWeiBo = picture.getUser().getNickName() + "发布了多图绘本 《" + picture.getTitle() + "》,大家快去看看吧~ @示例官方号  望您关注";
        }
        // Gallery shares are always sent as audio, whatever the platform.
        share.type = ShareData.ShareType.audio;


        // The gallery id is appended straight onto the query string, and that one link fills all
        // four link fields below.
        String linkUrl = "http://www.share-site.example/bbweb/g4.jsp?id="+picture.getId();


        // All four link fields get the same value, so a platform gets the same page no matter
        // which field it reads.
        share.url =linkUrl;
        share.titleUrl = linkUrl;
        share.link = linkUrl;
        share.siteUrl = linkUrl;

        return share;
    }


    /**
     * Wraps createShareGallery in a dialog. The override uses the Gallery passed to
     * createShareData, which shadows the captured picture parameter.
     */
    public static ShareDialog<Gallery> createSharePicture(final Context context,final Gallery picture)
    {
        // Each factory here follows this pattern: an anonymous subclass whose createShareData
        // builds the payload once a platform name is known.
        ShareDialog<Gallery> dialog = new ShareDialog<Gallery>(context) {
            @Override
            protected ShareData createShareData(String name, Gallery picture) {
                return ShareDialogUtil.createShareGallery(context, name, picture);
            }
        };
        return dialog;
    }

    /**
     * The lesson override reads the Lesson given to createShareData, not the captured lesson
     * parameter, because the override's parameter has the same name.
     */
    public static ShareDialog<Lesson> createShareLesson(final Context context, final Lesson lesson) {
        ShareDialog<Lesson> dialog = new ShareDialog<Lesson>(context) {

            @Override
            protected ShareData createShareData(String name, Lesson lesson) {
                // 拿到临时文件路径
                String url=lesson.getCover();
                // Unlike the gallery builder, this copies and assigns imagePath whether or not the
                // cover was found in the disk cache, and it also sets imageUrl to the remote
                // cover.
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                ShareData share = new ShareData();
                // The type is webpage before the platform check, so the WeChat branch below leaves
                // it as webpage.
                share.type = ShareData.ShareType.webpage;

                share.imagePath = wechatUrl;

                share.title = lesson.getTitle();
                share.content = lesson.getContent();
                share.imageUrl = lesson.getCover();

                if (Platforms.WECHAT.equals(name)
                        || Platforms.WECHAT_MOMENTS.equals(name)) {
                    share.type = ShareData.ShareType.webpage;
                }

                // site carries the app's display name as the source label for platforms that show
                // one.
                share.site = "宝贝计画";

                String linkUrl = "http://www.share-site.example/bbweb/g8.jsp?id="+lesson.getId();


                share.titleUrl = linkUrl;

                share.url = linkUrl;

                share.link = linkUrl;

                share.siteUrl = linkUrl;
                return share;
            }
        };
        return dialog;
    }
    /**
     * Builds a text-only invitation that carries no item data. The Constants argument is accepted
     * but never read.
     */
    public static ShareDialog<Constants> createShareLessona(final Context context, final Constants constants) {
        ShareDialog<Constants> dialog = new ShareDialog<Constants>(context) {

            @Override
            protected ShareData createShareData(String name, Constants constants) {
                ShareData share = new ShareData();


                // content and text carry the same invitation sentence with the app download link
                // appended.
                share.content = "快来加入宝贝计画吧！http://m.anzhi.com/share_YOUR_APP_ID.html?azfrom=qqfriend";

                share.text = "快来加入宝贝计画吧！"+"http://m.anzhi.com/share_YOUR_APP_ID.html?azfrom=qqfriend";

                share.type = ShareData.ShareType.text;
                if (Platforms.WECHAT_MOMENTS.equals(name)) {
                }
                // WeChat and WeChat Moments get the webpage type, and every other platform keeps
                // the text type set above.
                if (Platforms.WECHAT.equals(name)
                        || Platforms.WECHAT_MOMENTS.equals(name)) {
                    share.type = ShareData.ShareType.webpage;
                }
                return share;
            }
        };
        return dialog;
    }


    /**
     * Builds the audio share for a single item. The String passed to createShareData is ignored,
     * and every value comes from the captured parameters.
     */
    public static ShareDialog<String> createShareSinglePic(final Context context, final String id, final String imgUrl,final String title,final String userName) {
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                // 拿到临时文件路径
                String url=imgUrl;
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                String linkUrl= "http://www.share-site.example/newbb/record/g6.jsp?id="+id;


                ShareData share = new ShareData();
                // Sent as audio, with the link below as the target page.
                share.type = ShareData.ShareType.audio;
                share.imagePath = wechatUrl;
                share.imageUrl = imgUrl;

                // An empty title falls back to the default audio title, and an empty user name
                // falls back to the anonymous nickname without the "published" suffix. For
                // example, a user name U gives "U发布了音频，大家快去看看吧".
                share.title = TextUtil.isEmpty(title)? "音频绘本":title;
                String userMsg = TextUtil.isEmpty(userName)? "隐姓埋名君" :userName+"发布了音频，大家快去看看吧";
                share.content = userMsg;
                share.text = userMsg;
                // The Weibo text uses title and userName without the fallbacks applied above.
                share.contentWeiBo = userName+"发布了音频《"+title+"》，大家快去听听吧~ @示例官方号  望您关注。";

                share.url = linkUrl;

                share.link = linkUrl;

                share.titleUrl = linkUrl;
                share.siteUrl = linkUrl;

                return share;
            }
        };
        return dialog;
    }


    /**
     * Builds the art-show share. It has the same cache-copy flow as createShareSinglePic, but
     * sends a webpage and a different link page.
     */
    public static ShareDialog<String> createShareArt(final Context context, final String id, final String imgUrl,final String artName,final String userName) {
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                // 拿到临时文件路径
                String url=imgUrl;
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                // The id is appended to the query string without encoding.
                String linkUrl= "http://www.share-site.example/newbb/record/share.jsp?id="+id;

                ShareData share = new ShareData();
                share.type = ShareData.ShareType.webpage;
                share.imagePath = wechatUrl;
                share.imageUrl = imgUrl;
                // Falls back to the default art-show title when artName is empty.
                share.title = TextUtil.isEmpty(artName)? "我的艺术秀":artName;

                // Here content and text are just the user name, or the anonymous nickname when it
                // is empty, with no added sentence.
                String userMsg = TextUtil.isEmpty(userName)? "隐姓埋名君" :userName;
                share.content = userMsg;
                share.text = userMsg;

                share.url = linkUrl;

                share.link = linkUrl;

                share.titleUrl = linkUrl;
                share.siteUrl = linkUrl;

                return share;
            }
        };
        return dialog;
    }




    /**
     * Builds the live-class share. When there is no cover, the cache lookup uses the app's default
     * avatar drawable.
     */
    public static ShareDialog<String> createShareLive(final Context context, final String id, final String imgUrl,final String LiveName,final String userName) {
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                // 拿到临时文件路径，无封面时使用默认图片
                String url;
                // An empty imgUrl is replaced by a drawable URI built from the resource id, so the
                // image loader's cache can supply a local file for the default picture.
                if (TextUtil.isEmpty(imgUrl)){
                     url = "drawable://" + R.drawable.icon_user_photo_default;
                } else {
                     url=imgUrl;
                }
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                // The live share page takes the String id. createShareLiveCourse builds a
                // different page from an int id.
                String linkUrl= "http://www.share-site.example/newbb/record/sharelive.jsp?id="+id;


                ShareData share = new ShareData();
                share.type = ShareData.ShareType.webpage;
                share.imagePath = wechatUrl;
                // imageUrl keeps the original imgUrl even when the default drawable was used for
                // the local copy, so it is empty in that case.
                share.imageUrl = imgUrl;
                share.title = LiveName;
                // wechatTitle embeds LiveName in the WeChat headline and is set separately from
                // the plain title.
                share.wechatTitle = "我在【宝贝计画APP】发现了直播课【"+LiveName+"】快和孩子一起看看吧~";

                String userMsg = TextUtil.isEmpty(userName)?"TA":userName;


                userMsg = TextUtil.isEmpty(UserManager.getNickName())? "我" :UserManager.getNickName();


                // content, text and contentWeiBo use fixed recommendation sentences that do not
                // depend on the class or the user.
                share.content = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~";
                share.text = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~";
                share.contentWeiBo = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~ @示例官方号 望您关注";


                share.url = linkUrl;

                share.link = linkUrl;

                share.titleUrl = linkUrl;
                share.siteUrl = linkUrl;

                return share;
            }
        };
        return dialog;
    }


    /**
     * Has the same flow and text as createShareLive, but takes an int id and links to the
     * classroom page.
     */
    public static ShareDialog<String> createShareLiveCourse(final Context context, final int id, final String imgUrl,final String LiveName,final String userName) {
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                // 拿到临时文件路径，无封面时使用默认图片
                String url;
                if (TextUtil.isEmpty(imgUrl)){
                    url = "drawable://" + R.drawable.icon_user_photo_default;
                } else {
                    url=imgUrl;
                }
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                // Appending the int id converts it to decimal text, so id 12 gives
                // "...class_room.jsp?id=12".
                String linkUrl= "http://www.share-site.example/newbb/record/class_room.jsp?id="+id;


                ShareData share = new ShareData();
                share.type = ShareData.ShareType.webpage;
                share.imagePath = wechatUrl;
                share.imageUrl = imgUrl;
                share.title = LiveName;
                share.wechatTitle = "我在【宝贝计画APP】发现了直播课【"+LiveName+"】快和孩子一起看看吧~";

                String userMsg = TextUtil.isEmpty(userName)?"TA":userName;


                userMsg = TextUtil.isEmpty(UserManager.getNickName())? "我" :UserManager.getNickName();


                share.content = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~";
                share.text = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~";
                share.contentWeiBo = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~ @示例官方号 望您关注";


                share.url = linkUrl;

                share.link = linkUrl;

                share.titleUrl = linkUrl;
                share.siteUrl = linkUrl;

                return share;
            }
        };
        return dialog;
    }


    /**
     * Builds an image share from a caller-supplied image. There is no cache lookup or copy, and
     * the String passed to createShareData is ignored.
     */
    public static ShareDialog<String> createShareLiveCard(final Context context, final String imgUrl) {
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                // The link is fixed and does not depend on any argument.
                String linkUrl= "http://www.share-site.example/newbb/record/sharelive.jsp?id=943";


                ShareData share = new ShareData();
                // The image type with imagePath set straight from imgUrl means the caller must
                // pass something usable as a local path.
                share.type = ShareData.ShareType.image;
                share.imagePath = imgUrl;
                share.imageUrl = imgUrl;
                share.title = "直播";

                share.content = "邀请您来看";
                share.text = "邀请您来看";


                share.url = linkUrl;

                share.link = linkUrl;

                share.titleUrl = linkUrl;
                share.siteUrl = linkUrl;

                return share;
            }
        };
        return dialog;
    }

    /**
     * Builds a live-class share directly for a given platform, without a dialog.
     */
    public static ShareData createShareLiveUrl(Context context, String platform, String id, String imgUrl,String LiveName,String userName){
        // 拿到临时文件路径
        String url=imgUrl;
        // Looks up and copies the cover without checking for an empty imgUrl, unlike
        // createShareLive.
        String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
        String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);


        ShareData share = new ShareData();
        share.type = ShareData.ShareType.webpage;
        share.imagePath = wechatUrl;

        // Both branches apply the same fallbacks to an empty LiveName or userName.
        if (Platforms.WECHAT_MOMENTS.equals(platform)) {
            if (TextUtil.isEmpty(LiveName)) {
                share.title = "宝贝计画热心用户";
            } else
                share.title = LiveName;
            if (TextUtil.isEmpty(userName))
                share.text = "宝贝计画热心用户";
            else
                share.text = userName;
        } else {
            if (TextUtil.isEmpty(LiveName)) {
                share.title = "宝贝计画热心用户";
            } else
                share.title = LiveName;
            if (TextUtil.isEmpty(userName))
                share.text = "宝贝计画热心用户";
            else
                share.text = userName;
        }
        if (Platforms.WECHAT.equals(platform)
                || Platforms.WECHAT_MOMENTS.equals(platform)) {
            share.type = ShareData.ShareType.audio;
        }

        // The id is appended without encoding, matching the createShareLive link.
        String linkUrl= "http://www.share-site.example/newbb/record/sharelive.jsp?id="+id;

        // From here every field gets its final value: type is webpage on every platform, title is
        // LiveName as given, and text is the fixed recommendation sentence, so those are the
        // values the returned ShareData carries.
        share.type = ShareData.ShareType.webpage;

        share.imagePath = wechatUrl;

        share.imageUrl = imgUrl;

        share.title =LiveName;

        share.wechatTitle = "我在【宝贝计画APP】发现了直播课【"+LiveName+"】快和孩子一起看看吧~";

        share.content = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~";
        share.text = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~";
        share.contentWeiBo = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~ @示例官方号 望您关注";




        share.url = linkUrl;

        share.link = linkUrl;

        share.titleUrl = linkUrl;
        share.siteUrl = linkUrl;

        return share;

    }


    /**
     * Builds the live-preview share, which uses the same text as the live builders and links to
     * the preview page. userName is accepted but not read.
     */
    public static ShareDialog<String> createShareYuGao(final Context context, final String id, final String imgUrl,final String title,final String userName) {
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                // 拿到临时文件路径
                String url=imgUrl;
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                // The preview page takes the same String id form as the live share page.
                String linkUrl= "http://www.share-site.example/newbb/record/sharepre.jsp?id="+id;
                ShareData share = new ShareData();
                share.type = ShareData.ShareType.webpage;
                share.imagePath = wechatUrl;
                share.imageUrl = imgUrl;
                // title is used as given, with no empty fallback, in both title and wechatTitle.
                share.title = title;
                share.wechatTitle = "我在【宝贝计画APP】发现了直播课【"+title+"】快和孩子一起看看吧~";
                share.content = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~";
                share.text = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~";
                share.contentWeiBo = "我在宝贝计画app发现了一个不错的直播课，推荐给你哦~快和孩子一起看看吧~~ @示例官方号 望您关注";


                share.url = linkUrl;

                share.link = linkUrl;

                share.titleUrl = linkUrl;
                share.siteUrl = linkUrl;

                return share;
            }
        };
        return dialog;
    }


    /**
     * Builds the growth-record share for a reviewed artwork; the link adds a fixed from parameter
     * after the id.
     */
    public static ShareDialog<String> shareChengZhangJiLu(final Context context, final String id, final String imgUrl ,final String title, final String userName) {
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                String url=imgUrl;
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                // For example, id 7 gives "...production.jsp?id=7&from=singlemessage".
                String returnUrl="http://www.share-site.example/newbb/record/production.jsp?id="+id+"&from=singlemessage";

                ShareData share = new ShareData();
                share.type = ShareData.ShareType.webpage;
                share.imagePath =wechatUrl;
                // Both image fields get the local cache copy path here, not the remote imgUrl.
                share.imageUrl = wechatUrl;

                String strTitle;
                // An empty title gives the fixed "no name" headline. Otherwise the headline joins
                // title and userName, so title T and user U give "T--U的绘画作品".
                if (TextUtil.isEmpty(title)){
                    strTitle="无名称";
                }else{
                    strTitle=title+"--"+userName+"的绘画作品";

                }
                share.wechatTitle = strTitle;

                share.title = title;
                // An empty user name gives only the anonymous nickname. Otherwise the text says
                // the user's work received a teacher's review.
                String userMsg = TextUtil.isEmpty(userName)? "隐姓埋名君" :userName+"的作品 "+title+" 获得了老师的点评，请下载宝贝计画app一起赏析哦~";
                share.content = userMsg;
                share.text = userMsg;
                share.contentWeiBo = userName+"的作品《"+title+"》获得了老师点评，快和宝贝一起去看看吧~ @示例官方号 望您关注";

                share.url = returnUrl;
                share.link = returnUrl;
                share.titleUrl = returnUrl;
                share.siteUrl = returnUrl;

                return share;
            }
        };
        return dialog;
    }

    /**
     * Builds the customer-facing artwork share. userName must be non-null, because the
     * StringBuffer constructor throws on null.
     */
    public static ShareDialog shareChengZhangJiLuCustomer(final Context context, final String id, final String imgUrl ,final String title, final String userName) {
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                String url=imgUrl;
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                // Links to the client production page with only the id parameter.
                String returnUrl="http://www.share-site.example/newbb/record/productionclient.jsp?id="+id;

                ShareData share = new ShareData();
                share.type = ShareData.ShareType.webpage;
                share.imagePath =wechatUrl;
                share.imageUrl = imgUrl;


                // The buffer holds the display form of the user name, which is masked below when
                // it is a phone number, and every text field uses it.
                StringBuffer sb = new StringBuffer(userName);

                // 用户名是手机号时隐藏中间几位
                if (Utils.isPhoneNumber(sb.toString())) {
                    // Keeps the first three and last four characters and replaces the middle with
                    // four asterisks. For example, "12345678901" (length 11) replaces positions 3
                    // to 6 and gives "123****8901".
                    sb.replace(3, sb.length() - 4, "****");
                }

                String strTitle;
                // Same headline rule as shareChengZhangJiLu, but built from the masked name.
                if (TextUtil.isEmpty(title)){
                    strTitle="无名称";
                }else{
                    strTitle=title+"--"+sb.toString()+"的绘画作品";

                }
                share.wechatTitle = strTitle;

                share.title = title;
                // The empty check runs on the raw userName, while the message itself uses the
                // masked form.
                String userMsg = TextUtil.isEmpty(userName)? "宝贝计画用户" :sb.toString()+"发布了新作品，大家快去看看吧~";
                share.content = userMsg;
                share.text = userMsg;
                share.contentWeiBo = sb.toString()+"发布了绘画作品《"+title+"》，快和宝贝一起去看看吧~ @示例官方号 望您关注。";

                share.url = returnUrl;
                share.link = returnUrl;
                share.titleUrl = returnUrl;
                share.siteUrl = returnUrl;

                return share;
            }
        };
        return dialog;
    }


    /**
     * Builds the boutique-course share. Note that this method takes title before imgUrl, unlike
     * most builders here.
     */
    public static ShareDialog<String> shareVideoBoutique(final Context context, final String id, final String title, final String imgUrl ) {
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                String url=imgUrl;
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                // This link names an explicit port, 8080, unlike the other share pages.
                String returnUrl="http://www.share-site.example:8080/newbb/record/class_share.jsp?id="+id;

                ShareData share = new ShareData();
                share.type = ShareData.ShareType.webpage;
                share.imagePath =wechatUrl;
                share.imageUrl = imgUrl;


                String titleText =  title;




                // The same fixed course recommendation fills both content and text.
                String content="我在宝贝计画app发现了一个不错的课程，推荐给你哦~快和孩子一起看看吧";

                share.title = title;
                share.content = content;
                share.text = content;

                share.url = returnUrl;
                share.link = returnUrl;
                share.titleUrl = returnUrl;
                share.siteUrl = returnUrl;

                return share;
            }
        };
        return dialog;
    }



    /**
     * Builds the article share from an ArtisticTheory item. The override reads the item passed to
     * createShareData, which shadows the captured data parameter.
     */
    public static ShareDialog<ArtisticTheoryList.ArtisticTheory> createShareArtisticTheory(final Context context, final ArtisticTheoryList.ArtisticTheory data) {
        ShareDialog<ArtisticTheoryList.ArtisticTheory> dialog = new ShareDialog<ArtisticTheoryList.ArtisticTheory>(context) {

            @Override
            protected ShareData createShareData(String name, ArtisticTheoryList.ArtisticTheory data) {
                // 拿到临时文件路径
                String url=data.getImageBig();
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                // Starts empty and copies the image only when the large image was found in the
                // disk cache. This builder is the only one that skips the copy on a cache miss.
                String wechatUrl ="";
                if (!TextUtil.isEmpty(file)){
                    wechatUrl= Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);
                }


                ShareData share = new ShareData();
                share.type = ShareData.ShareType.webpage;

                // imagePath is set only when the copy produced a path, so a cache miss leaves it
                // at the ShareData default.
                if (!TextUtil.isEmpty(wechatUrl)){
                    share.imagePath = wechatUrl;
                }


                share.title = data.getTitle();
                // With an empty description, content and contentWeiBo stay at their defaults.
                if(!TextUtil.isEmpty(data.getDesc())){
                    share.content = data.getDesc();
                    share.contentWeiBo = data.getDesc();
                }

                // The remote large-image URL is always set, so platforms that fetch by URL still
                // get an image on a cache miss.
                share.imageUrl = data.getImageBig();

                if (Platforms.WECHAT.equals(name)
                        || Platforms.WECHAT_MOMENTS.equals(name)) {
                    share.type = ShareData.ShareType.webpage;
                }

                share.site = "宝贝计画";

                String linkUrl = "http://www.share-site.example/newbb/record/information_share.jsp?id="+data.getId();


                share.titleUrl = linkUrl;

                share.url = linkUrl;

                share.link = linkUrl;

                share.siteUrl = linkUrl;
                return share;
            }
        };
        return dialog;
    }
    /**
     * 绘本的群分享
     */
    public static ShareDialog shareOriginalPictureBook(final Context context, final String id, final String imgUrl ,final String title, final String userName) {
        // userName must be non-null for the StringBuffer below, and the masked name appears in
        // every title and Weibo text.
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                String url=imgUrl;
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                // Links to the picture-book page by id.
                String returnUrl="http://www.share-site.example/newbb/record/picturebooks.jsp?id="+id;


                ShareData share = new ShareData();
                share.type = ShareData.ShareType.webpage;
                share.imagePath =wechatUrl;
                share.imageUrl = imgUrl;


                StringBuffer sb = new StringBuffer(userName);

                // 用户名是手机号时隐藏中间几位
                if (Utils.isPhoneNumber(sb.toString())) {
                    // Same phone masking as in shareChengZhangJiLuCustomer: keeps three leading
                    // and four trailing characters and puts four asterisks between them.
                    sb.replace(3, sb.length() - 4, "****");
                }

                // The WeChat headline names the app, the masked author and the book title, so user
                // U and title T give "我正在【宝贝计画App】 看U的原创绘本《T》,快和孩子一起欣赏下吧".
                String strTitle="我正在【宝贝计画App】 看"+sb.toString()+"的原创绘本《"+title+"》,快和孩子一起欣赏下吧";

                share.wechatTitle = strTitle;

                // The plain title is a shorter form of the same sentence, without the app name.
                share.title = "我正在看"+sb.toString()+"的原创绘本《"+title+"》";
                String content="绘本故事非常棒！快和孩子一起欣赏下吧~";


                share.content =content;
                share.text = content;
                share.contentWeiBo = "我正在看"+sb.toString()+"的原创绘本《"+title+"》，绘本故事非常赞！快和孩子一起欣赏下吧~~  @示例官方号 望您关注。";

                share.url = returnUrl;
                share.link = returnUrl;
                share.titleUrl = returnUrl;
                share.siteUrl = returnUrl;

                return share;
            }
        };
        return dialog;
    }


    /**
     * Builds the imagination-video share. Like shareVideoBoutique, it takes title before imgUrl.
     */
    public static ShareDialog shareImaginationVideo(final Context context, final String id, final String title, final String imgUrl ) {
        ShareDialog<String> dialog = new ShareDialog<String>(context) {

            @Override
            protected ShareData createShareData(String name, String  constants) {
                String url=imgUrl;
                String file = ImageLoader.getInstance().getImageFilePathInDiscCache(url);
                String wechatUrl = Utility.copyFile2CacheDir(context, file, SHARE_IMAGE_FILE_NAME);

                // Links to the video share page by id.
                final String returnUrl="http://www.share-site.example/newbb/record/videos_share.jsp?id="+id;


                ShareData share = new ShareData();
                share.type = ShareData.ShareType.webpage;
                share.imagePath =wechatUrl;
                share.imageUrl = imgUrl;

                String strTitle=title;

                // The WeChat headline and the Weibo text embed the title; content and text use a
                // fixed sentence.
                share.wechatTitle = "充满想象力的视频《"+strTitle+"》,快和孩子一起欣赏吧~ ~";

                share.title = title;

                String content="充满想象力的视频! 快和孩子一起欣赏吧~";


                share.content =content;
                share.text = content;

                share.contentWeiBo = "充满想象力的视频《"+strTitle+"》,推荐给你哦~快和孩子一起欣赏吧~ ~ @示例官方号 望您关注。";
                share.url = returnUrl;
                share.link = returnUrl;
                share.titleUrl = returnUrl;
                share.siteUrl = returnUrl;

                return share;
            }
        };
        return dialog;
    }
}
