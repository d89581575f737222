/*
 * Counts down a resend delay on the send-code button of a GetAvailableFlowSubmit, keeping it
 * unclickable with the seconds left shown, then re-enabling it as a resend button.
 */
package com.sylezo.ljyh.getflow;

import android.os.CountDownTimer;

class FlowResendTimer extends CountDownTimer
{
  final GetAvailableFlowSubmit submit;

  public FlowResendTimer(GetAvailableFlowSubmit getAvailableFlowSubmit, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.submit = getAvailableFlowSubmit;
  }

  @Override
  public void onFinish() {
    this.submit.sendCodeButton.setText("重新发送");
    this.submit.sendCodeButton.setClickable(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    this.submit.sendCodeButton.setClickable(false);
    // Whole seconds by truncation: 4999 ms shows 4.
    this.submit.sendCodeButton.setText(millisUntilFinished / 1000L + "秒");
  }
}
