package com.fennerix.cyxf.http.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 配置: the app's Glide module. From it Glide's annotation processor generates
 * {@code GlideApp} (with GlideRequests and GlideRequest) in this package.
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {
}
