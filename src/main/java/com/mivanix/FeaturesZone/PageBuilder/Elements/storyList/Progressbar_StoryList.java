/*
 * Draws count rectangles across the view's full height, sharing the width left after GAP pixels
 * between neighbours; setProgress stores the state and asks for a redraw.
 */
package com.mivanix.FeaturesZone.PageBuilder.Elements.storyList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * count equal segments with a small gap between them; those up to current are filled.
 */
public class Progressbar_StoryList extends View {
    private static final float GAP = 6;
    private final Paint paint = new Paint();
    private int current, count;

    public Progressbar_StoryList(Context context) {
        super(context);
    }

    public void setProgress(int current, int count) {
        this.current = current;
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With width 300 and count 3: (300 - 12) / 3 = 96, so segments start at x 0, 102 and 204.
        float width = (getWidth() - GAP * (count - 1)) / count;
        for (int i = 0; i < count; i++) {
            // The test is inclusive, so at current 0 the first segment is already filled.
            paint.setColor(i <= current ? Color.WHITE : 0x66FFFFFF);
            float x = i * (width + GAP);
            canvas.drawRect(x, 0, x + width, getHeight(), paint);
        }
    }
}
