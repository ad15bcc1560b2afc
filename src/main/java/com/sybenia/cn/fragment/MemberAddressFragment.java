/*
 * Shows the signed-in member's address list and opens EditAddressActivity to add a new address.
 * onCreate reads the user id from the "member" preferences, and the view is inflated once and kept
 * when the view is recreated. Each onStart shows a loading dialog and starts AddressListTask on a
 * new thread, with addressHandler built for this fragment. removeAddress starts AddressDeleteTask
 * the same way, with resultHandler.
 */
package com.sybenia.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.activity.EditAddressActivity;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Address;
import com.sybenia.cn.vo.AddressRes;
import com.sybenia.cn.vo.Res;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;

public class MemberAddressFragment extends Fragment implements
		View.OnClickListener {
	public static String prefsName = "member";
	private View rootView;
	private LinearLayout addAddressLayout;
	ListView addressList;
	AddressAdapter adapter;
	ArrayList<Address> addresses;
	Res result;
	AddressRes addressRes;
	int page = 1;
	PrefsHelper prefs = null;
	String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = new PrefsHelper(getActivity(), prefsName);
		userId = prefs.getString("userID", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A kept rootView may still be attached to an earlier container, and a View can have only
		// one parent, so it is detached before it is returned again.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_member_address, null);
			addAddressLayout = (LinearLayout) rootView
					.findViewById(R.id.ll_addaddress);
			addressList = (ListView) rootView.findViewById(R.id.lv_address);
			addAddressLayout.setOnClickListener(this);
		}
		return rootView;
	}

	Handler addressHandler = new AddressListHandler(this);
	
	final void loadAddresses() {
		LoadingDialog.show(getActivity(), "加载中…");
		new Thread(new AddressListTask(this)).start();
	}

	Handler resultHandler = new AddressDeleteHandler(this);

	/**
	 * Unlike loadAddresses, this shows no loading dialog, and the id goes to the task as given.
	 */
	public void removeAddress(String id) {
		new Thread(new AddressDeleteTask(this,id)).start();
	}

	/**
	 * Because the load runs here and not only at creation, the list also reloads when the user
	 * comes back from EditAddressActivity.
	 */
	@Override
	public void onStart() {
		super.onStart();
		loadAddresses();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_addaddress:
			Intent intent = new Intent(getActivity(), EditAddressActivity.class);
			Bundle bundle = new Bundle();
			// No activity result is requested, so the refresh after adding an address relies on
			// onStart.
			bundle.putInt("TYPE", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
