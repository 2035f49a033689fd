/*
 * Draws the gradient bitmap that serves as the second input of the soft-light blend. The public
 * method picks a two-colour or a three-colour path depending on whether color3 is -1. Both paths
 * size a bitmap from a 300x300 base, compute colour stops from move and scale, and paint one of
 * two shaders: a radial CLAMP gradient in loop mode, or a MIRROR linear gradient along a rotated
 * diagonal otherwise. The paint and colour arrays are reused, so each call overwrites the shader
 * and colours of the previous one.
 */
package com.miribex.PhotoFeeling.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.miribex.PhotoFeeling.resource.res.GradientRes;

public class GradientBitmapCreator {

    /**
     * Left, top, right and bottom of the 300x300 base square. They serve as the gradient endpoints
     * and as the drawn rectangle.
     */
    private float[] size = {0, 0, 300, 300};

    float[] colorScale = new float[]{0f, 1.0f};

    float[] colorScale2 = new float[]{0f, 0.5f, 1.0f};

    private Paint paint;

    private int[] colors;

    /**
     * Four entries, c1, c2, c2 and c3, so the middle colour holds steady as a band between two
     * transitions.
     */
    private int[] colors2;

    public GradientBitmapCreator() {
        paint = new Paint();
        paint.setColor(Color.WHITE);// 设置画笔颜色
        paint.setAntiAlias(true);
        colors = new int[2];

        colors2 = new int[4];
    }

    /**
     * Returns null for a null resource. A third colour of -1, which is Color.WHITE, takes the
     * two-colour path.
     */
    public Bitmap createGradientColorBitmap(GradientRes gradientRes
            , int rotate
            , float move
            , float scale
            , float imgWHScale
            , boolean loopFlag
    ) {
        if (gradientRes == null) {
            return null;
        }
        Bitmap bmp;
        if (gradientRes.getColor3() == -1) {
            bmp = createGradientColorBitmap(gradientRes.getColor1(), gradientRes.getColor2()
                    , rotate
                    , move
                    , scale
                    , imgWHScale
                    , loopFlag
            );
        } else {
            bmp = createGradientColorBitmap(gradientRes.getColor1(),
                    gradientRes.getColor2(), gradientRes.getColor3()
                    , rotate
                    , move
                    , scale
                    , imgWHScale
                    , loopFlag
            );
        }
        return bmp;
    }

    private Bitmap createGradientColorBitmap(int c1, int c2
            , int rotate
            , float move
            , float scale, float imgWHScale, boolean loopFlag
    ) {
        colors[0] = c1;
        colors[1] = c2;
        Matrix m = new Matrix();
        // Works on a copy because the aspect adjustment and mapPoints overwrite these values,
        // while size must stay the base square.
        float[] tempSize = new float[]{size[0], size[1], size[2], size[3]};
        // In loop mode the shorter side shrinks to the image aspect ratio: a ratio of 2 gives
        // 300x150 and a ratio of 0.5 gives 150x300.
        if (loopFlag) {
            if (imgWHScale > 1) {
                tempSize[3] = size[2] / imgWHScale;
            } else {
                tempSize[2] = size[3] * imgWHScale;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(((int) tempSize[2]), ((int) tempSize[3])
                , Bitmap.Config.ARGB_8888);// 创建Bitmap对象
        Canvas canvas = new Canvas(bitmap);// 创建画布

        // Rotates the diagonal endpoints by 45 + rotate degrees about the centre. With rotate 0,
        // (0,0)-(300,300) maps to about (150,-62)-(150,362), a vertical gradient.
        if (!loopFlag) {
            m.postRotate(45 + (float) rotate, size[2] / 2, size[3] / 2);
            m.mapPoints(tempSize);
        }
        // Stops sit at move minus and plus half of scale. With move 0.5 and scale 0.5 this gives
        // {0.25, 0.75}: c1 before 0.25 and c2 after 0.75.
        colorScale = new float[]{move - (1.0f * scale / 2f), move + (1.0f * scale / 2f)};

        Shader shader;
        if (loopFlag) {
            // Radius is half the longer side; a 300x150 bitmap gets centre (150,75) and radius
            // 150.
            shader = new RadialGradient(tempSize[2] / 2.0f, tempSize[3] / 2.0f
                    , tempSize[2] > tempSize[3] ? tempSize[2] / 2.0f : tempSize[3] / 2.0f
                    , colors, colorScale, Shader.TileMode.CLAMP);
        } else {
            shader = new LinearGradient(tempSize[0], tempSize[1]
                    , tempSize[2], tempSize[3], colors
                    , colorScale, Shader.TileMode.MIRROR);
        }
        paint.setShader(shader);

        // Always draws the 300x300 base rectangle. A smaller loop-mode bitmap clips it to its own
        // bounds.
        canvas.drawRect(new Rect(0, 0, (int) size[2], (int) size[3]), paint);// 绘制矩形

        return bitmap;
    }

    private Bitmap createGradientColorBitmap(int c1, int c2, int c3
            , int rotate
            , float move
            , float scale, float imgWHScale, boolean loopFlag
    ) {
        // Narrows the inputs for the three-colour layout: the defaults of 0.5 and 0.5 become a
        // scale of 0.25 and a move of about 0.333.
        scale *= 0.5f;
        move *= 0.6666667f;

        colors2[0] = c1;
        colors2[1] = c2;
        colors2[2] = c2;
        colors2[3] = c3;
        Matrix m = new Matrix();
        float[] tempSize = new float[]{size[0], size[1], size[2], size[3]};
        if (loopFlag) {
            if (imgWHScale > 1) {
                tempSize[3] = size[2] / imgWHScale;
            } else {
                tempSize[2] = size[3] * imgWHScale;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(((int) tempSize[2]), ((int) tempSize[3])
                , Bitmap.Config.ARGB_8888);// 创建Bitmap对象
        Canvas canvas = new Canvas(bitmap);// 创建画布

        if (!loopFlag) {
            m.postRotate(45 + (float) rotate, size[2] / 2, size[3] / 2);
            m.mapPoints(tempSize);
        }
        // With move 0.333 and scale 0.25, the stops are about 0.25, 0.417, 0.583 and 0.75. That
        // gives c1, a blend to c2, flat c2, and then a blend to c3.
        float scale1 = move - (1.0f * scale / 3f);
        float scale2 = move + (1.0f * scale / 3f);
        float scale3 = 1.0f / 3f + move - (1.0f * scale / 3f);
        float scale4 = 1.0f / 3f + move + (1.0f * scale / 3f);
        // Keeps the stops non-decreasing. The gap between the third and second stop goes negative
        // once the halved scale passes 0.5, and the third stop is then clamped to the second.
        if (scale3 - scale2 < 0) {
            scale3 = scale2;
        }
        colorScale2 = new float[]{scale1, scale2
                , scale3, scale4};

        Shader shader;
        if (loopFlag) {
            shader = new RadialGradient(tempSize[2] / 2.0f, tempSize[3] / 2.0f
                    , tempSize[2] > tempSize[3] ? tempSize[2] / 2.0f : tempSize[3] / 2.0f
                    , colors2, colorScale2, Shader.TileMode.CLAMP);
        } else {
            shader = new LinearGradient(tempSize[0], tempSize[1], tempSize[2], tempSize[3]
                    , colors2, colorScale2, Shader.TileMode.MIRROR);
        }
        paint.setShader(shader);

        canvas.drawRect(new Rect(0, 0, (int) size[2], (int) size[3]), paint);// 绘制矩形

        return bitmap;
    }
}
