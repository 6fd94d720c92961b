// Test host workaround: Robolectric 4.18.1's WallpaperManager shadow refers to this API 36 class
// even at sdk 35, so an empty class of that name keeps WallpaperManager usable in the tests.
package android.app.wallpaper;

public class WallpaperDescription {
}
