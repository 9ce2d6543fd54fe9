/*
 * Lists points transactions in a ListView and reports taps on those that carry a photo. The owning
 * activity calls setPointsTransactions with each new list and the helpers the rows need. The inner
 * adapter copies the list, keeps the helpers and binds each row through TransactionRowView. Item
 * clicks come back through transactionClicked to the stored listener.
 */
package com.cyterel.v1.app.redeem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.cyterel.model.CashoutInfo;
import com.cyterel.model.transaction.PointsTransaction;
import com.cyterel.v1.R;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionsDrillInView extends FrameLayout {
    private final LayoutInflater inflater;
    private final Adapter adapter = new Adapter();
    /**
     * Null until the first setPointsTransactions call, so taps before any data arrives are
     * ignored.
     */
    private Listener listener;

    @SuppressWarnings("unused")
    @InjectView(R.id.transactions_drill_in_list_view) ListView transactionsListView;

    public TransactionsDrillInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so this is the earliest point where the
        // list can be bound and given its adapter.
        ButterKnife.inject(this);
        transactionsListView.setAdapter(adapter);
    }

    @SuppressWarnings("unused")
    @OnItemClick(R.id.transactions_drill_in_list_view) void transactionClicked(int pos) {
        if (listener != null) {
            PointsTransaction transaction = adapter.getItem(pos);
            // Only transactions with observed data and a photo are reported, because the listener
            // opens a photo preview.
            if ((transaction.observedData != null) && (transaction.observedData.photo() != null)) {
                listener.onTransactionSelected(transaction);
            }
        }
    }

    public void setPointsTransactions(List<PointsTransaction> pointsTransactions, CashoutInfo cashoutInfo, TimeUtil timeUtil, FrescoImageLoader imageLoader, Listener _listener) {
        // The listener is replaced on every call.
        listener = _listener;
        adapter.setTransactions(pointsTransactions, cashoutInfo, timeUtil, imageLoader);
    }

    public interface Listener {
        void onTransactionSelected(PointsTransaction transaction);
    }

    private class Adapter extends BaseAdapter {
        private List<PointsTransaction> transactions = new ArrayList<>();
        private TimeUtil timeUtil;
        private CashoutInfo cashoutInfo;
        private FrescoImageLoader imageLoader;

        public void setTransactions(List<PointsTransaction> pointsTransactions, CashoutInfo _cashoutInfo, TimeUtil _timeUtil, FrescoImageLoader _imageLoader) {
            timeUtil = _timeUtil;
            cashoutInfo = _cashoutInfo;
            imageLoader = _imageLoader;
            // Copies into the adapter's own list, so later changes to the caller's list are not
            // shown until the next call.
            transactions.clear();
            transactions.addAll(pointsTransactions);
            notifyDataSetChanged();
        }

        @Override public int getCount() {
            return transactions.size();
        }

        @Override public PointsTransaction getItem(int position) {
            return transactions.get(position);
        }

        @Override public long getItemId(int position) {
            // Ids come from the transaction's hashCode, so equal transactions share an id.
            return transactions.get(position).hashCode();
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row only if it is a TransactionRowView; otherwise it inflates a
            // new row without attaching it, as an adapter row must be.
            if ((convertView == null) || (convertView instanceof TransactionRowView) == false) {
                convertView = inflater.inflate(R.layout.transaction_row_view, parent, false);
            }

            // Class.cast throws if the inflated layout root is not a TransactionRowView.
            TransactionRowView rowView = (TransactionRowView)TransactionRowView.class.cast(convertView);
            rowView.bindTransaction(getItem(position), cashoutInfo, timeUtil, imageLoader);
            return rowView;
        }
    }
}
