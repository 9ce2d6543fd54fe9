/*
 * Passes each push broadcast's extras to DataManager.receivePushMessage and keeps the broadcast
 * alive until the data layer answers. The pending result is finished on the first value or on an
 * error.
 */
package com.cyterel.v1.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.app.HasObjectGraph;
import com.cyterel.v1.util.NextSubscriber;

/**
 * Takes the messages GCM delivers to the phone and hands their data to the data layer.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // goAsync lets onReceive return while the data layer works. Without it the process may end
        // the broadcast before the answer comes.
        final PendingResult result = goAsync();
        ((HasObjectGraph) context.getApplicationContext()).getObjectGraph().get(DataManager.class)
                .receivePushMessage(intent.getExtras(), new NextSubscriber<Boolean>() {
                    @Override
                    public void safeOnNext(Boolean refreshed) {
                        // The refreshed flag is ignored; any value just ends the broadcast.
                        result.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        result.finish();
                    }
                });
    }
}
