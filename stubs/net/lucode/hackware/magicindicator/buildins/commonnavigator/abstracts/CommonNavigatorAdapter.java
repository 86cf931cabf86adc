/*
 * Replacement for MagicIndicator's CommonNavigatorAdapter (not served by a registry): gives the
 * navigator its title count, each title view and the (optional, may be null) indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
