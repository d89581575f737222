/*
 * Runs EnrollActivity's get-code countdown: each tick locks the button and shows the whole seconds
 * left, and the finish re-enables it with a resend label.
 */
package com.sylezo.ljyh;

import android.os.CountDownTimer;

class EnrollTimer extends CountDownTimer
{
  final EnrollActivity activity;

  public EnrollTimer(EnrollActivity enrollActivity, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.activity = enrollActivity;
  }

  @Override
  public void onFinish() {
    this.activity.getCodeButton.setText("重新发送");
    this.activity.getCodeButton.setClickable(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    this.activity.getCodeButton.setClickable(false);
    // Integer division truncates, so 59400 ms left shows "59秒".
    this.activity.getCodeButton.setText(millisUntilFinished / 1000L + "秒");
  }
}
