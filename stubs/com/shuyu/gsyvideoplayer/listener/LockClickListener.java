// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a tap on the screen lock.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
