// Stand-in for the pattern lock widget of me.zhanghai.android.patternlock (the served version lacks
// setLockDataFormet): only the members the app calls. A 3x3 grid of dots; dragging a finger over
// them draws a pattern, reported to the OnPatternListener; setLockDataFormet writes a pattern as
// the dots' numbers 1-9 (row * 3 + column + 1), the format the setup screen stores.
package me.zhanghai.android.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternView extends View {

    public static class Cell {
        public final int row, column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG), line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot.setColor(Color.GRAY);
        line.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        line.setStrokeWidth(8);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
    }

    public String setLockDataFormet(List<Cell> cells) {
        StringBuilder data = new StringBuilder();
        for (Cell cell : cells) {
            data.append(cell.row * 3 + cell.column + 1);
        }
        return data.toString();
    }

    private float centre(int index, int size) {
        return size * (2 * index + 1) / 6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 18f;
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centre(a.column, getWidth()), centre(a.row, getHeight()), centre(b.column, getWidth()), centre(b.row, getHeight()), line);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                canvas.drawCircle(centre(column, getWidth()), centre(row, getHeight()), radius, dot);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    if (pattern.isEmpty()) {
                        listener.onPatternCleared();
                    } else {
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Adds the dot under (x, y), once, when the finger is within a third of a cell of its centre. */
    private void addCellAt(float x, float y) {
        int column = (int) (x * 3 / getWidth()), row = (int) (y * 3 / getHeight());
        if (row < 0 || row > 2 || column < 0 || column > 2
                || Math.hypot(x - centre(column, getWidth()), y - centre(row, getHeight())) > Math.min(getWidth(), getHeight()) / 9f) {
            return;
        }
        for (Cell cell : pattern) {
            if (cell.row == row && cell.column == column) {
                return;
            }
        }
        pattern.add(new Cell(row, column));
        invalidate();
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }
}
