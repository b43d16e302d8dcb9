/*
 * Stateless static helpers, mostly thin string and StringBuilder concatenations, plus wrappers for
 * logging, RemoteException creation, Parcel binder reads and RecyclerView labels. Methods that
 * take a builder append to the caller's builder and return its contents; capacity arguments only
 * presize the buffer and never limit the result.
 */
package app.util.text;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewLabel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzazw;

import org.xmlpull.v1.XmlPullParser;

/**
 * 字符串操作工具类。
 */
public class StringUtils {
    /**
     * 按比例换算后加上偏移量
     */
    public static int scaleWithOffset(int value, int multiplier, int divisor, int offset) {
        // Integer math multiplies before dividing and truncates: value 7, multiplier 3, divisor 2,
        // offset 1 gives 21 / 2 = 10, plus 1 = 11. A zero divisor throws ArithmeticException, and
        // large products wrap.
        return value * multiplier / divisor + offset;
    }

    /**
     * 取长度，加上偏移量
     */
    public static int lengthWithOffset(String str, int offset) {
        // String.valueOf turns null into "null", so a null str counts as 4 characters: null with
        // offset 2 gives 6.
        return String.valueOf(str).length() + offset;
    }

    /**
     * 拼接字符串和数字
     */
    public static String appendInt(String prefix, int num) {
        return prefix + num;
    }

    /**
     * 拼接字符串和Fragment对象
     */
    public static String appendFragment(String prefix, Fragment fragment, String suffix) {
        // Concatenation uses the fragment's toString and writes null arguments as "null".
        return prefix + fragment + suffix;
    }

    /**
     * 拼接两个字符串
     */
    public static String concat(String str1, String str2) {
        return str1 + str2;
    }

    /**
     * 拼接三个字符串
     */
    public static String concat3(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    /**
     * 拼接位置描述
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String attr) {
        // sb is mutated, and the returned string includes anything already in it.
        sb.append(parser.getPositionDescription());
        sb.append(attr);
        return sb.toString();
    }

    /**
     * 创建并拼接四个字符串
     */
    public static StringBuilder buildWithCapacity(int capacity, String s1, String s2, String s3, String s4) {
        // A negative capacity throws NegativeArraySizeException.
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4);
    }

    /**
     * 新建StringBuilder并追加一个字符串
     */
    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * 新建StringBuilder并追加两个字符串
     */
    public static StringBuilder newBuilderWith(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    /**
     * StringBuilder追加Fragment对象并打印日志
     */
    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        // Logs the whole builder at debug level, including text appended before this call.
        Log.d(tag, sb.toString());
    }

    /**
     * 构造RemoteException
     */
    public static RemoteException toRemoteException(String msg, Throwable e) {
        // msg and e are passed only to zzazw.zzc; the returned RemoteException carries neither.
        zzazw.zzc(msg, e);
        return new RemoteException();
    }

    /**
     * 读取并回收Parcel中的Binder
     */
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The binder is read before recycling, and the caller must not touch the parcel afterward.
        parcel.recycle();
        return result;
    }

    /**
     * 构建字符串（容量、前缀、数字）
     */
    public static String buildStringInt(int capacity, String prefix, int num) {
        return new StringBuilder(capacity).append(prefix).append(num).toString();
    }

    /**
     * 构建混合字符串（容量、前缀、数字、分隔符、数字）
     */
    public static String buildMixed(int capacity, String prefix, int num1, String sep, int num2) {
        // Example: capacity 16, "x=", 3, ",", 4 gives "x=3,4".
        return new StringBuilder(capacity).append(prefix).append(num1).append(sep).append(num2).toString();
    }

    /**
     * 构建两段字符串
     */
    public static String buildTwo(int capacity, String str1, String str2) {
        return new StringBuilder(capacity).append(str1).append(str2).toString();
    }

    /**
     * 构建三段字符串
     */
    public static String buildThree(int capacity, String str1, String str2, String str3) {
        return new StringBuilder(capacity).append(str1).append(str2).append(str3).toString();
    }

    /**
     * 构建四段字符串
     */
    public static String buildFour(int capacity, String str1, String str2, String str3, String str4) {
        return StringUtils.buildWithCapacity(capacity, str1, str2, str3, str4).toString();
    }

    /**
     * 追加异常标签到StringBuilder
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // Like the other builder helpers, this appends to the caller's sb and returns its full
        // contents.
        sb.append(RecyclerViewLabel.exceptionLabel(recyclerView));
        return sb.toString();
    }
}
