/*
 * Replacement for MagicIndicator's IPagerTitleView (not served by a registry): a title told when
 * its page becomes (or stops being) the selected one.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
