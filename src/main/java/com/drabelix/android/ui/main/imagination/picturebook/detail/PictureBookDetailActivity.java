/*
 * Shows a picture book as swipeable full-size images and narrates it page by page, moving on by
 * itself. The view model loads the pages and fires uiRefresh, and setParameters then builds the
 * pager and seek bar and starts narration at page 0. Every page change, whether from a swipe, a
 * seek bar release or an automatic advance, reaches playerAudio. playerAudio plays the page's
 * voice URI or, for a page without voice, starts a 3.3-second timer, and both paths end in
 * nextPlayer, which moves the pager and so repeats the loop. The player, the timer and resumeTimer
 * are shared with the lifecycle callbacks, which pause and restore this loop.
 */
package com.drabelix.android.ui.main.imagination.picturebook.detail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentPictruebookDetailBinding;
import com.drabelix.android.ui.dialog.share.SharePictrueBooksDialog;
import com.drabelix.android.utils.AsyncPlayer;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PictureBookDetailActivity extends BaseActivity<FragmentPictruebookDetailBinding, PictureBookDetailViewModel> {
    private AsyncPlayer player = new AsyncPlayer("PictureBookDetailActivity  AsyncPlayer");
    /**
     * Stays -1 until setParameters stores the number of loaded pages, which the adapter and seek
     * bar then use.
     */
    private int pictureBookCount = -1;
    /**
     * Index of the page being narrated, kept so nextPlayer knows which page comes next and
     * onResume can restart that page.
     */
    private int playerIndex = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Paused audio goes on through continuePlay; a silent page whose timer was cancelled in
        // onPause is restarted instead, which begins a fresh 3.3-second wait rather than the time
        // that was left.
        player.continuePlay();
        if (resumeTimer) {
            resumeTimer = false;
            playerAudio(playerIndex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
        if (timer != null) {
            timer.cancel();
            timer = null;
            // Only a pending silent-page timer sets this flag; a page with audio needs no flag
            // because onResume resumes it through continuePlay.
            resumeTimer = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the player is nulled so its onFinish cannot advance the
        // pager and reach the null player through playerAudio.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        player.stop();
        player = null;
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_pictruebook_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public PictureBookDetailViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(PictureBookDetailViewModel.class);
    }

    @Override
    public void initData() {
        // Without extras or with an id of 0 or less nothing is requested, uiRefresh never fires
        // and the pager stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        int pictureBookId = bundle.getInt("pictureBookId", 0);
        if (pictureBookId > 0)
            viewModel.requestBookContent(pictureBookId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the current configuration; portrait drops fullscreen and landscape adds it, and
        // the paired showPort/showLand flags switch the bound layout, while any other orientation
        // value changes nothing.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                viewModel.showPort.set(true);
                viewModel.showLand.set(false);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                viewModel.showPort.set(false);
                viewModel.showLand.set(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes only when portrait is already requested; otherwise, including when no
        // orientation has been requested yet, it requests portrait first, so a second back is
        // needed to leave.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void initViewObservable() {
        // Fires once a non-empty page list has been stored, so setParameters can read pictureList
        // and bean.
        viewModel.uc.uiRefresh.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                setParameters();
            }
        });
        viewModel.uc.backEvent.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onBackPressed();
            }
        });

        viewModel.uc.share.observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> map) {
                // The map holds the ShareBean and ShareUrl entries built by the view model's
                // shareCommand.
                new SharePictrueBooksDialog(PictureBookDetailActivity.this,map).show();
            }
        });

        viewModel.uc.showLand.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Turns the view model's request into an orientation request; landToPort and
                // portToLand have already set the layout flags.
                if (aBoolean)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        viewModel.uc.isPlay.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isPlay) {
                // The play button only pauses or resumes the player; it does not touch the
                // silent-page timer, so silent pages still move on after 3.3 seconds.
                if (isPlay) {
                    player.continuePlay();
                } else {
                    player.pause();
                }
            }
        });
    }

    private void setParameters() {
        if (viewModel.bean.get() == null && viewModel.pictureList == null && viewModel.pictureList.size() <= 0) return;
        pictureBookCount = viewModel.pictureList.size();
        binding.viewpager.setAdapter(new MyAdapter());
        // With the limit equal to the page count, every page view once created is kept, so swiping
        // back does not load its image again.
        binding.viewpager.setOffscreenPageLimit(pictureBookCount);
        binding.viewpager.addOnPageChangeListener(pageChangeListener);
        // One seek bar step per page: 10 pages give a range of 0 to 9, so progress equals the page
        // index.
        binding.seekbar.setMax(pictureBookCount - 1);
        binding.seekbar.setOnSeekBarChangeListener(seekBarChangeListener);
        // Setting the adapter does not report page 0 as selected, so narration of the first page
        // is started directly.
        playerAudio(0);
    }

    private void playerAudio(int position) {
        // A page change during a silent-page wait cancels that timer, so the old page cannot
        // advance the pager a second time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        playerIndex = position;
        // Keeps the seek bar on the current page when the page changes by swipe or by automatic
        // advance.
        binding.seekbar.setProgress(playerIndex);
        // Stops the previous page's audio before the new page's voice, or its timer, starts.
        player.stop();
        if (!TextUtils.isEmpty(viewModel.pictureList.get(position).getPicture().getVoice())) {

            player.play(this, Uri.parse(viewModel.pictureList.get(position).getPicture().getVoice()), false, 3);
            // The completion listener is what moves narration on for pages with audio.
            player.setOnCompletionListener(completionListener);
            // Marks playback in the view model and shows a 1-based page number: index 2 shows page
            // 3.
            viewModel.playAudio(playerIndex);
        } else {
            // A page without voice waits 3300 ms, with its ticks ignored, and then advances as if
            // its audio had finished.
            timer = new CountDownTimer(3300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // The field is cleared so a later onPause does not set resumeTimer for a timer
                    // that has already finished.
                    timer.cancel();
                    timer = null;
                    nextPlayer();
                }
            }.start();
        }
    }

    private void nextPlayer() {
        // On the last page nothing happens and narration stops there: with 5 pages, index 4 fails
        // the 4 < 4 test.
        if (playerIndex < pictureBookCount - 1) {
            // Changing the item fires onPageSelected, which calls playerAudio for the new page and
            // keeps the loop going.
            binding.viewpager.setCurrentItem(playerIndex + 1);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            playerAudio(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Acts only when the thumb is released, so dragging across several pages starts
            // narration just once, at the page where it stops.
            binding.viewpager.setCurrentItem(seekBar.getProgress());
        }
    };

    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Same count that sized the seek bar, so page positions and seek bar steps match.
            return pictureBookCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new full-size ImageView filled by Glide with that page's large image.
            ImageView imageView = new ImageView(PictureBookDetailActivity.this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            Glide.with(PictureBookDetailActivity.this).load(viewModel.pictureList.get(position).getPicture().getImageBig()).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a plain identity
            // test suffices.
            return view == object;
        }
    }

    /**
     * The pending silent-page countdown, or null when none is running; playerAudio, onPause,
     * onDestroy and onFinish all check or clear it.
     */
    CountDownTimer timer = null;
    private boolean resumeTimer = false;

    private AsyncPlayer.OnCompletionListener completionListener = new AsyncPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Clears the bound isPlay flag and then advances; stopPlay does not post uc.isPlay, so
            // this does not trigger a pause.
            viewModel.stopPlay();
            nextPlayer();
        }
    };
}
