/*
 * Shows the app's about screen: the installed version name, the launcher icon and three tappable
 * rows. The back row closes the screen through the base view model, the introduction row opens a
 * web page in the in-app browser, and the phone row opens the dialer. The layout comes from
 * fragment_about and is bound to a plain BaseViewModel, because this screen needs no data of its
 * own.
 */
package com.drabelix.android.ui.main.my.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.drabelix.android.BR;
import com.drabelix.android.R;
import com.drabelix.android.databinding.FragmentAboutBinding;
import com.drabelix.android.ui.web.RulesBrowserFragment;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class AboutFragment extends BaseFragment<FragmentAboutBinding, BaseViewModel> {

    /**
     * Closes the screen by calling finish on the base view model.
     */
    View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewModel.finish();
        }
    };

    /**
     * Puts a fixed title and page address into a Bundle under RulesBrowserFragment's own keys,
     * then opens that fragment inside a container activity.
     */
    View.OnClickListener introduceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString(RulesBrowserFragment.KEY_TITLE, "关于我们");
            bundle.putString(RulesBrowserFragment.KEY_URL, "http://www.picturebooks.example/newbb/record/introduce.html");
            startContainerActivity(RulesBrowserFragment.class.getCanonicalName(), bundle);
        }
    };

    @Override
    public void initData() {
        binding.back.setOnClickListener(backClick);
        // The label is followed by the result of getVersion, which is either the real version name
        // or fallback text when the lookup fails.
        binding.tvVersion.setText("当前版本" + getVersion());
        binding.introduce.setOnClickListener(introduceClick);
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(R.mipmap.ic_launcher).into(binding.icon);
        binding.layPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The number is read from phoneNum's text when the row is tapped and is not
                // checked, so the text "123-456" becomes "tel:123-456".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + binding.phoneNum.getText().toString());
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取版本名
     *
     * @return 返回版本名
     */
    public String getVersion() {
        // Looks up PackageInfo for this app's own package, with flags 0. Any exception is caught
        // here, including one raised when getActivity() returns null, and the fallback text is
        // returned instead.
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "暂未获得";
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the layout id for the base fragment to inflate.
        return R.layout.fragment_about;
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the view model is set into the layout.
        return BR.viewModel;
    }
}
