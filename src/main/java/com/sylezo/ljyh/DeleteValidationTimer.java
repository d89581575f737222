/*
 * Counts down on the delete-validation screen's code button, keeping it unclickable and showing
 * whole seconds left on each tick, then making it clickable again with the resend text.
 */
package com.sylezo.ljyh;

import android.os.CountDownTimer;

class DeleteValidationTimer extends CountDownTimer
{
  final DeleteValidationActivity activity;

  public DeleteValidationTimer(DeleteValidationActivity deleteValidationActivity, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.activity = deleteValidationActivity;
  }

  @Override
  public void onFinish() {
    this.activity.getCodeButton.setText("重新发送");
    this.activity.getCodeButton.setClickable(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    this.activity.getCodeButton.setClickable(false);
    // Integer division drops the remainder, e.g. 30,000 ms shows "30秒".
    this.activity.getCodeButton.setText(millisUntilFinished / 1000L + "秒");
  }
}
