/*
 * Supplies a fragment whose whole view is inflated from R.layout.fragment_zreo, with no other
 * logic.
 */
package com.fennerix.cyxf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;
import com.fennerix.cyxf.R;

public class UserDataFragment extends BaseFragment {
    /**
     * log tag
     */
    private final static String TAG = "AuntHomeFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_zreo, container, false);
    }
}
