/*
 * Backs one picture book tile and decides what a tap does. With the plain constructor the type
 * stays -1 and the host view model's class picks the action; the other constructor takes an
 * explicit type. A tap either opens the detail activity with the book's id or asks the host to
 * play the book's audio.
 */
package com.drabelix.android.ui.main.imagination.picturebook;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.drabelix.android.bean.PictureBookBean;
import com.drabelix.android.ui.main.imagination.audio.AudioViewModel;
import com.drabelix.android.ui.main.imagination.picturebook.detail.PictureBookDetailActivity;
import com.drabelix.android.ui.main.my.userdetail.UserDetailViewModel;
import com.drabelix.android.ui.main.my.userdetail.picturebook.UserPictureViewModel;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * @ describe：一本绘本的展示
 */

public class PictureBooksItemViewModel  extends ItemViewModel<BaseViewModel> {
    public ObservableField<PictureBookBean> bean = new ObservableField<>();
    /**
     * -1 means no explicit type was given.
     */
    private int type = -1;
    public PictureBooksItemViewModel(@NonNull BaseViewModel viewModel, PictureBookBean book) {
        super(viewModel);
        this.bean.set(book);
    }

    public PictureBooksItemViewModel(@NonNull BaseViewModel viewModel,PictureBookBean pictureBookBean,int type){
        super(viewModel);
        bean.set(pictureBookBean);
        this.type = type;
    }
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {

        @Override
        public void call() {
            // With no type, the list screen opens details, the audio screen plays the book, and
            // any other host ignores the tap.
            if(type == -1){
                if (viewModel instanceof PictureBookViewModel) {
                    Bundle bundle = new Bundle();
                    // The bean's id is a string and must parse as an int, or the tap throws
                    // NumberFormatException.
                    bundle.putInt("pictureBookId", Integer.parseInt(bean.get().getId()));
                    viewModel.startActivity(PictureBookDetailActivity.class, bundle);
                } else if (viewModel instanceof AudioViewModel) {
                    AudioViewModel audioViewModel = (AudioViewModel)viewModel;
                    audioViewModel.listenAudio(PictureBooksItemViewModel.this);
                }
            }else {
                // Explicit types: 0 opens the detail screen, 1 plays the audio in its host's list
                // (a user's "more" list or the user's page).
                if(type == 0){
                    Bundle bundle = new Bundle();
                    bundle.putInt("pictureBookId", Integer.parseInt(bean.get().getId()));
                    viewModel.startActivity(PictureBookDetailActivity.class, bundle);
                }else if(type == 1 && viewModel instanceof UserPictureViewModel){
                    ((UserPictureViewModel) viewModel).listenAudio(PictureBooksItemViewModel.this);
                }else if(type == 1){
                    UserDetailViewModel vm = (UserDetailViewModel)viewModel;
                    vm.listenAudio(PictureBooksItemViewModel.this);
                }

            }


        }
    });
}
