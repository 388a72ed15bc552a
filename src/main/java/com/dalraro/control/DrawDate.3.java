package com.dalraro.control;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import com.ralvevan.ledmoblie.R;
import java.util.Calendar;

/**
 * Renders the current day of the week into a small bitmap, using an image set or text chosen by
 * the week type. Every non-fallback result is 13 pixels high on an opaque black background.
 */
public class DrawDate {

    //星期相关变量
    private int mWeekType = 0;
    /**
     * Each week array is indexed by Calendar.DAY_OF_WEEK minus one, so index 0 must be the Sunday
     * image and index 6 the Saturday image. All four arrays need exactly seven entries in that
     * order. This array is used by week type 5, which has a 28-pixel-wide bitmap.
     */
    private int[] week1Int = {R.drawable.week_en_abb00, R.drawable.week_en_abb01,
        R.drawable.week_en_abb02, R.drawable.week_en_abb03,
        R.drawable.week_en_abb04, R.drawable.week_en_abb05,
        R.drawable.week_en_abb06
    };
    /**
     * Used by week type 4, which draws into a 68-pixel-wide bitmap.
     */
    private int[] week2Int = {R.drawable.week_en_full00, R.drawable.week_en_full01,
        R.drawable.week_en_full02, R.drawable.week_en_full03,
        R.drawable.week_en_full04, R.drawable.week_en_full05,
        R.drawable.week_en_full06
    };
    /**
     * Used by week type 1, which draws into a 40-pixel-wide bitmap.
     */
    private int[] week3Int = {R.drawable.week00, R.drawable.week01,
        R.drawable.week02, R.drawable.week03,
        R.drawable.week04, R.drawable.week05,
        R.drawable.week06,
    };
    /**
     * Used by week type 3, which draws into a 25-pixel-wide bitmap.
     */
    private int[] week4Int = {R.drawable.bit_weektra00, R.drawable.bit_weektra01,
        R.drawable.bit_weektra02, R.drawable.bit_weektra03,
        R.drawable.bit_weektra04, R.drawable.bit_weektra05,
        R.drawable.bit_weektra06,};


    /**
    * 说明: 画星期
    */
    private Bitmap drawWeek() {
        //每次获取bmp时重新读取星期类型
        this.mWeekType = getmWeek();

        //获取系统时间，并化为Calendar类型
        long currentTime = System.currentTimeMillis();
        // The time is read once, so every DAY_OF_WEEK lookup in this call sees the same day, even
        // if midnight passes while drawing.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(currentTime);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7). For example, a Wednesday gives 4,
        // which maps to array index 3.
        int mWeelTemp = mCalendar.get(Calendar.DAY_OF_WEEK);
        // This is the fallback result: a 1x1 black bitmap returned for week type 0 and for any
        // type the switch does not list.
        Bitmap bmp = Bitmap.createBitmap(1, 1, Config.ARGB_8888);
        Bitmap bmpTemp = null;
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.BLACK);
        Paint mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setTextSize(12);
        mPaint.setAntiAlias(true);

        // Each case replaces bmp, canvas and paint with its own, sized for that type's content.
        // The canvas clips anything drawn beyond its width or below its 13-pixel height.
        switch (mWeekType) {
            case 1:
                // This width has to stay at least as wide as the week3Int images, otherwise the
                // day is cut off at the right edge.
                bmp = Bitmap.createBitmap(40, 13, Config.ARGB_8888);
                canvas = new Canvas(bmp);
                canvas.drawColor(Color.BLACK);
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setTextSize(12);
                mPaint.setAntiAlias(true);

                Bitmap bmpToDataRotate = null;

                //以下显示图片
                mWeelTemp = mCalendar.get(Calendar.DAY_OF_WEEK);
                // An identity matrix makes createBitmap return an unscaled, unrotated image the
                // size of the source. Putting a transform here changes both the orientation and
                // the size of what is drawn at the top-left corner.
                Matrix mMatrix = new Matrix();
                // Only one of the seven checks can match, so exactly one image is drawn per call.
                if (mWeelTemp == Calendar.MONDAY) {
                    bmpTemp = drawBitmap(week3Int[1]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.TUESDAY) {
                    bmpTemp = drawBitmap(week3Int[2]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.WEDNESDAY) {
                    bmpTemp = drawBitmap(week3Int[3]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.THURSDAY) {
                    bmpTemp = drawBitmap(week3Int[4]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.FRIDAY) {
                    bmpTemp = drawBitmap(week3Int[5]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SATURDAY) {
                    bmpTemp = drawBitmap(week3Int[6]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SUNDAY) {
                    bmpTemp = drawBitmap(week3Int[0]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                break;
            case 2:
                // Type 2 draws text instead of an image, into a bitmap 26 pixels wide.
                bmp = Bitmap.createBitmap(26, 13, Config.ARGB_8888);
                canvas = new Canvas(bmp);
                canvas.drawColor(Color.BLACK);
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setTextSize(12);
                mPaint.setAntiAlias(true);
                // Fake bold thickens each glyph slightly, so the text has to fit within the
                // 26-pixel width even with the extra stroke.
                mPaint.setFakeBoldText(true);
                mWeelTemp = mCalendar.get(Calendar.DAY_OF_WEEK);
                if (mWeelTemp == Calendar.MONDAY) {
                    // The y value 11 is the text baseline, which leaves two rows below it in the
                    // 13-pixel bitmap. Any part of a glyph reaching lower than that is clipped.
                    canvas.drawText("\ufffd\ufffd\u04bb", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.TUESDAY) {
                    canvas.drawText("\ufffd\u0736\ufffd", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.WEDNESDAY) {
                    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.THURSDAY) {
                    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.FRIDAY) {
                    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.SATURDAY) {
                    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0, 11, mPaint);
                }
                if (mWeelTemp == Calendar.SUNDAY) {
                    canvas.drawText("\ufffd\ufffd\ufffd\ufffd", 0, 11, mPaint);
                }
                break;
            case 3:
                // This width has to cover the week4Int images.
                bmp = Bitmap.createBitmap(25, 13, Config.ARGB_8888);
                canvas = new Canvas(bmp);
                canvas.drawColor(Color.BLACK);
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setTextSize(12);
                mPaint.setAntiAlias(true);

                bmpToDataRotate = null;
                //以下显示图片
                mWeelTemp = mCalendar.get(Calendar.DAY_OF_WEEK);
                mMatrix = new Matrix();
                if (mWeelTemp == Calendar.MONDAY) {
                    bmpTemp = drawBitmap(week4Int[1]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.TUESDAY) {
                    bmpTemp = drawBitmap(week4Int[2]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.WEDNESDAY) {
                    bmpTemp = drawBitmap(week4Int[3]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.THURSDAY) {
                    bmpTemp = drawBitmap(week4Int[4]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.FRIDAY) {
                    bmpTemp = drawBitmap(week4Int[5]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SATURDAY) {
                    bmpTemp = drawBitmap(week4Int[6]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SUNDAY) {
                    bmpTemp = drawBitmap(week4Int[0]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                break;
            case 4:
                // This width of 68 has to cover the week2Int images, the widest of the image sets.
                bmp = Bitmap.createBitmap(68, 13, Config.ARGB_8888);
                canvas = new Canvas(bmp);
                canvas.drawColor(Color.BLACK);
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setTextSize(12);
                mPaint.setAntiAlias(true);

                bmpToDataRotate = null;

                //以下显示图片
                mWeelTemp = mCalendar.get(Calendar.DAY_OF_WEEK);
                mMatrix = new Matrix();
                if (mWeelTemp == Calendar.MONDAY) {
                    bmpTemp = drawBitmap(week2Int[1]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.TUESDAY) {
                    bmpTemp = drawBitmap(week2Int[2]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.WEDNESDAY) {
                    bmpTemp = drawBitmap(week2Int[3]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.THURSDAY) {
                    bmpTemp = drawBitmap(week2Int[4]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.FRIDAY) {
                    bmpTemp = drawBitmap(week2Int[5]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SATURDAY) {
                    bmpTemp = drawBitmap(week2Int[6]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SUNDAY) {
                    bmpTemp = drawBitmap(week2Int[0]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                break;
            case 5:
                // This width has to cover the week1Int images.
                bmp = Bitmap.createBitmap(28, 13, Config.ARGB_8888);
                canvas = new Canvas(bmp);
                canvas.drawColor(Color.BLACK);
                mPaint = new Paint();
                mPaint.setColor(Color.RED);
                mPaint.setTextSize(12);
                mPaint.setAntiAlias(true);

                bmpToDataRotate = null;

                //以下显示图片
                mWeelTemp = mCalendar.get(Calendar.DAY_OF_WEEK);
                mMatrix = new Matrix();
                if (mWeelTemp == Calendar.MONDAY) {
                    bmpTemp = drawBitmap(week1Int[1]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.TUESDAY) {
                    bmpTemp = drawBitmap(week1Int[2]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.WEDNESDAY) {
                    bmpTemp = drawBitmap(week1Int[3]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.THURSDAY) {
                    bmpTemp = drawBitmap(week1Int[4]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.FRIDAY) {
                    bmpTemp = drawBitmap(week1Int[5]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SATURDAY) {
                    bmpTemp = drawBitmap(week1Int[6]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                if (mWeelTemp == Calendar.SUNDAY) {
                    bmpTemp = drawBitmap(week1Int[0]);
                    bmpToDataRotate = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.getWidth(), bmpTemp.getHeight(), mMatrix, true);
                    canvas.drawBitmap(bmpToDataRotate, 0, 0, mPaint);
                }
                break;
            // Type 0 keeps the 1x1 black fallback bitmap.
            case 0:
                break;
        }
        // A new bitmap is created on every call. Nothing in this method keeps a reference to it or
        // recycles it, so the caller owns it.
        return bmp;

    }

}
