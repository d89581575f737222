/*
 * Keeps a FacePicker's three page-indicator radios in step with its ViewPager. When a page is
 * selected, all radios are cleared and the one matching that page is checked.
 */
package com.sylezo.ljyh.setting.facesetting;

import android.support.v4.view.ViewPager;

class RadioSyncListener implements ViewPager.OnPageChangeListener {

	final FacePicker picker;

	RadioSyncListener(FacePicker facePicker) {
		picker = facePicker;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 页面滚动发生变化时;state=1 开始滚动；2松手滚动；0滚动结束；
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// 页面正在滚动；position当前滑到x页；positionOffset当前页面滑动的百分比；positionOffsetPixels当前页面坐标
	}
	
	private void clearRadios(){
		picker.firstRadio.setChecked(false);
		picker.secondRadio.setChecked(false);
		picker.thirdRadio.setChecked(false);
	}

	private void selectRadio( int position ){
		// Clearing first leaves exactly one radio checked for pages 0–2; any other position leaves
		// none checked.
		clearRadios();
		switch (position) {
			case 0:
				picker.firstRadio.setChecked(true);
				break;
			case 1:
				picker.secondRadio.setChecked(true);
				break;
			case 2:
				picker.thirdRadio.setChecked(true);
				break;
			default:
				break;
		}
	}

	@Override
	public void onPageSelected(int position) {
		// 页面跳转完时调用，position是你当前选中的页面
		selectRadio(position);
	}
}
