package com.fennerix.cyxf.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.fennerix.cyxf.R;

/**
 * Glide 配置: the app's Glide module. From it Glide's annotation processor generates
 * {@code GlideApp} (with GlideRequests and GlideRequest) in this package. Every load shows the
 * placeholder while it loads and when it fails.
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDefaultRequestOptions(new RequestOptions()
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder));
    }
}
