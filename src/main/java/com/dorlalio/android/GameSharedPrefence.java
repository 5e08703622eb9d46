/*
 * Stores and reads Long, Boolean, Integer and String settings in the single preferences file
 * hm_game_settings, with a static in-memory map for each type in front of it. Each setter puts the
 * value into its type's map and commits it to the file. Each getter answers from the map when the
 * key is there, and otherwise reads the file. The maps are shared by every caller in the process
 * and only grow, since nothing here removes entries.
 */
package com.dorlalio.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class GameSharedPrefence {
  private static final String settingFile = "hm_game_settings";
  
  /**
   * These are per-type caches keyed by setting name. A getter checks only its own type's map, so a
   * key cached by setLong is not seen by getInteger.
   */
  static HashMap<String, Long> mHashLongValues= new HashMap<String, Long>();
  static HashMap<String, Boolean> mHashBooleanValues= new HashMap<String, Boolean>();
  static HashMap<String, Integer> mHashIntegerValues= new HashMap<String, Integer>();
  static HashMap<String, String> mHashStringValues= new HashMap<String, String>();
  static HashMap<String, Double> mHashDoubleValues= new HashMap<String, Double>();

  //set Long value
  public static void setLong(Context mContext, String key, Long value) {
    SharedPreferences preferences = mContext.getSharedPreferences(settingFile, 0);
    
    mHashLongValues.put(key,value);
    
    // commit() writes the file before returning, so a value set here is still read back after a
    // process restart, when the maps start empty.
    preferences.edit().putLong(key, value).commit();
  }

  //get Long value
  public static Long getLong(Context mContext, String key, Long defaultvalue) {
    Long v;
    // A cache hit skips the file entirely; after setLong(ctx, "k", 7L), this returns 7 without
    // opening the preferences.
    if (mHashLongValues.containsKey(key)){
        v=mHashLongValues.get(key);
    }else{
      SharedPreferences preferences = mContext.getSharedPreferences(settingFile, 0);
      v=preferences.getLong(key, defaultvalue);
      // Only stored keys are cached, so the default for a missing key is not kept: getLong(ctx,
      // "k", 5L) returns 5, and a later getLong(ctx, "k") returns 0.
      if(preferences.contains(key)) mHashLongValues.put(key, v);
    }
    
    return v;
  }
  //get Long value
  public static Long getLong(Context mContext, String key) {
    // Falls back to 0 when the key is absent from both the map and the file.
    return getLong(mContext, key,0L);
  }


  //set Boolean value
  public static void setBoolean(Context mContext, String key, Boolean value) {
    SharedPreferences preferences = mContext.getSharedPreferences(settingFile, 0);
    
    mHashBooleanValues.put(key,value);
    
    preferences.edit().putBoolean(key, value).commit();
  }

  //get Boolean value
  public static Boolean getBoolean(Context mContext, String key, Boolean defaultvalue) {
    Boolean v;
    if (mHashBooleanValues.containsKey(key)){
        v=mHashBooleanValues.get(key);
    }else{
      SharedPreferences preferences = mContext.getSharedPreferences(settingFile, 0);
      v=preferences.getBoolean(key, defaultvalue);
      // Same rule as the Long getter: a default returned for a missing key is never cached.
      if(preferences.contains(key)) mHashBooleanValues.put(key, v);
    }
    
    return v;
  }
  //get Boolean value
  public static Boolean getBoolean(Context mContext, String key) {
    return getBoolean(mContext, key,false);
  }


  //set Integer value
  public static void setInteger(Context mContext, String key, Integer value) {
    SharedPreferences preferences = mContext.getSharedPreferences(settingFile, 0);
    
    mHashIntegerValues.put(key,value);
    
    preferences.edit().putInt(key, value).commit();
  }

  //get Integer value
  public static Integer getInteger(Context mContext, String key, Integer defaultvalue) {
    Integer v;
    if (mHashIntegerValues.containsKey(key)){
        v=mHashIntegerValues.get(key);
    }else{
      SharedPreferences preferences = mContext.getSharedPreferences(settingFile, 0);
      v=preferences.getInt(key, defaultvalue);
      if(preferences.contains(key)) mHashIntegerValues.put(key, v);
    }
    
    return v;
  }
  //get Integer value
  public static Integer getInteger(Context mContext, String key) {
    return getInteger(mContext, key,0);
  }


  //set String value
  public static void setString(Context mContext, String key, String value) {
    SharedPreferences preferences = mContext.getSharedPreferences(settingFile, 0);
    
    mHashStringValues.put(key,value);
    
    preferences.edit().putString(key, value).commit();
  }

  //get String value
  public static String getString(Context mContext, String key, String defaultvalue) {
    String v;
    if (mHashStringValues.containsKey(key)){
        v=mHashStringValues.get(key);
    }else{
      SharedPreferences preferences = mContext.getSharedPreferences(settingFile, 0);
      v=preferences.getString(key, defaultvalue);
      if(preferences.contains(key)) mHashStringValues.put(key, v);
    }
    
    return v;
  }
  //get String value
  public static String getString(Context mContext, String key) {
    // Missing keys read as the empty string here.
    return getString(mContext, key,"");
  }
 
  
  //whether the settings file holds the key
  public static boolean cotainsKey(Context mContext, String key) {
      // Reads the file directly and ignores the caches, so it reflects what the file holds rather
      // than what the maps hold.
      SharedPreferences preferences = mContext.getSharedPreferences(settingFile, 0);
      return preferences.contains(key);
  }


  
  }
