/*
 * Converts a boxed number of unknown type (Double, Float, Integer or Long) into an int, long,
 * float, double or display string, treating null and any other type as zero. Each getter tests the
 * four types in turn and narrows with a plain Java cast, so fractions are cut toward zero and
 * out-of-range values follow the cast rules. convert2Bigger999 builds on getIntValueFromObj to cap
 * a count for display.
 */
package com.pelvilin.android.phoneapp.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字示数的转换
 */

public class NumConvertUtils {

    /**
     * Fractions are cut toward zero, so 3.9 gives 3 and -3.9 gives -3, while a String or
     * BigDecimal falls through every test and returns 0.
     */
    public static int getIntValueFromObj(Object obj) {
        int value = 0;
        if (obj == null) {
            return value;
        }
        if (obj instanceof Double) {
            value = (int)((Double) obj).doubleValue();
        }
        if (obj instanceof Float) {
            value = (int)((Float) obj).floatValue();
        }
        if (obj instanceof  Integer){
            value = ((Integer)obj).intValue();
        }
        if (obj instanceof  Long){
            // Narrowing a long keeps only its low 32 bits, so 4294967297L becomes 1.
            value = (int)((Long)obj).longValue();
        }
        return value;
    }

    public static long getLongValueFromObj(Object obj) {
        long value = 0;
        if (obj == null) {
            return value;
        }
        if (obj instanceof Double) {
            value = (long)((Double) obj).doubleValue();
        }
        if (obj instanceof Float) {
            value = (long)((Float) obj).floatValue();
        }
        if (obj instanceof  Integer){
            value = (long)((Integer)obj).intValue();
        }
        if (obj instanceof  Long){
            value = ((Long)obj).longValue();
        }
        return value;
    }

    public static String getFloatStrValueFromObj(Object obj) {
        // The pattern uses the default locale's symbols, so the separator may be a comma, and
        // DecimalFormat rounds half-even, so 2.25f formats as "2.2"; null gives "0.0".
        DecimalFormat df = new DecimalFormat("0.0");
        float value = 0;
        if (obj == null) {
            return df.format(value);
        }
        if (obj instanceof Double) {
            value = (float) ((Double) obj).doubleValue();
        }
        if (obj instanceof Float) {
            value = ((Float) obj).floatValue();
        }
        if (obj instanceof Integer) {
            value = ((Integer) obj).intValue() * 1.0f;
        }
        if (obj instanceof Long) {
            value = ((Long) obj).longValue() * 1.0f;
        }
        return df.format(value);
    }


    /**
     * 保留一位小数
     */
    public static float getFloatValueFromObj_float(Object obj) {
        // Locale.US forces a '.' separator so that Float.valueOf can parse the formatted text
        // back, e.g. 3.14159 becomes "3.1" and then 3.1f.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        float value = 0;
        if (obj == null) {
            return value;
        }
        if (obj instanceof Double) {
            value = (float) ((Double) obj).doubleValue();
        }
        if (obj instanceof Float) {
            value = ((Float) obj).floatValue();
        }
        if (obj instanceof Integer) {
            value = ((Integer) obj).intValue() * 1.0f;
        }
        if (obj instanceof Long) {
            value = ((Long) obj).longValue() * 1.0f;
        }
        return Float.valueOf(df.format(value));
    }

    public static double getDoubleValueFromObj(Object obj) {
        double value = 0;
        if (obj == null) {
            return value;
        }
        if (obj instanceof Double) {
            value = ((Double) obj).doubleValue();
        }
        if (obj instanceof Float) {
            value = (double) ((Float) obj).floatValue();
        }
        if (obj instanceof Integer) {
            value = ((Integer) obj).intValue() * 1.0D;
        }
        if (obj instanceof Long) {
            value = ((Long) obj).longValue() * 1.0D;
        }
        return value;
    }

    /**
     *
     * 超过999 变为999+
     */
    public static String convert2Bigger999(Object obj) {
        LogUtils.logMe(obj != null ? obj.toString() : "null");
        int number = getIntValueFromObj(obj);

        // The count comes from getIntValueFromObj, so 1500.7 truncates to 1500 and gives "999+",
        // 999 stays "999", and negative values print unchanged.
        return number > 999 ? "999+" : number + "";
    }
}
