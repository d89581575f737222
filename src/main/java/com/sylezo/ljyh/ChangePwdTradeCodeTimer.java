/*
 * Counts down on the change-password screen's trade-code button, keeping it unclickable and
 * showing whole seconds left on each tick, then restoring it with the resend text when time runs
 * out.
 */
package com.sylezo.ljyh;

import android.os.CountDownTimer;

class ChangePwdTradeCodeTimer extends CountDownTimer
{
  final ChangePwdActivity activity;

  public ChangePwdTradeCodeTimer(ChangePwdActivity changePwdActivity, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.activity = changePwdActivity;
  }

  @Override
  public void onFinish() {
    this.activity.getTradeCodeButton.setText("重新发送");
    this.activity.getTradeCodeButton.setClickable(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    this.activity.getTradeCodeButton.setClickable(false);
    // Integer division drops the remainder, e.g. 4,999 ms shows "4秒".
    this.activity.getTradeCodeButton.setText(millisUntilFinished / 1000L + "秒");
  }
}
