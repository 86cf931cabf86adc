/*
 * Describes one home-screen menu entry: a display name, an int icon value, a position and a string
 * key, all set by the constructor and changeable through setters.
 */
package com.lanratix.weitac.home.bean;

/**
 *描述：首页的栏目配置数据
 */

public class BeanHomeMenuConfig {

    private String menuName;
    private int menuPosition;
    private String key;
    private int menuIcon;

    /**
     * The argument order is name, icon, position, key, which differs from the field order, so
     * callers must pass the icon int before the position int.
     */
    public BeanHomeMenuConfig(String menuName, int menuIcon, int menuPosition, String key) {
        this.menuName = menuName;
        this.menuPosition = menuPosition;
        this.menuIcon = menuIcon;
        this.key = key;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuPosition() {
        return menuPosition;
    }

    public void setMenuPosition(int menuPosition) {
        this.menuPosition = menuPosition;
    }

    public String getKey() {
        return key;
    }

    /**
     * The parameter is named type, but it writes the key field.
     */
    public void setKey(String type) {
        this.key = type;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }
}
