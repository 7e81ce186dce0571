package com.tencent.qcloud.tuicore.component.fragments;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): the kit's base of fragments, here a plain androidx Fragment.
 */
public class BaseFragment extends Fragment {
}
