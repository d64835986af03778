/*
 * Extends the binding list adapter so that each picture book's cover image is loaded after the
 * normal data binding has run.
 */
package com.drabelix.android.ui.main.imagination.picturebook;

import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabelix.android.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class PictureBooksAdapter<T> extends BindingRecyclerViewAdapter<T> {

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, T item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        ImageView ivCover;
        ivCover = binding.getRoot().findViewById(R.id.cover);
        // Items of other types, and layouts without a cover view, keep only the default binding.
        if (item instanceof PictureBooksItemViewModel) {
            PictureBooksItemViewModel itemViewModel = (PictureBooksItemViewModel)item;
            if (ivCover != null) {
                RequestOptions requestOptions = new RequestOptions();
                // The image is requested at 360 by 660 pixels rather than at the view's measured
                // size.
                requestOptions.override(360, 660);
                Glide.with(ivCover).load(itemViewModel.bean.get().getCover()).apply(requestOptions).into(ivCover);
            }
        }
    }
}
