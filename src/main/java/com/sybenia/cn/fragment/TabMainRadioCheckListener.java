/*
 * Switches the home screen's product list to another classify when a radio button is checked. It
 * shows a loading dialog, records the chosen index, copies that classify's id and name onto the
 * fragment and requests its first product page. The page comes back through TabMainGoodsRunnable
 * and TabMainProductHandler, whose arg1 1 case closes the dialog.
 */
package com.sybenia.cn.fragment;

import android.widget.RadioGroup;

import com.sybenia.cn.view2.LoadingDialog;
import com.itxiaoniao.cn.sybenia.R;

class TabMainRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TabMainFragment fragment;

    TabMainRadioCheckListener(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    /**
     * The five buttons select classifies 0–4, so classifies needs at least five entries. Each
     * resets to page 1 and sets replaceProducts, so TabMainGoodsRunnable replaces the product list
     * instead of appending.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The dialog opens before any state changes, so it is up while the new page loads.
        LoadingDialog.show(this.fragment.getActivity(), "加载中…");
        // checkedId is the view id of the checked button, not an index, so each case maps one
        // button id to one classify index by hand.
        switch (checkedId) {
            case R.id.radioButton1:
                // replaceProducts must be true before loadProductPage, since TabMainGoodsRunnable
                // reads the fragment's flag when it runs and would otherwise append the new
                // classify's goods to the old ones.
                this.fragment.pageIndex = 1;
                this.fragment.replaceProducts = true;
                // classifyId and classifyName are then read from classifies at selectedIndex, so
                // all three always describe the same classify.
                this.fragment.selectedIndex = 0;
                this.fragment.classifyId = this.fragment.classifies.get(this.fragment.selectedIndex).getId();
                this.fragment.classifyName = this.fragment.classifies.get(this.fragment.selectedIndex).getName();
                // pageIndex 1 restarts paging at the first page of the newly chosen classify.
                this.fragment.loadProductPage(this.fragment.classifyId, this.fragment.pageIndex);
                return;
            case R.id.radioButton2:
                this.fragment.pageIndex = 1;
                this.fragment.replaceProducts = true;
                this.fragment.selectedIndex = 1;
                this.fragment.classifyId = this.fragment.classifies.get(this.fragment.selectedIndex).getId();
                this.fragment.classifyName = this.fragment.classifies.get(this.fragment.selectedIndex).getName();
                this.fragment.loadProductPage(this.fragment.classifyId, this.fragment.pageIndex);
                return;
            case R.id.radioButton3:
                this.fragment.pageIndex = 1;
                this.fragment.replaceProducts = true;
                this.fragment.selectedIndex = 2;
                this.fragment.classifyId = this.fragment.classifies.get(this.fragment.selectedIndex).getId();
                this.fragment.classifyName = this.fragment.classifies.get(this.fragment.selectedIndex).getName();
                this.fragment.loadProductPage(this.fragment.classifyId, this.fragment.pageIndex);
                return;
            case R.id.radioButton4:
                this.fragment.pageIndex = 1;
                this.fragment.replaceProducts = true;
                this.fragment.selectedIndex = 3;
                this.fragment.classifyId = this.fragment.classifies.get(this.fragment.selectedIndex).getId();
                this.fragment.classifyName = this.fragment.classifies.get(this.fragment.selectedIndex).getName();
                this.fragment.loadProductPage(this.fragment.classifyId, this.fragment.pageIndex);
                return;
            case R.id.radioButton5:
                this.fragment.pageIndex = 1;
                this.fragment.replaceProducts = true;
                this.fragment.selectedIndex = 4;
                this.fragment.classifyId = this.fragment.classifies.get(this.fragment.selectedIndex).getId();
                this.fragment.classifyName = this.fragment.classifies.get(this.fragment.selectedIndex).getName();
                this.fragment.loadProductPage(this.fragment.classifyId, this.fragment.pageIndex);
                return;
            // Any other checkedId changes no fields and starts no load.
            default:
                return;
        }
    }
}
