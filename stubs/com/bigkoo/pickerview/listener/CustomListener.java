// Stand-in for Android-PickerView's hook that lets the app wire its custom picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
