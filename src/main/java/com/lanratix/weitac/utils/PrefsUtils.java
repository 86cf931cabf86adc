/*
 * Saves and reads single values in the "weitac" SharedPreferences file and the user's profile in a
 * separate "personal" file. The generic getters and putValue choose the typed SharedPreferences
 * call from the runtime class name of the value passed, so callers pass a boxed String, Integer,
 * Boolean, Float or Long. savePersonalInfo writes profile fields as strings, getPersonalValue
 * reads them back, and clearPersonalInfo wipes that file. Each write is committed synchronously.
 */
package com.lanratix.weitac.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanratix.weitac.login.bean.PersonalInfo;

/**
 * 保存、获取手机存储工具类
 */
public class PrefsUtils {

    /**
     * 保存各种类型数据
     * @param context   上下文
     * @param key       参数名
     * @param value     参数值
     */
    public static void putValue(Context context, String key, Object value) {
        // value must be non-null because its class is read; the simple name decides which typed
        // put is used.
        String type = value.getClass().getSimpleName();
        SharedPreferences shared = context.getSharedPreferences("weitac", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();

        // An anonymous class has an empty simple name, and its value is then cast to String.
        if (TextUtils.isEmpty(type)) {
            edit.putString(key, (String) value);
        } else if ("String".equals(type)) {
            edit.putString(key, (String) value);
        }

        else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) value);
        }

        else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) value);
        }

        else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) value);
        }

        else if ("Long".equals(type)) {
            edit.putLong(key, (Long) value);
        }

        // Commits even when the type matched none of the branches, e.g. a Double, in which case
        // nothing is written.
        edit.commit();
    }

    /**
     * 根据key值获取对应类型数据
     * @param context   上下文
     * @param key       参数名
     * @param value     参数值
     */
    public static Object getValue(Context context,String key,Object value){

        // value serves both as the type selector and as the default; getValue(ctx, "k", 0)
        // autoboxes to Integer and calls getInt with default 0.
        String type = value.getClass().getSimpleName();

        SharedPreferences shared = context.getSharedPreferences("weitac", Context.MODE_PRIVATE);

        if("String".equals(type)){
            return shared.getString(key, (String) value);
        }else if("Integer".equals(type)){
            return shared.getInt(key, (Integer) value);
        }else if("Boolean".equals(type)){
            return shared.getBoolean(key, (Boolean) value);
        }else if("Float".equals(type)){
            return shared.getFloat(key, (Float) value);
        }else if("Long".equals(type)){
            return shared.getLong(key, (Long) value);
        }

        // Returned for any type other than the five handled, without reading the file.
        return null;
    }

    /**
     * 保存个人信息
     * @param context   上下文
     * @param personalInfo   个人信息对象
     * @param type  类型
     */
    public static void savePersonalInfo(Context context, PersonalInfo personalInfo,String type){
        // Every field, including counts, is stored as a string, so reads must pass a String
        // default.
        SharedPreferences sharedPreferences = context.getSharedPreferences("personal", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putString("id",personalInfo.getUid());
        edit.putString("name",personalInfo.getUname());
        edit.putString("icon",personalInfo.getUicon());
        edit.putString("desc",personalInfo.getDescrip());
        edit.putString("fans",personalInfo.getFollow_count());
        edit.putString("users",personalInfo.getUser_count());
        // The caller's type argument is stored beside the profile fields under the key "type".
        edit.putString("type",type);
        edit.putString("userIdentity",personalInfo.getUser_mark());
        edit.commit();
    }

    /**
     * 清除个人中心信息
     */
    public static void clearPersonalInfo(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("personal", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Removes every key in the "personal" file, not just those written by savePersonalInfo.
        edit.clear();
        edit.commit();
    }

    /**
     * 根据key值获取各类参数值
     * @param context   上下文
     * @param key       参数名
     * @param value     参数值
     */
    public static Object getPersonalValue(Context context,String key,Object value){

        // Same dispatch as getValue but against the "personal" file; profile keys written by
        // savePersonalInfo need a String default here.
        String type = value.getClass().getSimpleName();

        SharedPreferences shared = context.getSharedPreferences("personal", Context.MODE_PRIVATE);

        if("String".equals(type)){
            return shared.getString(key, (String) value);
        }else if("Integer".equals(type)){
            return shared.getInt(key, (Integer) value);
        }else if("Boolean".equals(type)){
            return shared.getBoolean(key, (Boolean) value);
        }else if("Float".equals(type)){
            return shared.getFloat(key, (Float) value);
        }else if("Long".equals(type)){
            return shared.getLong(key, (Long) value);
        }

        return null;
    }
}
