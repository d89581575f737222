package com.sylezo.ljyh;

import android.view.View;

class BkRookieActivity$2 implements View.OnClickListener {
    final BkRookieActivity activity;
    
    BkRookieActivity$2(final BkRookieActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        switch (this.activity.stepIndex) {
            case 0: {
                this.activity.firstStepLayout.setVisibility(4);
                this.activity.secondStepLayout.setVisibility(0);
                this.activity.helpImage1.setVisibility(4);
                this.activity.helpImage2.setVisibility(4);
                this.activity.helpImage3.setVisibility(0);
                this.activity.helpImage4.setVisibility(0);
                ++this.activity.stepIndex;
                break;
            }
            case 1: {
                this.activity.secondStepLayout.setVisibility(4);
                this.activity.helpImage3.setVisibility(4);
                this.activity.helpImage4.setVisibility(4);
                this.activity.galleryView.setVisibility(0);
                this.activity.helpImage5.setVisibility(0);
                this.activity.helpImage6.setVisibility(0);
                this.activity.closeButton.setVisibility(0);
                ++this.activity.stepIndex;
                break;
            }
            case 2: {
                this.activity.finish();
                break;
            }
            default: {
                break;
            }
        }
    }
}
