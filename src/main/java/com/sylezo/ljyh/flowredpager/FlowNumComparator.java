/*
 * Sorts RedPaperDetialsEntity items by getFlowNum, largest first; compare casts both raw arguments
 * and delegates to compareByFlowNum.
 */
package com.sylezo.ljyh.flowredpager;

import com.sylezo.ljyh.entities.RedPaperDetialsEntity;

import java.util.Comparator;

public class FlowNumComparator implements Comparator {

	final SendRedPaperDetialsActivity activity;

	public FlowNumComparator(SendRedPaperDetialsActivity activity){
		this.activity=activity;
	}

	public int compareByFlowNum(RedPaperDetialsEntity left, RedPaperDetialsEntity right) {
		// Right minus left puts the larger first: left 30 and right 10 give -20.
		return right.getFlowNum() - left.getFlowNum();
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByFlowNum((RedPaperDetialsEntity) o1, (RedPaperDetialsEntity) o2);
	}

}
