package com.tencent.qcloud.tuicore.component.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Tencent's TUICore (com.tencent.qcloud.tuicore, the UI kit of an IM server not
 * served by any registry): the kit's base of light-themed screens, here a plain AppCompatActivity.
 */
public class BaseLightActivity extends AppCompatActivity {
}
