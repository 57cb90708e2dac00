// Robolectric's WallpaperManager shadow names this SDK 36 class; android-all 15 lacks it, so an
// empty one lets WallpaperManager load in tests.
package android.app.wallpaper;

public final class WallpaperDescription {}
