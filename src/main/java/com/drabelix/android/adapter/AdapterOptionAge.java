/*
 * Supplies a pager with six age-group pages. AGE gives each page its title, and AGECLASS, at the
 * same index, gives the fragment class that FragmentFactory builds for that page.
 */
package com.drabelix.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabelix.android.ui.fragment.FragmentFive;
import com.drabelix.android.ui.fragment.FragmentFour;
import com.drabelix.android.ui.fragment.FragmentSeven;
import com.drabelix.android.ui.fragment.FragmentSix;
import com.drabelix.android.ui.fragment.FragmentTen;
import com.drabelix.android.ui.fragment.FragmentThree;
import com.brivezo.app.FragmentFactory;

public class AdapterOptionAge extends FragmentPagerAdapter {
    private static final String[] AGE = new String[] { "3-4岁", "4-5岁", "5-6岁", "6-7岁", "7-10岁", "10岁以上"};
    private static final Class<?>[] AGECLASS = {
        FragmentThree.class,FragmentFour.class,FragmentFive.class,FragmentSix.class,FragmentSeven.class,FragmentTen.class
    };
    
    public AdapterOptionAge(FragmentManager fm) {
        super(fm);
    }
    
    @Override
    public int getCount() {
        // The page count comes from the titles while getItem indexes AGECLASS, so both arrays must
        // keep the same length and order.
        return AGE.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AGE[position];
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.create(AGECLASS[position]);
    }

}
