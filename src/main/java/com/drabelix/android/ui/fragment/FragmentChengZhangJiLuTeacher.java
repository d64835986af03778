/*
 * Shows a teacher's growth-record artworks in a pull-to-refresh grid, loaded from the server 20 at
 * a time. restData resets paging and clears the adapter, then sendQueryNew fetches the page held
 * in page. Its reply stores teacher_id, isTeacher and bindnumber, which the next request sends
 * back, and page advances only after a full page. The me flag chooses between all works and only
 * those related to the user, and the filter panel lay_shai_xuan switches it. tv_null_data shows
 * while nothing is loaded and reloads the list when tapped.
 */
package com.drabelix.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterChengZhangJiLu;
import com.drabelix.android.core.UserManager;
import com.drabelix.android.model.Gallery;
import com.drabelix.android.model.ProductionList;
import com.drabelix.android.net.IRespondListener;
import com.drabelix.android.net.Request;
import com.brivezo.net.HttpResult;
import com.brivezo.util.Progress;
import com.brivezo.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:老师的绘本成长记录
 **/
public class FragmentChengZhangJiLuTeacher extends FragmentBase implements PullToRefreshBase.OnRefreshListener2<GridView>,View.OnClickListener ,AbsListView.OnScrollListener {

	private View view;

	private PullToRefreshGridView gv;

	private AdapterChengZhangJiLu mAdapter;

	/**
	 * Next page to request, starting at 1. It grows only when a reply brings a full 20 items, so a
	 * pull-up asks for the following page.
	 */
	private int page = 1;

	private List<Gallery> list = new ArrayList<Gallery>();

	private LinearLayout lay_shai_xuan;

	private LinearLayout lay_all;

	private TextView tv_see_all;

	private ImageView iv_all;

	private LinearLayout lay_me;

	private TextView tv_see_me;

	private ImageView iv_me;

	private TextView tv_null_data;

	/**
	 * Stays -1 until a constructor argument or the first reply sets it, and is sent with every
	 * list request.
	 */
	private int teacher_id = -1;
	

	

	private String bindnumber="";
	private int isTeacher = 0;
	/**
	 * When true, only works related to the signed-in user are requested. sendQueryNew reads it, so
	 * it must be set before restData runs.
	 */
	private boolean me = false;

	/**
	 * The system uses this constructor when it re-creates the page, and onCreate then restores
	 * teacher_id from the saved arguments.
	 */
	public FragmentChengZhangJiLuTeacher() {
		
		
	}
	
	public FragmentChengZhangJiLuTeacher(int teacher_id) {
		// -1 means no teacher chosen and leaves the field's default; the server reply later
		// overwrites teacher_id anyway. It is also kept in the arguments, so a page the system
		// re-creates asks for the same teacher.
		if(teacher_id!=-1){
			this.teacher_id = teacher_id;
		}
		Bundle args = new Bundle();
		args.putInt("teacher_id", this.teacher_id);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// getInt yields 0 if the key is absent, but the one-argument constructor always writes
			// it.
			teacher_id = getArguments().getInt("teacher_id");
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and loaded only once, and later calls reuse it along with the
		// grid's data.
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.fragment_cheng_zhang_ji_lu, null);
			initView();
			restData();
		}

		// A view can have only one parent, so the cached view is detached from its old container
		// before being returned again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		return view;
	}

	private void initView() {
		gv = (PullToRefreshGridView) view.findViewById(R.id.gridview);

		gv.setOnRefreshListener(this);
		gv.setOnScrollListener(this);
		mAdapter = new AdapterChengZhangJiLu(getActivity());
		gv.setAdapter(mAdapter);

		lay_shai_xuan = (LinearLayout) view.findViewById(R.id.lay_shai_xuan);

		lay_all = (LinearLayout) view.findViewById(R.id.lay_all);
		lay_all.setOnClickListener(this);
		lay_me = (LinearLayout) view.findViewById(R.id.lay_me);
		lay_me.setOnClickListener(this);

		tv_see_all = (TextView) view.findViewById(R.id.tv_see_all);
		tv_see_me = (TextView) view.findViewById(R.id.tv_see_me);

		iv_all = (ImageView) view.findViewById(R.id.iv_all);
		iv_me = (ImageView) view.findViewById(R.id.iv_me);
		iv_me.setVisibility(View.GONE);
		
		tv_null_data = (TextView) view.findViewById(R.id.tv_null_data);
		tv_null_data.setVisibility(View.VISIBLE);
		tv_null_data.setOnClickListener(this);
	}

	private void sendQueryNew() {
		Request.ChengZhangJiLu.requstProductionList(mContext, bindnumber,teacher_id, page, 20,me, new IRespondListener<ProductionList>() {
			@Override
			public void onSuccess(ProductionList data) {
				teacher_id = data.getTeacherId();
				isTeacher = data.getIsTeacher();
				// A null or empty value becomes "", so the next request sends an empty bindnumber.
				if(data.getBindnumber()!=null &&!TextUtil.isEmpty(data.getBindnumber())){
					bindnumber = data.getBindnumber();
				}else{
					bindnumber="";
				}

				mAdapter.addData(data.getProductionList());

				Progress.dismissProgress();

				// Take 45 works as an example. Pages 1 and 2 bring 20 each, and page ends at 3.
				// Page 3 brings 5, so pull-up is turned off and page stays at 3. An empty reply
				// after page 1 also turns pull-up off, while an empty first page shows the
				// empty-data text.
				int size = data.getProductionList().size();
				if (size > 0) {
					if (size < 20) {
						gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					} else {
						page++;
					}
					tv_null_data.setVisibility(View.GONE);
				}else if (page > 1) {
					gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}else{
					tv_null_data.setVisibility(View.VISIBLE);
				}
				
				tv_see_all.setText("查看全部（"+data.getProductionsTotal()+"）");
				tv_see_me.setText("只看与我相关（"+data.getUserProductionsTotal()+"）");
				

				gv.onRefreshComplete();

				Progress.dismissProgress();
			}

			@Override
			public void onFail(int resultStatus,String result,HttpResult http) {
				toastLong("网络异常...");
				// page is left unchanged, so the next pull retries the same page.
				gv.onRefreshComplete();
				Progress.dismissProgress();
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		restData();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		sendQueryNew();
	}

	public void restData() {
		page = 1;
		list.clear();
		mAdapter.clearData();
		// Mode BOTH turns pull-up back on after a short last page limited the grid to pull-down.
		gv.setMode(PullToRefreshBase.Mode.BOTH);
		sendQueryNew();
	}

	public void onTeacherScreen() {
		if (lay_shai_xuan.getVisibility() == View.GONE) {
			lay_shai_xuan.setVisibility(View.VISIBLE);
		} else {
			lay_shai_xuan.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The empty-data text also works as a retry button and shows a progress dialog.
		case R.id.tv_null_data:
			Progress.showProgress(mContext);
			restData();
			break;
		// me is cleared before restData because the request reads it.
		case R.id.lay_all:
			me = false;
			restData();
			iv_all.setVisibility(View.VISIBLE);
			iv_me.setVisibility(View.GONE);

			lay_shai_xuan.setVisibility(View.GONE);
			break;
		case R.id.lay_me:
			// The filter changes only when UserManager.isLoginToActivity returns false.
			if(!UserManager.isLoginToActivity(getActivity())){
			me = true;
			restData();
			iv_all.setVisibility(View.GONE);
			iv_me.setVisibility(View.VISIBLE);
			lay_shai_xuan.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any change of scroll state folds the filter panel away.
		lay_shai_xuan.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

}
