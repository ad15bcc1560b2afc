/*
 * Shows category groups in a left list beside a grid of categories on the right, with data loaded
 * on a background thread. Only on first inflation, onCreateView shows a loading dialog and starts
 * TabClassifyLoadRunnable. bindLeftList and bindRightGrid each build a new adapter, over leftNames
 * and classifyList respectively, and attach the click listeners.
 */
package com.sybenia.cn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.sybenia.cn.adapter.ClassifyAdapter;
import com.sybenia.cn.adapter.ClassifyGroupAdapter;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.AllClassifyRes;
import com.sybenia.cn.vo.Classify;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

public class TabClassifyFragment extends Fragment {
	private View rootView;
	private ListView leftList;
	ClassifyGroupAdapter leftAdapter;
	private GridView rightGrid;
	private ClassifyAdapter rightAdapter;
    List<Classify> classifyList;
    AllClassifyRes classifyRes;
    /**
     * Starts empty rather than null, so bindLeftList can build an adapter even before any names
     * are added.
     */
    List<String> leftNames = new ArrayList<String>();
    
    Handler handler = new TabClassifyHandler(TabClassifyFragment.this);
    
    final void bindLeftList(){ 	
		leftAdapter = new ClassifyGroupAdapter(getActivity(), leftNames);
		leftList.setAdapter(leftAdapter);
		// The left list starts with row 0 marked as the selected group.
		leftAdapter.setSelectedPosition(0);
        leftList.setOnItemClickListener(new TabClassifyGroupClickListener(TabClassifyFragment.this));
    }
    
    final void bindRightGrid(){
		rightAdapter = new ClassifyAdapter(getActivity(),classifyList);
		rightGrid.setAdapter(rightAdapter);
		rightGrid.setOnItemClickListener(new TabClassifyItemClickListener(TabClassifyFragment.this));
    }
    
    private void loadClassify(){
    	new Thread(new TabClassifyLoadRunnable(TabClassifyFragment.this)).start();
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates and loads; later calls reuse rootView, so the data is not
		// fetched again when the view is recreated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			LoadingDialog.show(getActivity(), "数据加载中…");
		
			rootView = inflater.inflate(R.layout.fargment_tab_classify, null);
			leftList = (ListView) rootView.findViewById(R.id.leftList);
			rightGrid =  (GridView) rootView.findViewById(R.id.rightList);
			loadClassify();
		
		}		
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	
}
