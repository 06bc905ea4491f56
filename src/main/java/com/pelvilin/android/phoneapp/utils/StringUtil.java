package com.pelvilin.android.phoneapp.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	/**
	 * 1024*1024*1024 is 1,073,741,824, which still fits in an int, so the int product does not
	 * overflow before it is widened to long.
	 */
	private static final long GB = 1024*1024*1024;//定义GB的计算常量
	private static final long MB = 1024*1024;//定义MB的计算常量
	private static final long KB = 1024;//定义KB的计算常量


	/**
	 * 改变文本正则匹配后的字体颜色
	 * 返回SpannableString实例，通过TextView.setText()方法处理
	 */
	public static SpannableString getRegxColoredString(String actualStr, String regxStr , int color) {

		// Every non-overlapping match gets its own colour span. A pattern that can match the empty
		// string produces zero-length spans, which colour nothing.
		Pattern p = Pattern.compile(regxStr);
		Matcher m = p.matcher(actualStr);

		SpannableString spannableString = new SpannableString(actualStr);
		while (m.find()) {  //m.find()是否查找到字符串
			//m.start()获取这个匹配的开始位置
			//m.end()获取这个匹配的结束位置
			ForegroundColorSpan span = new ForegroundColorSpan(color);
			spannableString.setSpan(span,m.start(),m.end(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			//EXCLUSIVE_EXCLUSIVE:前后都不包括
		}
		return spannableString;
	}



	// 转换文件大小
	public static String toFileSizeString(long fileS) {
		// Units are 1024-based with two fixed decimals. 1023 gives "1023B" and 1536 gives "1.50K".
		// Negative sizes fall into the bytes branch.
		DecimalFormat df = new DecimalFormat("0.00");
		String fileSizeString;
		if (fileS < KB) {
            //如果下载文件大小在1k以内，则返回以B为单位的大小
			fileSizeString = fileS + "B";
		} else if (fileS < MB) {
            //如果下载文件大小在1024K以内，则返回以K为单位的大小，并且保留两小数点
			fileSizeString = df.format((double) fileS / KB) + "K";
		} else if (fileS < GB) {
            //如果下载文件在1024M以内，则返回以M为单位的大小，并且保留两小数点
			fileSizeString = df.format((double) fileS / MB) + "M";
		} else {
            //其他情况返回以G为单位的大小，并且保留两小数点
			fileSizeString = df.format((double) fileS / GB) + "G";
		}
		return fileSizeString;
	}

	public static String utfToGBK(String gbkStr) {
		try {
			// The string is encoded as GBK and read back as GBK, so it keeps the characters GBK can
			// hold. If GBK is unsupported, the input is returned unchanged.
			return new String(gbkStr.getBytes("gbk"), "gbk");
		} catch (UnsupportedEncodingException e) {
			return gbkStr;
		}
	}

	/**
	 * Line breaks become "\n", and one is always added after the last line. The given stream is
	 * closed here. On IOException, the text read so far is returned.
	 */
	public static String toString(InputStream inputStream, String charset) {
		StringBuffer buffer = new StringBuffer();

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset));

			String line = null;

			while ((line = reader.readLine()) != null) {
				buffer.append(line);
				buffer.append("\n");
			}

			reader.close();
			inputStream.close();

		} catch (IOException ex) {
			try {
				inputStream.close();
			} catch (IOException ignored) {
			}
		}

		return buffer.toString();
	}


	public static String toString(InputStream inputStream) {
		return toString(inputStream, "utf-8");
	}

}
