/*
 * Counts down on the change-password screen's login-code button, keeping it unclickable and
 * showing whole seconds left on each tick, then restoring it with the resend text when time runs
 * out.
 */
package com.sylezo.ljyh;

import android.os.CountDownTimer;

class ChangePwdLoginCodeTimer extends CountDownTimer
{
  final ChangePwdActivity activity;

  public ChangePwdLoginCodeTimer(ChangePwdActivity changePwdActivity, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.activity = changePwdActivity;
  }

  @Override
  public void onFinish() {
    this.activity.getLoginCodeButton.setText("重新发送");
    this.activity.getLoginCodeButton.setClickable(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Clickability is turned off on every tick, not just once, so the button stays locked for the
    // whole countdown.
    this.activity.getLoginCodeButton.setClickable(false);
    this.activity.getLoginCodeButton.setText(millisUntilFinished / 1000L + "秒");
  }
}
