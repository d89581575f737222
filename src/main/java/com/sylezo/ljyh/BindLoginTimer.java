/*
 * Countdown on the activity's code button: while running, the button cannot be clicked and shows
 * the remaining seconds; at the end it shows the resend text and can be clicked again.
 */
package com.sylezo.ljyh;

import android.os.CountDownTimer;

class BindLoginTimer extends CountDownTimer
{
  final BindLoginActivity activity;

  public BindLoginTimer(BindLoginActivity bindLoginActivity, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.activity = bindLoginActivity;
  }

  @Override
  public void onFinish() {
    this.activity.getCodeButton.setText("重新发送");
    this.activity.getCodeButton.setClickable(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    this.activity.getCodeButton.setClickable(false);
    // Integer division drops the remainder, e.g. 59,500 ms shows "59秒".
    this.activity.getCodeButton.setText(millisUntilFinished / 1000L + "秒");
  }
}
