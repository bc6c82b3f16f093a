/*
 * Shows one module's supply-and-demand listings as tabbed pages, one per class, plus a final tab
 * holding a SendOpportunitView. onCreateView resets state, colors the header from the global color
 * config, binds an adapter over a list of LinearLayout containers, and requests the "全部" page. The
 * network callback `back` inserts a "全部" class with id "0" at the front of the class list. On the
 * first response initTabBar builds one empty container per class, and viewFactory then fills the
 * container at currentPosition. Selecting a tab calls net, which loads each page at most once. A
 * response fills whichever page is current when it arrives.
 */
package com.dradatro.app.advancedA32986;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA32986.bean.AppColorBean;
import com.dradatro.app.advancedA32986.bean.BannerListBean;
import com.dradatro.app.advancedA32986.bean.BaseEntity;
import com.dradatro.app.advancedA32986.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA32986.bean.LeftAppInfoList;
import com.dradatro.app.advancedA32986.bean.PclassBean;
import com.dradatro.app.advancedA32986.bean.SupplyBean;
import com.dradatro.app.advancedA32986.bean.SupplyListBean;
import com.dradatro.app.advancedA32986.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedA32986.net.NetTaskResultInterface;
import com.dradatro.app.advancedA32986.net.NetTool;
import com.dradatro.app.advancedA32986.parser.Supply_NewListParser;
import com.dradatro.app.advancedA32986.tool.Info;
import com.dradatro.app.advancedA32986.view.MyProgressDialog;
import com.dradatro.app.advancedA32986.view.OpportunityView;
import com.dradatro.app.class_style.BaseView;
import com.dradatro.app.class_style.SendOpportunitView;

import java.util.ArrayList;
import java.util.List;

/**
 * 供求Fragment
 *
 */
@SuppressLint("ValidFragment")
public class SupplyFragment extends MiddleFragment {

	/**
	 * Page containers shown by the adapter, one per entry of plist and in the same order; empty
	 * until the first response reaches initTabBar.
	 */
	private List<LinearLayout> contains;
	private LinearLayout.LayoutParams params;
	/**
	 * Per-tab loaded flags indexed like plist; while this list is empty, net treats every request
	 * as the first one.
	 */
	private List<Boolean> isload;
	private PagerSlidingTabStrip tabs;
	private Activity mActivity;
	private AppColorBean mAppColorBean;//颜色配置类数据
	private MyProgressDialog myProgressDialog;
	private List<PclassBean> orplist;
	/**
	 * Set to the same list object as orplist, so the "全部" entry inserted at index 0 appears in
	 * both.
	 */
	private List<PclassBean> plist;
	private List<BannerListBean> list_banner;
	private String moduleid;
	private List<SupplyBean> mOpportunity;
	private String classId;
	private MyPagerAdapter pagerAdapter;
	/**
	 * Tab whose container addViewToMainContent fills; updated on every tab selection.
	 */
	private int currentPosition = 0;
	private boolean isFirst = false;
	/**
	 * Index into both Info.mLeftAppInfoList.getList() and SlidingActivity.list.getList(); it picks
	 * the module id and the title.
	 */
	private int menuPosition;
	
	public SupplyFragment() {

	}

	/**
	 * Values passed here are kept, but onCreateView resets currentPosition to 0.
	 */
	public SupplyFragment(String classId, int currentPosition, int menuPosition) {
		this.classId = classId;
		this.currentPosition = currentPosition;
		this.menuPosition = menuPosition;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the shared Info.mLeftAppInfoList under the "MainBean" key written by
		// onSaveInstanceState; onCreateView reads it, so it must be non-null by then.
		if (savedInstanceState != null) {// "内存重启"时调用
			// 获取"内内存重启"时保存的状态
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {// "内存重启"时保存状态
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@SuppressLint("CutPasteId")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Empties the containers of the previous view before the list is replaced, so their
		// children are released.
		if (plist != null && plist.size() > 0) {
			for (int i = 0; i < plist.size(); i++) {
				contains.get(i).removeAllViews();
			}
		}
		if (liner_contains != null) {
			liner_contains.removeAllViews();
		}

		this.contains = new ArrayList<LinearLayout>();
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The tab strip is a static field of MiddleFragment, shared rather than owned by this
		// fragment.
		tabs = MiddleFragment.tabs;

		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		// 对标题栏颜色重新赋值
		liner.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));

		myProgressDialog = new MyProgressDialog(mActivity,
				"正在加载中...");
		isload = new ArrayList<Boolean>();
		// A new view has no pages yet and shows page 0, which the first request fills.
		isFirst = false;
		currentPosition = 0;
		// menuPosition indexes the module list; an index past its end throws here.
		moduleid = Info.mLeftAppInfoList.getList().get(menuPosition)
				.getModuleId();

		pagerAdapter = new MyPagerAdapter();
		// Bind the title indicator to the adapter
		mPager.setAdapter(pagerAdapter);
		// contains is still empty here, so the adapter count is 0; pages appear only after
		// initTabBar adds containers.
		mPager.setOffscreenPageLimit(pagerAdapter.getCount());
		mPager.setPageMargin(15);
		mPager.setClipChildren(false);
		
		
		// Each selection records the tab first, so the view built from its data lands in that
		// tab's container.
		tabs.setMyPageChangeListener(new PagerSlidingTabStrip.MyPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				net(position);
			}
		});
		// Converts 4dp to pixels, replacing the margin of 15 set above; at density 2.0 this gives
		// 8px.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources()
						.getDisplayMetrics());
		mPager.setPageMargin(pageMargin);// 页与页之间的间距
		

		tabs.setViewPager(mPager);
		// First request, for page 0 with class id "0"; its response builds the tabs.
		net(0);
		return root;
	}

	@Override
	protected void initHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.initHeader(img_left, img_right, tv_title);
		// Title comes from the same menu entry that supplied moduleid.
		tv_title.setText(SlidingActivity.list.getList().get(menuPosition).getMenuName());
	}
	// 判断加载状态
	private void net(int position) {
		if (isload.size() == 0) {
			getData(position);
		} else {
			if (!isload.get(position)) {
				isload.set(position, true);
				
				if(position == plist.size()-1){
					SendOpportunitView view= new SendOpportunitView(mActivity, moduleid,plist);
					view.loadView(null);
					addViewToMainContent(view);
				}else{
					getData(position);
				}
			}
		}
	}

	/**
	 * 根据当前页创建对应的视图
	 */
	public void viewFactory() {
		// The last tab always gets the send form; other tabs get a listing only once isload has
		// been filled by initTabBar.
		if (currentPosition != plist.size()-1) {
			if (isload.size() > 0) {
				OpportunityView view = new OpportunityView(mActivity, moduleid, plist.get(currentPosition).getClassId(),
						mOpportunity,list_banner);
				view.loadView(null);
				addViewToMainContent(view);
			}
		}else{
			SendOpportunitView view= new SendOpportunitView(mActivity,moduleid,plist);
			view.loadView(null);
			addViewToMainContent(view);
		}
	}
	
		
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() { 
			// Grows only once, inside initTabBar, which then notifies both the adapter and the tab
			// strip.
			return contains.size();  
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;//固定写法
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The container itself is the page key, so isViewFromObject matches by identity.
			container.addView(contains.get(position), params);
			return contains.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Index 0 is the "全部" entry inserted by the callback.
			return plist == null ? "" : plist.get(position).getClassName();
		}
	}

	private void getData(int position) {
		String classid = "";
		// Page 0 always asks for class "0"; other pages use plist's class id, and the id stays ""
		// while plist is null. The parser gets page "1" and Info.pageCount.
		if(position == 0){
			classid = "0";
		}else if (plist != null && plist.size() > 0) {
			classid = plist.get(position).getClassId();
		}
		Supply_NewListParser parser = new Supply_NewListParser(moduleid,
				classid, 1 + "", Info.pageCount);
		NetTool.netWork(back, parser, myProgressDialog, mActivity);
	}

	private void initTabBar() {
		// Runs once per view: later responses for other tabs also carry plist, and without this
		// guard they would add the pages again. Page 0 is marked loaded because its data came with
		// this response.
		if (!isFirst) {
			for (int i = 0; i < plist.size(); i++) {
				isload.add(false);
				LinearLayout liner_container = (LinearLayout) mActivity
						.getLayoutInflater().inflate(
								R.layout.conn_liner_comtioner, null);
				contains.add(liner_container);
			}

			pagerAdapter.notifyDataSetChanged();
			tabs.notifyDataSetChanged();
			isload.set(0, true);
			isFirst = true;
		}
	}
	private NetTaskResultInterface back = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The dialog closes before the result is checked, so it closes on a null or unexpected
			// result too.
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null
					&& myBaseEntity instanceof SupplyListBean) {
				SupplyListBean mOpp = (SupplyListBean) myBaseEntity;
				orplist = mOpp.getPlist();
				list_banner = mOpp.getBanner_lsit();
				// With a null or empty class list nothing changes, and no tabs are built.
				if(orplist != null && orplist.size()>0){
					plist = orplist;
					PclassBean bean  = new PclassBean();
					bean.setClassId("0");
					bean.setClassName("全部");
					plist.add(0,bean);
					mOpportunity = mOpp.getList();
					// Must run before viewFactory, which indexes containers and isload flags that
					// only initTabBar creates.
					initTabBar();
					if (mOpp.getList() != null) {
						SupplyFragment.this.viewFactory();
					}
				}
			}
		}

	};

	/**
	 * 改变颜色
	 * 
	 * @param str
	 */
	private int change2RGB(String str) {
		// Example: "[255,128,0]" becomes "255","128","0" and then Color.rgb(255,128,0). Fewer than
		// three parts, or non-numeric parts, throw.
		String[] colorString = str.replace("[", "")
				.replace("]", "")
				.split(",");
		int r = Integer.parseInt(colorString[0]);
		int g = Integer.parseInt(colorString[1]);
		int b = Integer.parseInt(colorString[2]);
		return Color.rgb(r, g, b);
	}
	
	
	public void addViewToMainContent(BaseView newBaseView) {
		// Replaces the page's previous content; a view without mainView leaves the page empty.
		if (contains.get(currentPosition).getChildCount() > 0) {
			contains.get(currentPosition).removeAllViews();
		}
		if (newBaseView != null && newBaseView.mainView != null) {
			contains.get(currentPosition).addView(newBaseView.mainView);
		}
	}


}
