/*
 * Empty subclass of BaseFragment; it adds no members or behavior of its own.
 */
package com.lanratix.weitac.weitac.presenter;

import com.lanratix.weitac.weitac.BaseFragment;

public class BaseItemFragmen extends BaseFragment {
}
