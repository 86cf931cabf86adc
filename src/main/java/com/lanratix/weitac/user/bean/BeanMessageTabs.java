/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.lanratix.weitac.user.bean;

public class BeanMessageTabs {
}
