/*
 * Runs the feedback form. It shows the layout, seeds the image grid with one empty slot, and opens
 * a gallery picker when the view model reports that an image slot was tapped. The tapped slot's
 * index is stored in addImagePosition before the picker opens, and onActivityResult reads it back
 * to hand the picked media to the view model's addImage. Without write permission the picker is
 * not opened; a permission request is made instead.
 */
package com.drabelix.android.ui.main.my.feedback.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.databinding.FragmentFeedbackBinding;
import com.drabelix.android.utils.AccessPermission;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding, FeedbackViewModel>{
    /**
     *点击添加的图片位置
     */
    private int addImagePosition = 0;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public FeedbackViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(FeedbackViewModel.class);
    }

    @Override
    public void initData() {
        // The view model adds the empty placeholder slot only when the list is empty, so a
        // repeated call does not add a second one.
        viewModel.initImgList();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.addImage.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                addImagePosition = integer;
                // Works out how many images may be picked. If size is below totalCount, the
                // placeholder counts as free, giving totalCount - size + 1. If size equals
                // totalCount the limit is 1, to replace the tapped slot, and if size is above it
                // the limit is 0. With totalCount 3, a lone empty slot (size 1) allows 3, and two
                // images plus the placeholder (size 3) allow 1.
                int maxSelect = viewModel.observableList.size() != viewModel.totalCount ?
                        ((viewModel.observableList.size() < viewModel.totalCount) ?
                                (viewModel.totalCount - viewModel.observableList.size() + 1) :
                                0) : 1;
                selectedImage(maxSelect);
            }
        });
    }

    /**
     * 获取图片
     */
    public void selectedImage(int maxSelect) {
        // Without write permission only the request runs, and the user must tap again after
        // granting it to open the picker.
        if(AccessPermission.hasWritePermission()) {
            // Opens the picker for between one and maxSelect items, with camera capture allowed
            // and cropping and compression turned off. The result comes back to onActivityResult
            // under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(getActivity())
                    .openGallery(1)
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(maxSelect)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(".png")
                    .isZoomAnim(true)
                    .sizeMultiplier(0.8f)
                    .setOutputCameraPath("/CustomPath")
                    .enableCrop(false)
                    .compress(false)
                    .hideBottomControls(true)
                    .isGif(false)
                    .compressSavePath(FileUtils.getPath())
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(false)
                    .openClickSound(true)
                    .selectionMedia(null)
                    .previewEggs(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .videoQuality(1)
                    .videoMaxSecond(15)
                    .videoMinSecond(10)
                    .recordVideoSecond(120)
                    .isDragFrame(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
        else {
            AccessPermission.accessWritePermission(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without touching the list.
        if(resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picked media go in at the slot index recorded when the picker was
                    // opened.
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    viewModel.addImage(addImagePosition, medias);
                    break;
                default:
                    break;
            }
        }
    }


}
