/*
 * Lets fragments register one receiver for several broadcast actions and forwards each intent to
 * onReceived, which subclasses override.
 */
package com.fast.licheng.cloud.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    /**
     * Uses getContext(), so the fragment must be attached; the caller keeps the returned receiver
     * to unregister it.
     */
    public BaseBroadCase registerBroadcas(String[] acton){
        IntentFilter ift = new IntentFilter();
        for (int i =0;i<acton.length;i++){
            ift.addAction(acton[i]);
        }
        BaseBroadCase bbc = new BaseBroadCase();
        getContext().registerReceiver(bbc,ift);
        return bbc;
    }

    public class BaseBroadCase extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            onReceived(context,intent);
        }
    }

    public void onReceived(Context context, Intent intent){

    }
}
