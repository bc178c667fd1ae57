/*
 * Bottom-sheet dialog base that inflates the layout a subclass names, binding it with the given
 * data-binding component, and holds both the binding, scoped to the fragment's view lifecycle, and
 * a view model for subclasses.
 */
package im.bato.common;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import im.bato.R;

public abstract class BaseBottomSheetDialog<T extends ViewDataBinding, V extends ConversationViewModel2> extends com.google.android.material.bottomsheet.BottomSheetDialog {
	protected FragmentScopedValue<T> bindingHolder;
	protected V viewModel;

	public BaseBottomSheetDialog(final Fragment fragment,
		final androidx.databinding.DataBindingComponent bindingComponent,
		final V viewModel) {
		super(fragment.getContext(), R.style.BottomSheetDialog);
		this.viewModel = viewModel;

		// The layout is inflated with no parent because its root becomes the dialog's content
		// view. getLayoutId runs inside the constructor, so an override must not rely on the
		// subclass's own fields.
		final T binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), null, false, bindingComponent);
		this.bindingHolder = new FragmentScopedValue<>(fragment, binding);
		setContentView(binding.getRoot());

		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	public abstract int getLayoutId();
}
