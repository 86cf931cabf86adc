/*
 * Replacement for MagicIndicator's IPagerIndicator (not served by a registry): a mark drawn under
 * the titles that follows the pager; a navigator shows it when it is a View.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
