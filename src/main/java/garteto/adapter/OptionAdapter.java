/*
 * Binds Option items to option_item buttons through data binding, using the injected
 * DataBindingComponent. A button click reads the option currently bound to that button and passes
 * its command to the form listener. Two options count as the same item when their commands match,
 * and as having the same content when their labels match.
 */
package garteto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.BindingListAdapter;
import im.bato.common.model.bot.option.Option;

import garteto.binding.OptionButtonBinding;
import garteto.format.AppUtils;
import garteto.messages.ConversationAdapter;

public class OptionAdapter extends BindingListAdapter {
    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters come from this component.
     */
    private final DataBindingComponent component;
    /**
     * May be null; clicks are then ignored.
     */
    private final ConversationAdapter.FormListener listener;

    public OptionAdapter(final DataBindingComponent component,
                         final ConversationAdapter.FormListener listener) {
        this.component = component;
        this.listener = listener;
    }

    @Override
    protected OptionButtonBinding createBinding(ViewGroup parent) {
        final OptionButtonBinding dataBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.option_item,
                        parent,
                        false,
                        component);
        // The listener is attached once when the binding is created, and the option is read at
        // click time, so a reused binding reports whichever option it shows now.
        dataBinding.button.setOnClickListener((v) -> onItemClick(dataBinding, v));
        return dataBinding;
    }

    private void onItemClick(OptionButtonBinding dataBinding, View v) {
        Option option = dataBinding.getOption();
        // A binding not yet given an option, or a missing listener, makes the click do nothing.
        if (option != null && listener != null) {
            listener.onFormLinkClick(option.getCommand());
        }
    }

    @Override
    protected void bindItem(ViewDataBinding dataBinding, Object item) {
        bindOption((OptionButtonBinding) dataBinding, (Option) item);
    }

    protected void bindOption(OptionButtonBinding dataBinding, Option option) {
        dataBinding.setOption(option);
    }

    @Override
    protected boolean isSameItem(Object o1, Object o2) {
        // The command identifies an option, so a label change on the same command counts as a
        // content change, not a new item.
        return sameCommand((Option) o1, (Option) o2);
    }

    @Override
    protected boolean isSameContent(Object o1, Object o2) {
        return sameLabel((Option) o1, (Option) o2);
    }

    protected boolean sameCommand(Option o1, Option o2) {
        return AppUtils.equalsNullSafe(o1.getCommand(), o2.getCommand());
    }

    protected boolean sameLabel(Option o1, Option o2) {
        return AppUtils.equalsNullSafe(o1.getLabel(), o2.getLabel());
    }
}
