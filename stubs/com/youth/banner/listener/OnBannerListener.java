/*
 * Replacement for Banner 1.4.x's OnBannerListener (com.youth.banner, not served by a registry):
 * told the (0-based) position of the clicked image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
