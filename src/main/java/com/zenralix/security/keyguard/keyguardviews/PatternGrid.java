package com.zenralix.security.keyguard.keyguardviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A size-by-size grid of dots: a finger going over them picks cells (row * size + column), each
 * once. Picked dots are green, or red once the pattern is wrong.
 */
final class PatternGrid extends View {
    final int size;
    final List<Integer> cells = new ArrayList<Integer>();
    OnPatternListener listener;
    PatternState state;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    PatternGrid(Context context, int size) {
        super(context);
        this.size = size;
    }

    void clear() {
        cells.clear();
        state = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int side = Math.min(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) size;
        for (int i = 0; i < size * size; i++) {
            paint.setColor(!cells.contains(i) ? Color.GRAY : state == PatternState.Wrong ? Color.RED : Color.GREEN);
            canvas.drawCircle((i % size + 0.5f) * cell, (i / size + 0.5f) * cell, cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || listener == null)
            return false;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            clear();
        case MotionEvent.ACTION_MOVE:
            float cell = getWidth() / (float) size;
            int column = (int) (event.getX() / cell), row = (int) (event.getY() / cell);
            float dx = event.getX() - (column + 0.5f) * cell, dy = event.getY() - (row + 0.5f) * cell;
            if (column < size && row < size && dx * dx + dy * dy < cell * cell / 9 && !cells.contains(row * size + column)) {
                cells.add(row * size + column);
                listener.onPatternDetected(cells);
                invalidate();
            }
            return true;
        case MotionEvent.ACTION_UP:
            listener.onPatternComplete(new ArrayList<Integer>(cells));
            return true;
        case MotionEvent.ACTION_CANCEL:
            listener.onPatternError();
            return true;
        }
        return false;
    }
}
