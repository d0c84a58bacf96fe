// Stand-in for the andrognito PatternLockView library (not served by a registry), in the form this
// app uses it: a 3x3 grid of dots that the user joins by touch. It reports to the added
// PatternLockViewListeners and to the app's OnPasswordListenerApp, and takes its dot icons and line
// colour from an AppPatternTheme.
package com.andrognito.patternlockview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    private static final int SIZE = 3;

    /** One dot of the grid; row and column run from 0 to 2. */
    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }

    private final Dot[][] dots = new Dot[SIZE][SIZE];
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private OnPasswordListenerApp passwordListener;

    // Icons per dot (index row * 3 + column) from the theme; null means a plain circle is drawn.
    private final Drawable[] normalIcons = new Drawable[SIZE * SIZE];
    private final Drawable[] activeIcons = new Drawable[SIZE * SIZE];

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private boolean drawing;
    private boolean inStealthMode;
    private float touchX;
    private float touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                dots[r][c] = new Dot(r, c);
            }
        }
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setColor(Color.WHITE);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setOnPasswordListener(OnPasswordListenerApp listener) {
        passwordListener = listener;
    }

    /**
     * Takes the dot icons and the line colour from the theme. Themes from a theme apk
     * (appThemeId set) hold resource ids of that apk, and their line colour is a colour string.
     */
    public void setTheme(AppPatternTheme theme) {
        if (theme == null) {
            return;
        }
        Resources res = getResources();
        if (theme.appThemeId != null && !theme.appThemeId.equals(getContext().getPackageName())) {
            try {
                res = getContext().getPackageManager().getResourcesForApplication(theme.appThemeId);
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
        }
        for (int i = 0; i < SIZE * SIZE; i++) {
            normalIcons[i] = loadDrawable(res, theme.imgIconIds, i);
            activeIcons[i] = loadDrawable(res, theme.imgActiveIconIds, i);
        }
        try {
            if ("string".equals(res.getResourceTypeName(theme.lineColor))) {
                pathPaint.setColor(Color.parseColor(res.getString(theme.lineColor).trim()));
            } else {
                pathPaint.setColor(ResourcesCompat.getColor(res, theme.lineColor, null));
            }
        } catch (Exception e) {
            // keep the current line colour
        }
        invalidate();
    }

    /** In stealth mode neither the path nor the selected dots are drawn; listeners still hear of each dot. */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    /** Clears the drawn pattern. */
    public void resetPattern() {
        clearSelection();
        drawing = false;
        invalidate();
        for (PatternLockViewListener l : new ArrayList<>(listeners)) {
            l.onCleared();
        }
    }

    private static Drawable loadDrawable(Resources res, int[] ids, int index) {
        if (ids == null || index >= ids.length || ids[index] == 0) {
            return null;
        }
        try {
            return ResourcesCompat.getDrawable(res, ids[index], null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private void clearSelection() {
        pattern.clear();
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                selected[r][c] = false;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private float cellSize() {
        return Math.min(cellWidth(), cellHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!pattern.isEmpty() && !inStealthMode) {
            path.rewind();
            Dot first = pattern.get(0);
            path.moveTo(centerX(first.column), centerY(first.row));
            for (int i = 1; i < pattern.size(); i++) {
                Dot d = pattern.get(i);
                path.lineTo(centerX(d.column), centerY(d.row));
            }
            if (drawing) {
                path.lineTo(touchX, touchY);
            }
            canvas.drawPath(path, pathPaint);
        }
        float cell = cellSize();
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                float cx = centerX(c);
                float cy = centerY(r);
                boolean active = selected[r][c] && !inStealthMode;
                Drawable icon = active ? activeIcons[r * SIZE + c] : normalIcons[r * SIZE + c];
                if (icon != null) {
                    int half = (int) (cell * 0.3f);
                    icon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
                    icon.draw(canvas);
                } else {
                    dotPaint.setColor(pathPaint.getColor());
                    canvas.drawCircle(cx, cy, cell * (active ? 0.12f : 0.07f), dotPaint);
                }
            }
        }
    }

    /** The dot whose hit circle contains the point, or null. */
    private Dot hitDot(float x, float y) {
        float radius = cellSize() * 0.35f;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return dots[r][c];
                }
            }
        }
        return null;
    }

    private void addDot(Dot dot) {
        if (selected[dot.row][dot.column]) {
            return;
        }
        // A dot lying exactly between the last dot and this one is taken on the way.
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int dr = dot.row - last.row;
            int dc = dot.column - last.column;
            if (dr % 2 == 0 && dc % 2 == 0) {
                Dot middle = dots[last.row + dr / 2][last.column + dc / 2];
                if (!selected[middle.row][middle.column]) {
                    selectDot(middle);
                }
            }
        }
        selectDot(dot);
    }

    /**
     * No haptic feedback is given here when a dot is added. The library's view performs haptic
     * feedback on each newly hit dot when that feedback is enabled.
     */
    private void selectDot(Dot dot) {
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener l : new ArrayList<>(listeners)) {
            l.onProgress(progress);
        }
        if (passwordListener != null) {
            passwordListener.onPasswordInput(pattern.size());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                clearSelection();
                drawing = true;
                touchX = event.getX();
                touchY = event.getY();
                for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                    l.onStarted();
                }
                if (passwordListener != null) {
                    passwordListener.onPasswordStart();
                }
                Dot first = hitDot(touchX, touchY);
                if (first != null) {
                    addDot(first);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return true;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    Dot d = hitDot(event.getHistoricalX(i), event.getHistoricalY(i));
                    if (d != null) {
                        addDot(d);
                    }
                }
                touchX = event.getX();
                touchY = event.getY();
                Dot d = hitDot(touchX, touchY);
                if (d != null) {
                    addDot(d);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return true;
                }
                drawing = false;
                invalidate();
                if (pattern.isEmpty()) {
                    resetPattern();
                    return true;
                }
                List<Dot> complete = new ArrayList<>(pattern);
                for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                    l.onComplete(complete);
                }
                if (passwordListener != null) {
                    passwordListener.onPasswordDetected(toPassword(complete));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetPattern();
                return true;
            default:
                return true;
        }
    }

    /**
     * The pattern as the app stores it: a JSON list of {"pointX": row, "pointY": column}, in
     * drawing order (the form the setup screen writes with Gson from its MyPoint list).
     */
    private static String toPassword(List<Dot> pattern) {
        JsonArray array = new JsonArray();
        for (Dot d : pattern) {
            JsonObject point = new JsonObject();
            point.addProperty("pointX", d.row);
            point.addProperty("pointY", d.column);
            array.add(point);
        }
        return array.toString();
    }
}
