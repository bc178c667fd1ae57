/*
 * Binds PaymentMessage.Entry items to payment_item rows through data binding, using the injected
 * DataBindingComponent. The entry key decides whether two entries are the same item, and the entry
 * value decides whether their content is the same. Rows have no click handling.
 */
package garteto.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.BindingListAdapter;
import im.bato.common.model.bot.payment.PaymentMessage;

import garteto.binding.PaymentEntryBinding;
import garteto.format.AppUtils;

public class PaymentEntryAdapter extends BindingListAdapter {
    private final DataBindingComponent component;

    public PaymentEntryAdapter(final DataBindingComponent component) {
        this.component = component;
    }

    @Override
    protected PaymentEntryBinding createBinding(ViewGroup parent) {
        // Inflated without attaching to the parent, so the recycler adds the row itself.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.payment_item,
                        parent,
                        false,
                        component);
    }

    @Override
    protected void bindItem(ViewDataBinding dataBinding, Object item) {
        // Casts without checks, so each item in this list has to be a PaymentMessage.Entry.
        bindEntry((PaymentEntryBinding) dataBinding, (PaymentMessage.Entry) item);
    }

    protected void bindEntry(PaymentEntryBinding dataBinding, PaymentMessage.Entry entry) {
        dataBinding.setEntry(entry);
    }

    @Override
    protected boolean isSameItem(Object o1, Object o2) {
        // Entries with equal keys count as one item, so a changed value for the same key is seen
        // as a content change.
        return sameKey((PaymentMessage.Entry) o1, (PaymentMessage.Entry) o2);
    }

    @Override
    protected boolean isSameContent(Object o1, Object o2) {
        return sameValue((PaymentMessage.Entry) o1, (PaymentMessage.Entry) o2);
    }

    protected boolean sameKey(PaymentMessage.Entry o1, PaymentMessage.Entry o2) {
        return AppUtils.equalsNullSafe(o1.getKey(), o2.getKey());
    }

    protected boolean sameValue(PaymentMessage.Entry o1, PaymentMessage.Entry o2) {
        return AppUtils.equalsNullSafe(o1.getValue(), o2.getValue());
    }
}
