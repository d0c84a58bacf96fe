/*
 * Static helpers that build message strings and inflate views, keeping no state between calls.
 * Several take a caller's StringBuilder, append to it and return its whole content, so any text
 * already in the builder stays in front. The newBuilder variants start a fresh builder and return
 * it unfinished so callers can keep appending.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.esotericsoftware.kryo.KryoException;

import org.xmlpull.v1.XmlPullParser;

public class Utils2 {
    /**
     * Multiplies before dividing so integer truncation happens once at the end; for example index
     * 30, paddingStart 10, available 100 and total 40 give 20 * 100 / 40 = 50. A total of zero
     * throws ArithmeticException, and a large product can overflow int.
     */
    public static int scaleProportion(int index, int paddingStart, int available, int total) {
        return (index - paddingStart) * available / total;
    }

    public static String appendPair(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String s2) {
        sb.append(parser.getPositionDescription());
        sb.append(s2);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String initialValue) {
        StringBuilder sb = new StringBuilder();
        sb.append(initialValue);
        return sb;
    }

    public static StringBuilder concatWithInt(String prefix, int value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderWithPair(String s1, String s2) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1);
        sb.append(s2);
        return sb;
    }

    public static StringBuilder newBuilderWithTriple(String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb;
    }

    /**
     * Writes the class name and suffix into the builder, then hands the builder's full text to the
     * exception's addTrace; the builder keeps that text afterwards.
     */
    public static void addTraceWithClassName(Class<?> cls, StringBuilder sb, String suffix, KryoException ex) {
        sb.append(cls.getName());
        sb.append(suffix);
        ex.addTrace(sb.toString());
    }

    /**
     * The inflater comes from the parent's context, while root and attachToRoot go straight to
     * inflate, so the parent need not be the root.
     */
    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutRes, root, attachToRoot);
    }

    /**
     * The same label RecyclerView puts in its own exception messages: the view, its adapter, its
     * layout manager and its context.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        // The leading space lets the label follow text already in the builder; a null adapter,
        // layout manager or context is written as "null".
        sb.append(" ").append(view.toString())
                .append(", adapter:").append(view.getAdapter())
                .append(", layout:").append(view.getLayoutManager())
                .append(", context:").append(view.getContext());
        return sb.toString();
    }

    public static String appendExceptionMessage(Exception ex, StringBuilder sb) {
        sb.append(ex.getMessage());
        return sb.toString();
    }

    /**
     * Concatenation writes the int in decimal, so "id" and 7 give "id7".
     */
    public static String concatInt(String str, int value) {
        return str + value;
    }

    /**
     * The fragment is written through its toString, or as "null" when it is null.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }
}
