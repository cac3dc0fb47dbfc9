package com.elvobex.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates AppGlide and its request classes from this module.
 */
@GlideModule(glideName = "AppGlide")
public final class WallpaperGlideModule extends AppGlideModule {
}
