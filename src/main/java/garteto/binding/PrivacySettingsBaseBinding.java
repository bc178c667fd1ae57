/*
 * Declares the privacy settings layout's icons, texts and nearby switch as public final fields set
 * once by the constructor. It also holds the SettingsViewModel and NearbySwitchListener that
 * subclasses store through the two abstract setters.
 */
package garteto.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;
import garteto.settings.NearbySwitchListener;
import garteto.settings.SettingsViewModel;

public abstract class PrivacySettingsBaseBinding extends ViewDataBinding {

	protected SettingsViewModel mPrivacySettings;

	protected NearbySwitchListener mPrivacyActions;

	/**
	 * Each view argument is stored in the field of the same name; the arguments are positional, so
	 * a subclass must pass them in this exact order.
	 */
	protected PrivacySettingsBaseBinding(Object component, View root, int bindingFlags, AppCompatImageView blockIcon, BatoTextView blockText, AppCompatImageView localeIcon, BatoTextView localeText, AppCompatImageView nearbyIcon, SwitchCompat nearbySwitch, BatoTextView nearbyText, AppCompatImageView privacyIcon, BatoTextView privacyText
	) {
		super(component, root, bindingFlags);
		this.blockIcon = blockIcon;
		this.blockText = blockText;
		this.localeIcon = localeIcon;
		this.localeText = localeText;
		this.nearbyIcon = nearbyIcon;
		this.nearbySwitch = nearbySwitch;
		this.nearbyText = nearbyText;
		this.privacyIcon = privacyIcon;
		this.privacyText = privacyText;
	}

	/**
	 * Declared after the constructor but final, so each is assigned exactly once there.
	 */
	public final AppCompatImageView blockIcon;
	public final BatoTextView blockText;
	public final AppCompatImageView localeIcon;
	public final BatoTextView localeText;
	public final AppCompatImageView nearbyIcon;
	public final SwitchCompat nearbySwitch;
	public final BatoTextView nearbyText;
	public final AppCompatImageView privacyIcon;
	public final BatoTextView privacyText;

	public abstract void setPrivacySettings(@Nullable SettingsViewModel privacySettings);
	public abstract void setPrivacyActions(@Nullable NearbySwitchListener privacyActions);
}
