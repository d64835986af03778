/*
 * Lets the user pick one of four channels and returns the choice to the calling activity. Each of
 * the four views is bound by annotation to its own click method. That method puts the channel, a
 * string "1" to "4", under the "channel" extra, sets RESULT_OK and finishes. Leaving without a
 * click sets no result here, so the caller gets Android's default cancelled result.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabelix.android.R;
import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnClick;
import com.brivezo.log.Log;

public class ChooseChannelActivity extends ActivityBaseCommonTitle {
    
    @InjectView(R.id.lay1)
    @OnClick("onClickLay1")
    private View lay1;
    
    @InjectView(R.id.lay2)
    @OnClick("onClickLay2")
    private View lay2;
    
    @InjectView(R.id.lay3)
    @OnClick("onClickLay3")
    private View lay3;
    
    @InjectView(R.id.lay4)
    @OnClick("onClickLay4")
    private View lay4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Log.e("test", "--------");
    }

    

    @Override
    protected int initContentView() {
        return R.layout.activity_choose_channel;
    }
    
    protected void onClickLay1(){
        // The launching intent is reused as the result, so any extras the caller sent come back
        // together with "channel".
        Intent intent = getIntent();
        intent.putExtra("channel", "1");
        setResult(RESULT_OK, intent);
        finish();
    }
    
    protected void onClickLay2(){
        Intent intent = getIntent();
        intent.putExtra("channel", "2");
        setResult(RESULT_OK, intent);
        finish();
    }
    
    protected void onClickLay3(){
        Intent intent = getIntent();
        intent.putExtra("channel", "3");
        setResult(RESULT_OK, intent);
        finish();
    }
    
    protected void onClickLay4(){
        Intent intent = getIntent();
        intent.putExtra("channel", "4");
        setResult(RESULT_OK, intent);
        finish();
    }
}
