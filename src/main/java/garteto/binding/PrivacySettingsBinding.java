/*
 * Binds the privacy settings layout to a SettingsViewModel, whose nearby flag sets the switch's
 * checked state, and to a NearbySwitchListener that receives clicks on the switch and three rows.
 * Setters and observed-field changes record bits in mDirtyFlags; executeBindings takes and clears
 * them, attaches listeners on a full invalidation and updates the switch when settings changed or
 * everything was invalidated. Clicks are routed by index through onItemClick, which reads the
 * current listener each time.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import garteto.listeners.IndexedClickListener;
import garteto.nearby.NearbyFilterState;
import garteto.settings.NearbySwitchListener;
import garteto.settings.SettingsViewModel;

public class PrivacySettingsBinding extends PrivacySettingsBaseBinding implements IndexedClickListener.IndexedClickCallback {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	// 0x1: nearby filter state, 0x2: privacy settings, 0x4: privacy actions, 0x8: all views
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout mboundView0;
	@NonNull
	private final RelativeLayout mboundView2;
	@NonNull
	private final RelativeLayout mboundView3;
	@NonNull
	private final RelativeLayout mboundView4;
	private final View.OnClickListener mCallback4;
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback3;
	private final View.OnClickListener mCallback1;

	static {
		// Views reached only by resource ID fill slots 5 to 12, after the root, the switch and
		// three rows in slots 0 to 4, hence 13 slots.
		sViewsWithIds.put(R.id.nearby_icon, 5);
		sViewsWithIds.put(R.id.nearby_text, 6);
		sViewsWithIds.put(R.id.locale_icon, 7);
		sViewsWithIds.put(R.id.locale_text, 8);
		sViewsWithIds.put(R.id.privacy_icon, 9);
		sViewsWithIds.put(R.id.privacy_text, 10);
		sViewsWithIds.put(R.id.block_icon, 11);
		sViewsWithIds.put(R.id.block_text, 12);
	}

	public PrivacySettingsBinding(@NonNull DataBindingComponent bindingComponent,
								  @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}

	private PrivacySettingsBinding(DataBindingComponent bindingComponent, View root,
								   Object[] bindings) {
		// The 1 is the count of observed fields: a single field with local id 0, which
		// onFieldChange expects to be a NearbyFilterState.
		super(bindingComponent, root, 1
				, (AppCompatImageView) bindings[11]
				, (BatoTextView) bindings[12]
				, (AppCompatImageView) bindings[7]
				, (BatoTextView) bindings[8]
				, (AppCompatImageView) bindings[5]
				, (SwitchCompat) bindings[1]
				, (BatoTextView) bindings[6]
				, (AppCompatImageView) bindings[9]
				, (BatoTextView) bindings[10]
		);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView2 = (RelativeLayout) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView3 = (RelativeLayout) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (RelativeLayout) bindings[4];
		this.mboundView4.setTag(null);
		this.nearbySwitch.setTag(null);
		setRootTag(root);
		// listeners
		mCallback4 = new IndexedClickListener(this, 4);
		mCallback2 = new IndexedClickListener(this, 2);
		mCallback3 = new IndexedClickListener(this, 3);
		mCallback1 = new IndexedClickListener(this, 1);
		invalidateAll();
	}

	/**
	 * Replaces the flags with 0x8 alone, which covers both the listener step and the switch
	 * update, since the settings mask 0xa includes 0x8.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Id 23 sets the settings and id 3 the actions; any other id returns false, and a value of the
	 * wrong type fails at the cast.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (23 == variableId) {
			setPrivacySettings((SettingsViewModel) variable);
		}
		else if (3 == variableId) {
			setPrivacyActions((NearbySwitchListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPrivacySettings(@Nullable SettingsViewModel privacySettings) {
		this.mPrivacySettings = privacySettings;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(23);
		super.requestRebind();
	}

	/**
	 * Bit 0x4 is not tested by executeBindings; the new listener is read at click time in
	 * onItemClick.
	 */
	@Override
	public void setPrivacyActions(@Nullable NearbySwitchListener privacyActions) {
		this.mPrivacyActions = privacyActions;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	/**
	 * Only local field 0 is watched; any other id reports no change.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onObservedChanged((NearbyFilterState) object, fieldId);
		}
		return false;
	}

	/**
	 * Only property id 0 marks bit 0x1 and returns true, which makes the base class request a
	 * rebind; other property ids are ignored.
	 */
	private boolean onObservedChanged(NearbyFilterState nearbyFilterState, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		// Defaults to false, so with no settings the switch is set unchecked whenever the mask
		// matches.
		boolean nearbyEnabled = false;
		SettingsViewModel privacySettings = mPrivacySettings;
		NearbySwitchListener privacyActions = mPrivacyActions;
		// 0xa is 0x2 or 0x8: after setPrivacySettings, 0x2 & 0xa = 2, and after invalidateAll, 0x8
		// & 0xa = 8, so the switch is reset; after setPrivacyActions alone, 0x4 & 0xa = 0 and it
		// is left alone.
		long settingsDirtyFlags = 0xaL & dirtyFlags;

		if (settingsDirtyFlags != 0 && privacySettings != null) {
			nearbyEnabled = privacySettings.isNearbyEnabled();
		}
		// Runs on the first bind because the constructor's invalidateAll sets 0x8.
		if ((dirtyFlags & 0x8L) != 0) {
			// mboundView2 to mboundView4 get indices 2 to 4 and nearbySwitch gets index 1, the
			// cases that onItemClick switches on.
			this.mboundView2.setOnClickListener(mCallback2);
			this.mboundView3.setOnClickListener(mCallback3);
			this.mboundView4.setOnClickListener(mCallback4);
			this.nearbySwitch.setOnClickListener(mCallback1);
		}
		if (settingsDirtyFlags != 0) {
			CompoundButtonBindingAdapter.setChecked(this.nearbySwitch, nearbyEnabled);
		}
	}

	/**
	 * Index 1 (nearbySwitch) calls onSwitchToggled, and 2, 3 and 4 call the first, second and
	 * third action; while no listener is set, a click does nothing.
	 */
	@Override
	public final void onItemClick(int identifier, View view) {
		switch (identifier) {
			case 1: {
				NearbySwitchListener privacyActions = mPrivacyActions;
				if (privacyActions != null) {
					privacyActions.onSwitchToggled();
				}
				break;
			}
			case 2: {
				NearbySwitchListener privacyActions = mPrivacyActions;
				if (privacyActions != null) {
					privacyActions.onFirstActionClicked();
				}
				break;
			}
			case 3: {
				NearbySwitchListener privacyActions = mPrivacyActions;
				if (privacyActions != null) {
					privacyActions.onSecondActionClicked();
				}
				break;
			}
			case 4: {
				NearbySwitchListener privacyActions = mPrivacyActions;
				if (privacyActions != null) {
					privacyActions.onThirdActionClicked();
				}
				break;
			}
			default:
				break;
		}
	}
}
