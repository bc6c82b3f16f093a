/*
 * Builds the menu as a plain ListView of menu names. The list is filled from SlidingActivity.list
 * if that is already loaded, or later through getAdapter. A tap asks the context field, or the
 * host activity when it is null, to change the centre module to the tapped position, then closes
 * the drawers.
 */
package com.dradatro.app.advancedA32986;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dradatro.app.advancedA32986.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA32986.bean.LeftAppInfoList;

/**
 * 菜单列表：左侧抽屉，点“更多”时也放在中间
 */
public class LeftFragment extends MiddleFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Reassigned on each onCreateView here, so it refers to the LeftFragment list created last;
	 * RightFragment overrides onCreateView and leaves it alone.
	 */
	public static View left;
	/** 点菜单时由它切换模块，为空时用所在的 Activity */
	public Context context;
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		left = menuView();
		return left;
	}

	protected ListView menuView() {
		ListView listView = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// If the menu is not loaded yet, the list stays empty until getAdapter is called.
		if (SlidingActivity.list != null) {
			getAdapter(SlidingActivity.list);
		}
		return listView;
	}

	/** 用菜单名填充列表；界面还没建好时为 null */
	public ArrayAdapter<String> getAdapter(LeftAppInfoList list) {
		// The adapter is cleared before adding, so a repeated call replaces the names instead of
		// appending; row positions then equal list indices, which onItemClick passes on.
		if (adapter != null) {
			adapter.clear();
			for (LeftAppInfoBean bean : list.getList()) {
				adapter.add(bean.getMenuName());
			}
		}
		return adapter;
	}

	/**
	 * The tapped row index goes unchanged to changeFragment, so row 3 means the fourth menu item.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((IChangeFragment) (context != null ? context : getActivity()))
				.changeFragment(position);
		SlidingActivity.mDrawerLayout.closeDrawers();
	}
}
