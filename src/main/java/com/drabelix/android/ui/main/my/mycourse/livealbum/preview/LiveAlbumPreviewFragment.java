/*
 * Shows a preview of a live course: the fragment reads a course id and a serialized teacher object
 * from its arguments, hands both to its view model, then asks the view model to fetch the preview.
 * The layout binds to that view model through the viewModel binding variable.
 */
package com.drabelix.android.ui.main.my.mycourse.livealbum.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.app.AppViewModelFactory;
import com.drabelix.android.bean.UserBean;
import com.drabelix.android.databinding.FragmentLivealbumPreviewBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public class LiveAlbumPreviewFragment extends BaseFragment<FragmentLivealbumPreviewBinding, LiveAlbumPreviewViewModel> {
    @Override
    public LiveAlbumPreviewViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(LiveAlbumPreviewViewModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle=getArguments();
        // A missing courseId falls back to -1, the same default the view model field starts with,
        // and is still sent with the query.
        int courseId = bundle.getInt("courseId",-1);
        viewModel.courseId=courseId;
        UserBean teacherBean = (UserBean)bundle.getSerializable("teacherBean");
        viewModel.teacherBean.set(teacherBean);
        // Must run after both fields are set, because the query reads courseId when it builds the
        // request.
        viewModel.queryLivePreview();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_livealbum_preview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
