/*
 * Binds painting list items and then sizes each cover image so that two cards fit across the
 * screen, with the height taken from the painting's own aspect ratio.
 */
package com.drabelix.android.ui.main.imagination.painting;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.drabelix.android.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class PaintingItemAdapter<T> extends BindingRecyclerViewAdapter<T> {

    @Override
    public void onBindBinding(final ViewDataBinding binding, int variableId, int layoutRes, int position, T item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);

        final ImageView imageView = (ImageView)binding.getRoot().findViewById(R.id.iv_cover);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // 屏幕宽度减去间距后均分为两列
        int width = ((Activity)(imageView.getContext())).getWindowManager().getDefaultDisplay().getWidth();
        // width is the default display's width in pixels, read through the item's context, which
        // must be an Activity for the cast to succeed; 36 pixels in total are taken off before
        // splitting the rest into two columns.
        int minusSpace = (18 + 18);
        // The subtraction and halving happen in int arithmetic before the float conversion; for a
        // 1080-pixel display this gives (1080 - 36) / 2 = 522.
        float itemWidth = (width - minusSpace) / 2;
        params.width = (int)itemWidth;
        if (item instanceof PaintingItemViewModel) {
            float ratio = ((PaintingItemViewModel)item).bean.get().getRatio();
            // The ratio is treated as width over height: with itemWidth 522 and ratio 0.75, the
            // height is 696. Items of any other type keep the layout's own height.
            params.height = (int)(itemWidth / ratio);
        }
        imageView.setLayoutParams(params);

    }

}
