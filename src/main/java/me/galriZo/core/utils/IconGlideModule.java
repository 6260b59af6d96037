package me.galriZo.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import app.hook2.IconModelFactory;

import sf.u6e5u6e1u6ecu6e5;

/**
 * Glide module that puts a String-to-Drawable loader ahead of the built-in ones, so string models
 * resolve to icons first.
 */
public final class IconGlideModule extends u6e5u6e1u6ecu6e5 {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend rather than append, so this factory is tried before any default String loader
        // that Glide registers.
        registry.prepend(String.class, Drawable.class, new IconModelFactory());
    }
}
