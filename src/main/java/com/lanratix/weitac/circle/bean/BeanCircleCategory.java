/*
 * Type with no fields or methods; BeanEnjoy keeps one in its category slot.
 */
package com.lanratix.weitac.circle.bean;

public class BeanCircleCategory {
}
