/*
 * Lays out one payment provider as a row showing its name or icon, plus a message when cash-out is
 * not possible yet. The child views are bound in onFinishInflate, so setupView must be called only
 * after inflation. setupView takes the transfer-to path or the generic path, and each path ends by
 * hiding the message or showing it with a reason. onMeasure and onLayout size the row exactly to
 * mainContainer. Edit clicks are passed to the listener together with the provider given to
 * setupView.
 */
package com.cyterel.v1.app.fragment.redeem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.model.PaymentProvider;
import com.cyterel.model.PhoneNumber;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.points.Money;
import com.cyterel.v1.R;
import com.cyterel.v1.imageloading.FrescoImageLoader;

public class PaymentProviderRowView extends ViewGroup {

    public PaymentProviderRowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * These fields stay null until ButterKnife.inject runs in onFinishInflate.
     */
    @InjectView(R.id.main_container) RelativeLayout mainContainer;
    @InjectView(R.id.cashout_img) SimpleDraweeView cashoutButtonImg;
    @InjectView(R.id.provider_name) TextView providerName;
    @InjectView(R.id.message) TextView message;

    private PaymentProvider paymentProvider;
    private PaymentProviderRowView.OnClickEditListener onClickEditListener;

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until here because the children exist only once inflation has finished.
        ButterKnife.inject(this);
    }

    public void setupView(PaymentProvider paymentProvider, ServerConfig serverConfig,
                          int numPoints, PhoneNumber phoneNumber,
                          FrescoImageLoader imageLoader,
                          PaymentProviderRowView.OnClickEditListener onClickEditListener) {
        this.paymentProvider = paymentProvider;
        this.onClickEditListener = onClickEditListener;
        providerName.setText(paymentProvider.displayName());
        // With an icon, the image replaces the name text; without one, neither view's visibility
        // is changed.
        if (paymentProvider.icon() != null) {
            imageLoader.loadImageFromUri(paymentProvider.icon(), cashoutButtonImg);
            cashoutButtonImg.setVisibility(VISIBLE);
            providerName.setVisibility(GONE);
        }

        if (paymentProvider.isTransferto()) {
            setupTransferToView(phoneNumber, serverConfig, numPoints);
        }
        else {
            updateUi(serverConfig, numPoints);
        }
    }

    @OnClick(R.id.edit_provider)
    public void onClickEdit(View view) {
        // The listener is optional, and a click before setupView reports a null provider only if a
        // listener was somehow set.
        if (this.onClickEditListener != null) {
            this.onClickEditListener.onClick(this.paymentProvider);
        }
    }

    protected void updateUi(ServerConfig serverConfig, int numPoints) {
        // A null config counts as eligible, and the threshold is inclusive. With 500 points
        // required, 500 points hides the message, while 499 shows the money value of 500 points.
        if (serverConfig == null || numPoints >= serverConfig.requiredPointsToCashout) {
            showCashoutButton();
        } else {
            Money minCashoutMoney =
                Money.fromPoints(serverConfig.cashoutInfo, serverConfig.requiredPointsToCashout);
            showMessage(getContext().getString(R.string.redeem_insufficient_money,
                                               minCashoutMoney.showForDefaultLocale()));
        }
    }

    /**
     * Only the message is hidden; no button visibility is changed here.
     */
    protected void showCashoutButton() {
        message.setVisibility(GONE);
    }

    private void showMessage(String messageValue) {
        message.setText(messageValue);
        message.setVisibility(VISIBLE);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are used; the modes of both specs are ignored.
        final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The child gets exactly the row's width, and with UNSPECIFIED its height is free, so it
        // reports its natural height.
        mainContainer.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.UNSPECIFIED));

        // The row takes the child's measured size exactly, whatever the parent offered.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mainContainer.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override protected void onLayout(boolean b, int left, final int top, int right, int bottom) {
        final int width = right - left;
        final int height = bottom - top;
        // The child fills the whole row; the coordinates are relative to this view, so left and
        // top are not added.
        mainContainer.layout(0, 0, width, height);
    }

    private void setupTransferToView(PhoneNumber phoneNumber, ServerConfig serverConfig, int numPoints) {
        // The checks run in order (feature enabled, phone number, points) and the first one that
        // fails shows its message. Unlike updateUi, a null config blocks cash-out here.
        if (serverConfig == null || !serverConfig.canRedeemForTopups) {
            showMessage(getContext().getString(R.string.topups_disabled));
        } else if (phoneNumber == null) {
            showMessage(getContext().getString(R.string.redeem_requires_phone_number));
        } else if (numPoints >= serverConfig.requiredPointsToCashout) {
            showCashoutButton();
        } else {
            Money minCashoutMoney =
                    Money.fromPoints(serverConfig.cashoutInfo, serverConfig.requiredPointsToCashout);
            showMessage(getContext().getString(R.string.redeem_insufficient_money,
                    minCashoutMoney.showForDefaultLocale()));
        }
    }

    /**
     * Receives the provider most recently passed to setupView.
     */
    public interface OnClickEditListener {
        void onClick(PaymentProvider paymentProvider);
    }
}
