/*
 * Shows one original picture book as a header (blurred cover, cover, author name, title,
 * introduction, share button) above a paged list of the book's images. onCreate reads the book id
 * from the intent, builds the header, attaches it to the pull-to-refresh list, then requests the
 * first page. Each response refills the header from getPictureBooks and hands getPictureBooksImg
 * to ListViewHelper.handleResult with a page size of 20. Pull-to-refresh resets the list's page
 * number before requesting, while load-more requests whatever page the list currently holds. The
 * share button gets its click listener only once header data arrives, because the click reads the
 * book bean stored in the button's tag.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.drabelix.android.R;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.dialog.DialogLogin;
import com.drabelix.android.dialog.ShareDialogUtil;
import com.drabelix.android.model.OriginalPictureBookDetail;
import com.drabelix.android.model.OriginalPictureBookDetail.PictureBooksBean;
import com.drabelix.android.model.OriginalPictureBookDetail.PictureBooksImgBean;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.drabelix.android.utils.FastBlurUtil;
import com.drabelix.android.utils.FontManager;
import com.brivezo.net.HttpResult;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.TextUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.improve.IOnRefreshListener;
import com.brivezo.widget.improve.ListViewHelper;
import com.brivezo.widget.improve.PullRefreshLoadMoreListView;

/**
 * 原创绘本的详情界面
 */

@MLinkRouter(keys = {"studentBooks"})
public class ActivityOriginalPictureBookDetail extends ActivityBaseCommonTitle implements IOnRefreshListener{

    // Sent with every detail request and with the share; stays 0 when the intent carries neither
    // extra.
    private int bookId = 0;
    private PullRefreshLoadMoreListView lv;
    private View headView;
    private AdapterOriginalPictureBookDetail mAdapter;

    // Background of the header, filled with a scaled, blurred copy of the cover that is built off
    // the UI thread.
    private ImageView iv_cover_blur;
    private ImageView iv_back;
    private ImageView iv_share;
    private TextView tv_name;
    private TextView tv_title;
    private ImageView iv_cover;
    private TextView tv_introduce;

    @Override
    protected int initContentView() {
        return R.layout.activity_original_picture_book_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A non-empty string extra "stuBooksID" takes priority over the int extra "bookId";
        // Integer.parseInt throws NumberFormatException if that string is not a decimal integer.
        if(!TextUtil.isEmpty(intent.getStringExtra("stuBooksID"))){
            bookId = Integer.parseInt(intent.getStringExtra("stuBooksID"));
        }else {
            bookId = intent.getIntExtra("bookId",0);
        }

        // The header must exist before initView adds it to the list, and the request must come
        // last because it reads the page number from lv.
        initHeadView();
        initView();
        reRequestDetail();
    }

    /**
     *
     * 界面的头布局，点击事件
     * 有蒙版的那个图片，返回和分享按钮，还有其它一些元素
     *
     */
    private void initHeadView() {

        // Inflated without a parent so it can be added to the list as a header rather than into
        // the activity layout.
        headView = View.inflate(ActivityOriginalPictureBookDetail.this, R.layout.activity_original_picture_book_detail_head, null);

        //有蒙版的顶部图片
        iv_cover_blur = (ImageView)headView.findViewById(R.id.iv_cover_blur);

        //返回的button 点击事件
        iv_back = (ImageView)headView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(clickBack);
        //分享button
        iv_share = (ImageView)headView.findViewById(R.id.iv_share);
        tv_name = (TextView)headView.findViewById(R.id.tv_name);
        // 绘本资料部分
        iv_cover = (ImageView)headView.findViewById(R.id.iv_cover);
        tv_title = (TextView)headView.findViewById(R.id.tv_title);
        tv_introduce = (TextView)headView.findViewById(R.id.tv_introduce);
        // Stays hidden until setupHeadData finds non-empty content.
        tv_introduce.setVisibility(View.GONE);
    }
    private void initView() {
        titleView.setVisibility(View.GONE);
        lv =  (PullRefreshLoadMoreListView) findViewById(R.id.lv);
        lv.setNoDataTip(" ");
        lv.setIOnRefreshListener(this);
        // Added before setAdapter, since ListView on older Android releases only accepts headers
        // before an adapter is set.
        lv.addHeaderView(headView);

        mAdapter = new AdapterOriginalPictureBookDetail();
        lv.setAdapter(mAdapter);
    }

    //头部的点击事件
    /**
     * 返回的点击事件
     */
    private View.OnClickListener clickBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * 分享点击事件
     */
    private View.OnClickListener clickShare = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // When isLoginDialog returns true the share runs at once; otherwise the listener runs
            // the same share after a login completes. Either way shareOriginalPictureBook receives
            // the clicked view.
            if (UserManager.isLoginDialog(ActivityOriginalPictureBookDetail.this, getFragmentManager(), new DialogLogin.IOnLoginCompleteListener() {
                @Override
                public void onLoginCompleteListener() {
                    shareOriginalPictureBook(v);
                }
            })) {
                shareOriginalPictureBook(v);
            }
        }
    };

    private void shareOriginalPictureBook(View v) {
        // The tag is set in setupHeadData, the only place clickShare is attached, so the bean is
        // present whenever a click reaches here.
        final PictureBooksBean bean = (PictureBooksBean)v.getTag(R.id.first);
        // The id is concatenated with an empty string to pass it as text, so 42 becomes "42".
        ShareDialogUtil.shareOriginalPictureBook(this,bookId+"",bean.getImage(),bean.getTitle(),bean.getName()).share("ActivityOrinalPictureBookDetail  show shareDialog");
    }

    /*下拉列表刷新和加载更多*/
    @Override
    public void onRefresh() {
        reRequestDetail();
    }

    @Override
    public void loadMore() {
        requestDetail();
    }
    // Resets paging so that both the first load and pull-to-refresh fetch the first page again.
    private void reRequestDetail() {
        lv.resetPageNo();
        requestDetail();
    }

    private void requestDetail() {
        // Requests page lv.getPageNo() with 20 items per page; the same 20 is passed to
        // handleResult on both outcomes.
        Request.OriginalPictureBook.requestOriginalPictureBookDetail(this, bookId, lv.getPageNo(), 20, new IRespondListener<OriginalPictureBookDetail>() {
            @Override
            public void onSuccess(OriginalPictureBookDetail data) {
                //加载本绘本的其他信息，名称，介绍等。除了图片内容之外的内容在这里，然后后面是详情图片
                setupHeadData(data.getPictureBooks());
                ListViewHelper.handleResult(lv, mAdapter, data.getPictureBooksImg(), 20);
            }

            @Override
            public void onFail(int status, String error, HttpResult result) {
                // Failure goes through the same helper, with null in place of the item list.
                ListViewHelper.handleResult(lv, mAdapter, null, 20);
            }
        });
    }

    /**
     * 拿到该单个绘本的其他信息和数据，设置到界面
     * @param bean
     */
    private void setupHeadData(final PictureBooksBean bean) {

        // A null bean leaves the header unchanged and the share button without a listener.
        if(bean != null){
            if (!TextUtil.isEmpty(bean.getImage())) {
                ImageLoader.getInstance().displayImage(bean.getImage(), iv_cover);

                // Fetching and blurring a bitmap from a URL is network work, so it runs on a new
                // thread, and the result is posted back with runOnUiThread because views may only
                // be changed on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final int scaleRatio = 8;
                        final Bitmap blurBitmap2 = FastBlurUtil.GetUrlBitmap(bean.getImage(),scaleRatio);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_cover_blur.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                iv_cover_blur.setImageBitmap(blurBitmap2);
                            }
                        });
                    }
                }).start();
            }

            if (!TextUtil.isEmpty(bean.getName())) {
                tv_name.setText(bean.getName());
            }

            // The font is applied only to the title and introduction; the name keeps its default
            // font.
            FontManager fontManager = new FontManager("FZYanSJW.ttf");

            if (!TextUtil.isEmpty(bean.getTitle())) {
                tv_title.setText(bean.getTitle());
                fontManager.changeFonts(tv_title);
            }
            if (!TextUtil.isEmpty(bean.getContent())) {
                tv_introduce.setText(bean.getContent());
                fontManager.changeFonts(tv_introduce);
                tv_introduce.setVisibility(View.VISIBLE);
            }else {
                // Hides the introduction again if a later response has no content for it.
                tv_introduce.setVisibility(View.GONE);
            }

            //在这里已经获取到了本次绘本的 data bean 然后点击分享的时候加载出来。
            iv_share.setTag(R.id.first,bean);
            iv_share.setOnClickListener(clickShare);
        }
    }


    /*Adapter*/

    class AdapterOriginalPictureBookDetail extends AdapterBase<PictureBooksImgBean>{
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Row recycling: a new row is inflated and its holder stored in the row's tag, while a
            // recycled row reuses the holder from its tag.
            if (convertView == null) {
                convertView = View.inflate(ActivityOriginalPictureBookDetail.this,R.layout.adapter_original_picture_book_detail,  null);
                holder = initViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PictureBooksImgBean bean = getItem(position);
            setupData(bean, holder);
            return convertView;
        }

        private void setupData(final PictureBooksImgBean bean, final ViewHolder holder) {

            // 按图片宽高比动态设置高度
            if (0.0F != bean.getRatio()) {
                ViewTreeObserver vto = holder.iv_item_picture.getViewTreeObserver();
                // The view's width is only known after layout, so the height is set in a one-shot
                // global layout listener that first removes itself.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.iv_item_picture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewGroup.LayoutParams params = holder.iv_item_picture.getLayoutParams();
                        params.height = (int)((float)holder.iv_item_picture.getWidth() / bean.getRatio());
                        holder.iv_item_picture.setLayoutParams(params);
                    }
                });
            }

            if (!TextUtil.isEmpty(bean.getImage())) {
                ImageLoader.getInstance().displayImage(bean.getImage(), holder.iv_item_picture);
            }

            if (!TextUtil.isEmpty(bean.getContent())) {
                holder.tv_introduce.setText(bean.getContent());
                holder.tv_introduce.setVisibility(View.VISIBLE);
            }else {
                // Needed because a recycled row may still show the previous item's text.
                holder.tv_introduce.setVisibility(View.GONE);

            }
        }

        private ViewHolder initViewHolder(View v) {
            ViewHolder holder = new ViewHolder();
            holder.iv_item_picture = (ImageView)v.findViewById(R.id.iv_item_picture);
            holder.tv_introduce= (TextView)v.findViewById(R.id.tv_introduce);
            // Hidden by default; setupData shows it only for items that have content.
            holder.tv_introduce.setVisibility(View.GONE);
            return holder;
        }

        class ViewHolder{
            ImageView iv_item_picture;
            TextView tv_introduce;
        }
    }
}
