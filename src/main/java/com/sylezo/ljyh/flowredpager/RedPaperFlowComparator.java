/*
 * Orders RedPaperDetialsEntity records by flow amount, largest first: compare subtracts the first
 * flow from the second, so flows 30 and 50 give 20 and put 50 ahead.
 */
package com.sylezo.ljyh.flowredpager;

import com.sylezo.ljyh.entities.RedPaperDetialsEntity;

import java.util.Comparator;

public class RedPaperFlowComparator implements Comparator {
	final RecieveRedPaperDetialsActivity activity;
	
	public RedPaperFlowComparator(RecieveRedPaperDetialsActivity arg) {
		this.activity = arg;
	}
	
	public int compareFlowNum(RedPaperDetialsEntity s1, RedPaperDetialsEntity s2) {
		return s2.getFlowNum() - s1.getFlowNum();
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareFlowNum((RedPaperDetialsEntity) o1, (RedPaperDetialsEntity) o2);
	}
}
