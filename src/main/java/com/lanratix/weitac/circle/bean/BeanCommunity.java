package com.lanratix.weitac.circle.bean;

/**
 * Holds no fields; like BeanCircleCategory, BeanEnjoy keeps it only as a typed slot.
 */
public class BeanCommunity {
}
