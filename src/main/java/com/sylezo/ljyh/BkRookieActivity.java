/*
 * Walks a first-time user through a home-screen guide in three taps. Each tap on the next area
 * advances stepIndex and swaps which overlay layouts and help images are visible, and the third
 * tap closes the screen. On creation it records "rookie" = "1" in shared preferences. It then
 * looks up the views, fills the flux and gold figures from MainApplication's current bank and
 * account list, attaches listeners, and loads a seven-image gallery whose selected position is
 * passed on to its adapter.
 */
package com.sylezo.ljyh;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baseanimation.ui.customview.gallerylistview.GalleryAdapter;
import com.baseanimation.ui.customview.gallerylistview.RookieGalleryItem;
import com.sylezo.ljyh.entities.AccountEntity;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.FlowType;
import com.sylezo.ljyh.setting.coin.MyGoldCoinView;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.SharedPrefsHelper;
import com.sylezo.ljyh.util.StringUtils;
import com.sylezo.ljyh.widget.AvailableFluxView;

import java.util.List;

public class BkRookieActivity extends BaseActivity
{
    FrameLayout firstStepLayout;
    FrameLayout secondStepLayout;
    RookieGalleryItem galleryView;
    ImageView helpImage1;
    ImageView helpImage2;
    ImageView helpImage3;
    ImageView helpImage4;
    ImageView helpImage5;
    ImageView helpImage6;
    ImageView closeButton;
    /**
     * Guide progress: 0 shows the first step, 1 shows the second, and 2 means the next tap
     * finishes the activity.
     */
    int stepIndex;
    private TextView fluxValueText;
    private TextView fluxDecimalText;
    private TextView goldValueText;
    private TextView goldDecimalText;
    private AvailableFluxView fluxView;
    private LinearLayout nextLayout;
    private MyGoldCoinView goldCoinView;
    
    public BkRookieActivity() {
        super();
        this.stepIndex = 0;
    }
    
    private void setupGallery(final int[] array) {
        final RookieGalleryItem rookieGalleryItem = (RookieGalleryItem)this.findViewById(R.id.gallery_view);
        // The activity is passed twice, once as context and once as a further argument whose role
        // is defined by RookieGalleryItem.
        final GalleryAdapter adapter = rookieGalleryItem.createAdapter(this, array, this);
        rookieGalleryItem.setBackgroundColor(Color.TRANSPARENT);
        rookieGalleryItem.setAdapter(adapter);
        // Starts on index 2, the third drawable in the array from setupGuide.
        rookieGalleryItem.setSelection(2);
        rookieGalleryItem.setCallbackDuringFling(false);
        // The listener passes each newly selected position to the adapter.
        rookieGalleryItem.setOnItemSelectedListener(new GallerySelectionListener(this, adapter));
    }
    
    public void bindListeners() {
        // Must run after initViews, because both views it uses are assigned there and would still
        // be null before it.
        this.closeButton.setOnClickListener(new CloseListener(this));
        this.nextLayout.setOnClickListener(new NextStepListener(this));
    }
    
    /**
     * The flux and gold-coin widgets are hidden from the start, and only the text figures filled
     * at the end of this method are shown.
     */
    public void initViews() {
        (this.fluxView = (AvailableFluxView)this.findViewById(R.id.available_flux)).setVisibility(View.INVISIBLE);
        (this.goldCoinView = (MyGoldCoinView)this.findViewById(R.id.my_gold)).setVisibility(View.INVISIBLE);
        this.nextLayout = (LinearLayout)this.findViewById(R.id.next_layout);
        (this.firstStepLayout = (FrameLayout)this.findViewById(R.id.first_step_layout)).setBackground(StringUtils.getDrawable(this, R.drawable.new_home_back_circle));
        (this.secondStepLayout = (FrameLayout)this.findViewById(R.id.second_step_layout)).setBackground(StringUtils.getDrawable(this, R.drawable.accc_usable));
        this.galleryView = (RookieGalleryItem)this.findViewById(R.id.gallery_view);
        this.helpImage1 = (ImageView)this.findViewById(R.id.bk_help_image_1);
        this.helpImage2 = (ImageView)this.findViewById(R.id.bk_help_image_2);
        this.helpImage3 = (ImageView)this.findViewById(R.id.bk_help_image_3);
        this.helpImage4 = (ImageView)this.findViewById(R.id.bk_help_image_4);
        this.helpImage5 = (ImageView)this.findViewById(R.id.bk_help_image_5);
        this.helpImage6 = (ImageView)this.findViewById(R.id.bk_help_image_6);
        this.closeButton = (ImageView)this.findViewById(R.id.bk_help_image_close);
        this.fluxValueText = (TextView)this.findViewById(R.id.tv_flux);
        this.fluxDecimalText = (TextView)this.findViewById(R.id.tv_flux_decimal);
        this.goldValueText = (TextView)this.findViewById(R.id.tv_gold);
        this.goldDecimalText = (TextView)this.findViewById(R.id.tv_gold_decimal);
        // MainApplication.accountList must be non-null here, because updateGoldView iterates it
        // without a check.
        this.updateGoldView(MainApplication.accountList);
        this.updateFlowView(MainApplication.currentBank);
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.rookie_fragment_home);
        // The flag is written before any view setup, so it is stored even if later setup throws.
        SharedPrefsHelper.getInstance(this).putString("rookie", "1");
        this.initViews();
        this.bindListeners();
        this.setupGuide();
        AppUtils.addActivity(this);
    }
    
    public void setupGuide() {
        // Order matters: the gallery opens on the third entry of this array.
        this.setupGallery(new int[] { R.drawable.normal_2, R.drawable.normal_3, R.drawable.normal_8, R.drawable.normal_4, R.drawable.normal_6, R.drawable.normal_0, R.drawable.normal_5 });
    }
    
    public void updateFlowView(final BankEntity bankEntity) {
        int total = 0;
        // A null bank or an empty flow list leaves the total at 0, so 0 is still formatted and
        // displayed.
        if (bankEntity != null && !"null".equals(bankEntity) && !StringUtils.isEmptyList(bankEntity.getList())) {
            total = 0;
            for (final FlowType flowType : bankEntity.getList()) {
                // Sums flow_number across all flow types. For example, flows of 100 and 250 give
                // 350.
                total = flowType.getFlow_number() + total;
            }
        }
        this.fluxValueText.setText(StringUtils.formatAmount(total));
        // Shows only the last two characters of the decimal formatting, so that string must have
        // at least two characters or substring throws.
        this.fluxDecimalText.setText(StringUtils.formatAmountDecimal(total).substring(-2 + StringUtils.formatAmountDecimal(total).length(), StringUtils.formatAmountDecimal(total).length()));
    }
    
    public void updateGoldView(final List<AccountEntity> list) {
        int useableTotal = 0;
        int availableTotal = 0;
        for (final AccountEntity accountEntity : list) {
            availableTotal += accountEntity.getAvailable();
            useableTotal += accountEntity.getUseable();
        }
        // Balance is the summed available amount minus the summed usable amount. For example, 500
        // available and 200 usable give 300.
        final int balance = availableTotal - useableTotal;
        this.goldValueText.setText(StringUtils.formatAmount(balance));
        // Uses the same last-two-character rule as the flux decimal text.
        this.goldDecimalText.setText(StringUtils.formatAmountDecimal(balance).substring(-2 + StringUtils.formatAmountDecimal(balance).length(), StringUtils.formatAmountDecimal(balance).length()));
    }

    static class CloseListener implements View.OnClickListener {
        final BkRookieActivity activity;

        CloseListener(final BkRookieActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(final View view) {
            this.activity.finish();
        }
    }

    static class NextStepListener implements View.OnClickListener {
        final BkRookieActivity activity;

        NextStepListener(final BkRookieActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(final View view) {
            // Each case shows the next step's overlay before incrementing, so stepIndex always
            // names the step that is now visible.
            switch (this.activity.stepIndex) {
                case 0: {
                    this.activity.firstStepLayout.setVisibility(View.INVISIBLE);
                    this.activity.secondStepLayout.setVisibility(View.VISIBLE);
                    this.activity.helpImage1.setVisibility(View.INVISIBLE);
                    this.activity.helpImage2.setVisibility(View.INVISIBLE);
                    this.activity.helpImage3.setVisibility(View.VISIBLE);
                    this.activity.helpImage4.setVisibility(View.VISIBLE);
                    ++this.activity.stepIndex;
                    break;
                }
                case 1: {
                    this.activity.secondStepLayout.setVisibility(View.INVISIBLE);
                    this.activity.helpImage3.setVisibility(View.INVISIBLE);
                    this.activity.helpImage4.setVisibility(View.INVISIBLE);
                    // Step two reveals the gallery, its two help images and the close button
                    // together.
                    this.activity.galleryView.setVisibility(View.VISIBLE);
                    this.activity.helpImage5.setVisibility(View.VISIBLE);
                    this.activity.helpImage6.setVisibility(View.VISIBLE);
                    this.activity.closeButton.setVisibility(View.VISIBLE);
                    ++this.activity.stepIndex;
                    break;
                }
                // The third tap ends the guide the same way the close button does.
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

    static class GallerySelectionListener implements AdapterView.OnItemSelectedListener
    {
        private final GalleryAdapter adapter;
        final BkRookieActivity activity;

        GallerySelectionListener(final BkRookieActivity activity, final GalleryAdapter adapter) {
            super();
            this.activity = activity;
            this.adapter = adapter;
        }

        @Override
        public void onItemSelected(final AdapterView<?> adapterView, final View view, final int index, final long id) {
            // The adapter stores the selected position so it can render that item differently.
            this.adapter.setSelectedIndex(index);
        }

        @Override
        public void onNothingSelected(final AdapterView<?> adapterView) {
        }
    }
}
