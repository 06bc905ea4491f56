/*
 * Assigns each name a fixed int constant; _all is 0, and the values shown skip some numbers, so no
 * id can be worked out from another's position in the list.
 */
package com.pelvilin.android.phoneapp;

public class BR {
  public static final int _all = 0;
  public static final int businessFlag = 1;
  public static final int dialog = 3;
  public static final int isForce = 4;
  public static final int lifeFlag = 5;
  public static final int listener = 6;
  public static final int message = 7;
  public static final int speed = 9;
  public static final int updatabean = 10;
  public static final int vm = 11;
  public static final int vmFlickerLearn = 13;
  public static final int vmWord = 15;
}
