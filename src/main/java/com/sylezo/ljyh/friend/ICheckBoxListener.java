/*
 * Single callback that receives a Boolean checked state.
 */
package com.sylezo.ljyh.friend;

public interface ICheckBoxListener {
    public void onClickCallBackBoolean(Boolean checked);
}
