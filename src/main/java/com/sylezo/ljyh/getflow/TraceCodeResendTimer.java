/*
 * Counts down SetUpTraceCodeActivity's send-code delay, which that activity starts at 60000 ms in
 * 1000 ms steps; each tick keeps the button unclickable and shows the seconds left, and finishing
 * re-enables it as a resend button.
 */
package com.sylezo.ljyh.getflow;

import android.os.CountDownTimer;

class TraceCodeResendTimer extends CountDownTimer
{
  final SetUpTraceCodeActivity activity;

  public TraceCodeResendTimer(SetUpTraceCodeActivity setUpTraceCodeActivity, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.activity = setUpTraceCodeActivity;
  }

  @Override
  public void onFinish() {
    this.activity.sendCodeButton.setText("重新发送");
    this.activity.sendCodeButton.setClickable(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    this.activity.sendCodeButton.setClickable(false);
    this.activity.sendCodeButton.setText(millisUntilFinished / 1000L + "秒");
  }
}
