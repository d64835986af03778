/*
 * Hosts one of two growth-record fragments in container R.id.lay, chosen by the chengZhangJiLuType
 * extra: 0, also the default when the extra is absent, shows the teacher variant for teacherId,
 * and 1 shows the customer variant, each with its own title. Other values add no fragment and
 * leave the title unchanged. The fragment is added only on a fresh start; after recreation the
 * fragment manager restores it, while an empty transaction is still committed.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.drabelix.android.R;
import com.drabelix.android.ui.fragment.FragmentChengZhangJiLuCustomer;
import com.drabelix.android.ui.fragment.FragmentChengZhangJiLuTeacher;

public class ActivityShowChengZhangJiLu extends ActivityBaseCommonTitle {
    private int chengZhangJiLuType;
    private int teacherId;
    private FragmentTransaction transaction;
    @Override
    protected int initContentView() {
        return R.layout.activity_show_cheng_zhan_ji_lu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        chengZhangJiLuType = intent.getIntExtra("chengZhangJiLuType",0);
        // -1 is passed to the teacher fragment when the caller gives no id.
        teacherId = intent.getIntExtra("teacherId",-1);
        transaction = getSupportFragmentManager().beginTransaction();
        if(chengZhangJiLuType==0){//0代表从老师页点过来的
            FragmentChengZhangJiLuTeacher teacher = new FragmentChengZhangJiLuTeacher(teacherId);
            if (savedInstanceState == null) transaction.add(R.id.lay,teacher);
            tvTitle.setText("老师评论");
        }else if(chengZhangJiLuType==1){//user
            FragmentChengZhangJiLuCustomer customer = new FragmentChengZhangJiLuCustomer();
            if (savedInstanceState == null) transaction.add(R.id.lay,customer);
            tvTitle.setText("最新画作");
        }
        transaction.commit();
    }
}
