/*
 * Background loop that, every 100 ms, queues a message to alphaHandler for delivery 255 ms later,
 * so AlphaHandler recomputes the text alpha from the current water level. It loops while running
 * stays true.
 */
package com.sylezo.ljyh.widget;

/**
 * 定时触发文字透明度更新
 */
class WaveThread extends Thread {
    final LoadingDialogView owner;

    WaveThread(LoadingDialogView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (owner.running) {

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt only prints the stack trace; the loop carries on with the next
                // message.
                e.printStackTrace();
            }
            owner.alphaHandler.sendMessageDelayed(owner.alphaHandler.obtainMessage(), 255);
            if (owner.textPaint.getAlpha() > 255) {
                owner.running = false;
            }
        }
    }
}
