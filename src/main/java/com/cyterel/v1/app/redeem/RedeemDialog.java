package com.cyterel.v1.app.redeem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyterel.model.PaymentProvider;
import com.cyterel.v1.InjectingDialogFragment;
import com.cyterel.v1.R;

import java.util.Arrays;
import java.util.List;

/**
 * Asks the worker to confirm redeeming their points with a payment provider; on confirmation the
 * fragment that opened it redeems.
 */
public class RedeemDialog extends InjectingDialogFragment {

    /**
     * Key of the payment provider in the arguments, which the framework restores when it recreates
     * the dialog.
     */
    private static final String PROVIDER = "payment_provider";

    /**
     * Told when the worker confirms.
     */
    public interface RedeemDialogListener {
        void redeem(PaymentProvider paymentProvider);
    }

    /**
     * The listener is the fragment that shows this dialog in its child fragment manager.
     */
    public static <T extends Fragment & RedeemDialogListener> RedeemDialog newInstance(T listener, PaymentProvider paymentProvider) {
        // The listener is not stored; the dialog finds it again through getParentFragment when the
        // worker confirms.
        RedeemDialog dialog = new RedeemDialog();
        Bundle args = new Bundle();
        args.putParcelable(PROVIDER, paymentProvider);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments, not a field, so the provider is still there after the dialog is
        // recreated.
        final PaymentProvider provider = getArguments().getParcelable(PROVIDER);
        // The positive button casts the parent fragment to RedeemDialogListener, so the dialog
        // must be shown in the child fragment manager of a fragment that implements it. Cancel has
        // no listener and only dismisses.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.redeem_confirm_title)
                .setMessage(getString(R.string.redeem_confirm_message, provider.displayName()))
                .setPositiveButton(R.string.redeem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((RedeemDialogListener) getParentFragment()).redeem(provider);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new RedeemDialogModule());
    }
}
