/*
 * Stand-in for ijkplayer's IjkLibLoader (tv.danmaku.ijk.media.player, not served by a registry):
 * how the native libraries would be loaded; the stand-in has none to load.
 */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
