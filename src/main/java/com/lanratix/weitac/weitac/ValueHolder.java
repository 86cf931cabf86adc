/*
 * Mutable box for one value of type V; value is public and can be set directly, through setValue,
 * or cleared to null.
 */
package com.lanratix.weitac.weitac;

/**
 *对V的封装类（单值）
 * @param <V> 任意类型实例
 */
public class ValueHolder<V> {
    public V value;

    public void setValue(V value) {
        this.value = value;
    }

    public ValueHolder(V value) {
        setValue(value);
    }

    public void clearValue(){
        value=null;
    }
}
