/*
 * Hooks into Glide so that String models load as Drawables through IconModelFactory before any
 * built-in String loader is tried.
 */
package me.galriZo.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import app.hook2.IconModelFactory;

@GlideModule
public final class IconGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend rather than append gives this factory first claim on String models.
        registry.prepend(String.class, Drawable.class, new IconModelFactory());
    }
}
