/*
 * Fragment base that stays registered on the default EventBus from onCreate to onDestroy. On each
 * EmptyModel event it re-checks the connection state on the main thread.
 */
package im.bato.common;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import garteto.model2.EmptyModel;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEventBusFragment<T extends ViewDataBinding, B extends ViewDataBinding, V extends ConversationViewModel2> extends BaseFragment<T, B, V> {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; without it the bus would keep delivering events
		// to a destroyed fragment.
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
	}

	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void handle(final EmptyModel event) {
		handleConnectionState(connectionManager.getSession());
	}
}
