package com.lanratix.weitac.home.view;

/**
 * State shared by the home news screen: whether the "fewer similar items" prompt is still pending
 * after the user disliked or removed a news item.
 */
public class HomeFragment {

    public static boolean promptPending;
}
