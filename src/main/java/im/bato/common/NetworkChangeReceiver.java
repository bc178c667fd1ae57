/*
 * Posts a new EmptyResult to the default EventBus for every broadcast received, whatever its
 * action or extras, so EmptyResult subscribers react each time.
 */
package im.bato.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import garteto.model2.EmptyResult;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new EmptyResult());
    }
}
