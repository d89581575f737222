/*
 * Sets the loading text's alpha from how far the water has risen: the risen fraction times 255
 * while fillUp is true, and 255 minus that while it is false.
 */
package com.sylezo.ljyh.widget;

import android.os.Handler;
import android.os.Message;

class AlphaHandler extends Handler {
    final LoadingDialogView owner;

    AlphaHandler(LoadingDialogView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        int alpha;
        if (owner.fillUp) {
            // Example: viewHeight 200 and waterLevel 50 give 0.75 × 255 = 191, and the other
            // branch gives 64.
            alpha = (int) (((owner.viewHeight - owner.waterLevel) * 1.0F / owner.viewHeight * 1.0f) * 255);
        } else {
            alpha = (int) (255 - ((owner.viewHeight - owner.waterLevel) * 1.0F / owner.viewHeight * 1.0f) * 255);
        }
        owner.textPaint.setAlpha(alpha);
    }
}
