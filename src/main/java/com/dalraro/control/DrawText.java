/*
 * Turns a text string and its style settings into bitmaps and byte lists for a rectangular display
 * area. The text is first cut into row bitmaps wrapped against the area width: upright rows come
 * from drawFluctuateText, and rows of quarter-turned characters come from drawTurnText. Page
 * builders then lay those rows into area-sized frames: horizontal scrolling for in types 3 and 4,
 * vertical scrolling for 5 and 6, and static pages for any other type. getToByteArray picks the
 * builder from the turn flag and the in type, then packs the frames into bytes. createBitmap draws
 * a single preview of the same layout, and drawEdge and getborderParmeter produce the border
 * bytes. Each builder reads the shared setter state and rewrites efficientLengt and, except on one
 * early return, page, so getPage is only meaningful after a build.
 */
package com.dalraro.control;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.dalraro.control.comm.LedControl;
import com.dalraro.control.define.MyTextView;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds the settings of one text item, and getTag tells instances apart; every
 * drawing method reads the fields below at call time, so setters take effect on the next preview
 * or build.
 */
public class DrawText {
    /**
     * Area width in pixels; setWidth rounds it and raises it to at least 2, and every wrap test
     * and frame size is derived from it.
     */
    private float mWidth = 3;
    /**
     * Stays 0 until setHeight is called; createBitmap still draws on at least 2 pixels, but the
     * frame builders size their frames from this value directly.
     */
    private float mHeight = 0;
    @SuppressLint("StaticFieldLeak")
    private static MainActivity mActivity = MainActivity.getInstance();
    /**
     * Vertical pixel offset added to every drawn row, in previews and in transferred frames alike;
     * up() and down() change it by one, and a negative value moves content upward.
     */
    private int basePoint = 0;
    /**
     * Keeps the low 32 bits of the current time in milliseconds, so it can be negative; getTag
     * returns it unchanged.
     */
    private int time;  //作为唯一标识
    /**
     * Added between characters of upright rows, and into every cell width of rotated rows; a value
     * above 0 also forces the per-character layout in drawFluctuateText.
     */
    private int mCharacterSpace = 0;//字间距
    /**
     * Gap in pixels between stacked rows, used in the fit and centring arithmetic of the vertical
     * and static layouts.
     */
    private int mRowSpace = 1;//行间距
    private Typeface mTypeface = Typeface.DEFAULT;//字体
    private boolean mbold = false;//加粗
    private int mColor = Color.RED;//颜色
    private int mSize = 15;//字体大小
    private int mSpeed = 5;//移动速度
    private int mStopTime = 1000;//停留时间
    private boolean isMturn = false;//是否正交
    private String mText;//文本内容
    /**
     * Values 3 and 4 select horizontal scrolling and 5 and 6 vertical scrolling; every other value
     * gives static pages, in createBitmap and getToByteArray alike.
     */
    private int mInType = 3;//移动效果
    /**
     * 0 means no border; any other value shrinks every frame by 2 pixels in each direction and
     * selects the border drawable in getEdgeDataByIndex.
     */
    private int mEdgeStyle = 0;//边框样式
    private boolean haveCharacterSpace = false;
    private float X = 0;
    private float Y = 0;
    /**
     * Sent as the seventh byte of getborderParmeter.
     */
    private int mEdgeMode = 0;
    /**
     * Content length along the scroll direction in pixels; each frame builder resets it, and the
     * frame count is this length divided by the frame size, rounded up.
     */
    public int efficientLengt;
    /**
     * Number of frames produced by the most recent build; getStaticBitmapArray's early return for
     * empty text leaves it unchanged.
     */
    private int page = 0;
    Bitmap[] bitmap;
    private int mItem = 0;

    /**
     * Also replaces the shared static activity for every instance, and stamps this instance's tag
     * from the clock.
     */
    public DrawText(MainActivity mainActivity) {
        mActivity = mainActivity;
        // The placeholder text from the string resource is shown until setText replaces it.
        mText = mActivity.getString(R.string.click_on_the_input);
        time = (int) System.currentTimeMillis();
    }

    private int getBasePoint() {
        return basePoint;
    }

    public void setBasePoint(int basePoint) {
        this.basePoint = basePoint;
    }

    public float getX() {
        return X;
    }

    /**
     * Rounds to a whole pixel and clamps negatives to 0: -3.6 rounds to -4 and is stored as 0,
     * while 12.5 becomes 13.
     */
    public void setX(float x) {
        x = Math.round(x);
        if (x < 0) {
            x = 0;
        }
        X = x;

    }

    public float getY() {
        return Y;
    }

    /**
     * Uses the same rounding and zero clamp as setX.
     */
    public void setY(float y) {
        y = Math.round(y);
        if (y < 0) {
            y = 0;
        }
        Y = y;
    }

    public int getmEdgeStyle() {
        return mEdgeStyle;
    }

    public void setmEdgeStyle(int mEdgeStyle) {
        this.mEdgeStyle = mEdgeStyle;
    }

    private int getmEdgeMode() {
        return mEdgeMode;
    }

    public void setmEdgeMode(int mEdgeMode) {
        this.mEdgeMode = mEdgeMode;
    }

    /**
     * Draws a one-frame preview: a black canvas of the area size, at least 2×2, with rows placed
     * where the selected motion first shows them. The Paint only serves as the drawBitmap paint;
     * glyph colours are already baked into the row bitmaps.
     */
    private Bitmap createBitmap() {
        int width = (int) getWidth();
        int height = (int) getHeight();
        if (width <= 2) {
            width = 2;
        }
        if (height <= 2) {
            height = 2;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(bitmap);
        mCanvas.drawColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setTextSize(getFontSize());
        paint.setTypeface(getTypeface());
        paint.setColor(getColor());
        paint.setFakeBoldText(getFakeBoldText());
        List<Bitmap> bitmapList;
        if (!getTurn()) {
            switch (getInType()) {
                case 3:
                case 4://水平移动
                    bitmapList = drawFluctuateText();
                    float length = 0;
                    for (int i = 0; i < bitmapList.size(); i++) {
                        // Rows are placed left to right at their own widths and centred
                        // vertically. The loop stops after the first row that crosses the right
                        // edge, because every later row would fall off the canvas.
                        mCanvas.drawBitmap(bitmapList.get(i), length, mCanvas.getHeight() / 2 - bitmapList.get(i).getHeight() / 2 + getBasePoint(), paint);
                        length += bitmapList.get(i).getWidth();
                        if (length > mCanvas.getWidth()) {
                            break;
                        }
                    }
                    break;
                case 5:
                case 6://垂直移动
                    bitmapList = drawFluctuateText();
                    float top = 0;
                    for (int i = 0; i < bitmapList.size(); i++) {
                        // Every row is shifted by basePoint, as in the transferred frames.
                        mCanvas.drawBitmap(bitmapList.get(i), mCanvas.getWidth() / 2 - bitmapList.get(i).getWidth() / 2, getBasePoint() + top, paint);
                        // Each row steps down by its height plus the row space, and drawing stops
                        // once the next top lies below the canvas.
                        top += bitmapList.get(i).getHeight() + getRowSpace();
                        if (top > mCanvas.getHeight()) {
                            break;
                        }
                    }
                    break;
                default://静止
                    // getStaticBitmapArray returns whole frame-sized pages, not rows, and it also
                    // rewrites page and efficientLengt. With two or more pages, the test at i=1
                    // compares 2h+rowSpace with H-3. Here h is H or H-2, and H is at least 2, so
                    // for any non-negative row space the test is true, count stays 1, and only the
                    // first page is drawn, centred.
                    int count = 0;
                    List<Bitmap> staticBitmapArray = getStaticBitmapArray();
                    for (int i = 0; i < staticBitmapArray.size(); i++) {//获取能装下的数量
                        if (staticBitmapArray.get(i).getHeight() * (i + 1) + getRowSpace() * i > getHeight() - 2 - 1 && i != 0) {
                            count = i;
                            break;
                        }
                        count = i + 1;
                    }
                    if (staticBitmapArray.size() == 1) {
                        Bitmap bitmap_1 = staticBitmapArray.get(0);
                        mCanvas.drawBitmap(bitmap_1, mCanvas.getWidth() / 2 - bitmap_1.getWidth() / 2, mCanvas.getHeight() / 2 - bitmap_1.getHeight() / 2 + getBasePoint(), paint);
                    } else if (staticBitmapArray.size() >= 2) {
                        int top1 = mCanvas.getHeight() / 2 - (count * staticBitmapArray.get(0).getHeight() / 2 + (count - 1) * getRowSpace() / 2);
                        for (int i = 0; i < count; i++) {
                            mCanvas.drawBitmap(staticBitmapArray.get(i), mCanvas.getWidth() / 2 - staticBitmapArray.get(i).getWidth() / 2, top1 + getBasePoint(), paint);
                            top1 += (staticBitmapArray.get(i).getHeight() + getRowSpace());
                        }
                    }
                    break;
            }

        } else {
            // Rotated rows get the same three placements, but the horizontal and vertical cases
            // draw every row without an early stop, and the canvas clips whatever lies outside.
            int count = 0;
            switch (getInType()) {
                case 3:
                case 4://水平移动
                    bitmapList = drawTurnText();
                    float length = 0;

                    for (int i = 0; i < bitmapList.size(); i++) {
                        mCanvas.drawBitmap(bitmapList.get(i), length, mCanvas.getHeight() / 2 - bitmapList.get(i).getHeight() / 2 + getBasePoint(), paint);
                        length += bitmapList.get(i).getWidth();
                    }

                    break;

                case 5:
                case 6://垂直移动
                    bitmapList = drawTurnText();
                    float top = 0;
                    for (int i = 0; i < bitmapList.size(); i++) {
                        mCanvas.drawBitmap(bitmapList.get(i), mCanvas.getWidth() / 2 - bitmapList.get(i).getWidth() / 2, getBasePoint() + top, paint);
                        top += (bitmapList.get(i).getHeight() + getRowSpace());
                    }
                    break;

                default://静止
                    bitmapList = drawTurnText();
                    // Counts how many rotated rows fit in H-3 pixels; the first row always counts.
                    // Example: with H=64, font size 12 (rows 16 tall) and row space 1, i=3 gives
                    // 16·4+3 = 67 > 61, so count is 3.
                    for (int i = 0; i < bitmapList.size(); i++) {//获取能装下的数量
                        if (bitmapList.get(i).getHeight() * (i + 1) + getRowSpace() * i > getHeight() - 2 - 1 && i != 0) {
                            count = i;
                            break;
                        }
                        count = i + 1;
                    }
                    if (bitmapList.size() == 1) {
                        Bitmap bitmap_1 = bitmapList.get(0);
                        mCanvas.drawBitmap(bitmap_1, mCanvas.getWidth() / 2 - bitmap_1.getWidth() / 2, mCanvas.getHeight() / 2 - bitmap_1.getHeight() / 2 + getBasePoint(), paint);
                    } else if (bitmapList.size() >= 2) {
                        // Centres the block of count rows using integer pixels. For the example
                        // above, the first top is 32-(3·16/2+2·1/2) = 32-25 = 7.
                        int top1 = mCanvas.getHeight() / 2 - (count * bitmapList.get(0).getHeight() / 2 + (count - 1) * getRowSpace() / 2);
                        for (int i = 0; i < count; i++) {
                            mCanvas.drawBitmap(bitmapList.get(i), mCanvas.getWidth() / 2 - bitmapList.get(i).getWidth() / 2, top1 + getBasePoint(), paint);
                            top1 += (bitmapList.get(i).getHeight() + getRowSpace());
                        }
                    }
                    break;
            }


        }
        return bitmap;
    }

    /**
     * Rounds each character's advance up to a whole pixel before summing, so every glyph occupies
     * whole pixels: advances of 5.2 and 6.5 give 6+7 = 13. Null or empty input gives 0.
     */
    private static float getTextWidth(Paint paint, String str) {
        float iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (float) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Splits the text into upright row bitmaps on black, each as wide as its measured content and
     * wrapped against the area width. Empty text yields an empty list, and every row from one call
     * has the same height.
     */
    private List<Bitmap> drawFluctuateText() {
        List<Bitmap> bitmap = new ArrayList<Bitmap>();
        String str = getText();
        char text_char[] = str.toCharArray();

        if (text_char.length > 0) {
            // Stays true only when no character lies in any listed script range. Texts that
            // contain such characters and have no character space skip the per-character path. For
            // types other than 3 and 4, they are cut into substrings that are each drawn with one
            // drawText call. For types 3 and 4, the whole text becomes one row.
            boolean enCharacter = true;
            for (char ch : text_char) {
                if ((ch > 0x0600 && ch < 0x06ff) ||//阿拉伯
                        (ch >= 0x0400 && ch <= 0x052f)//西里尔
                        || (ch >= 0x0f00 && ch <= 0x0fff)//藏文
                        || (ch >= 0x0590 && ch <= 0x05ff)//希伯来文
                        || (ch >= 0x0600 && ch <= 0x06ff)//阿拉伯文
                        || (ch >= 0x0e00 && ch <= 0x0e7f)//泰语
                        || (ch >= 0x0e80 && ch <= 0x0eff)//老挝
                        || (ch >= 0x0980 && ch <= 0x09ff)//孟加拉
                        || (ch >= 0x0a80 && ch <= 0x0aff)//古吉拉特文
                        || (ch >= 0x0c80 && ch <= 0x0cff)//卡纳达文
                        || (ch >= 0x0c00 && ch <= 0x0c7f)//泰卢固语
                        || (ch >= 0x0d00 && ch <= 0x0d7f)//马拉雅拉姆文
                        || (ch >= 0x0900 && ch <= 0x097f)//印度文
                        || (ch >= 0x0a00 && ch <= 0x0a7f))//旁遮普语
                {
                    enCharacter = false;
                    break;
                }


            }
            // Per-character path: each character is measured and drawn on its own, which is what
            // lets character space be inserted between characters.
            if (enCharacter || getCharacterSpace() > 0) {
                Paint paint = new Paint();
                paint.setTextSize(getFontSize());
                //设置用来绘制文字的字体
                paint.setTypeface(getTypeface());
                //设置文字与背景色对应的颜色
                paint.setColor(getColor());
                //设置是否加粗
                paint.setFakeBoldText(getFakeBoldText());
                // indext holds the text index where each row ends, either a newline or the
                // character that triggered the wrap; islength holds that row's pixel width at the
                // same position.
                List<Integer> indext = new ArrayList<Integer>();
                List<Integer> islength = new ArrayList<Integer>();
                int width = 0;
                for (int i = 0; i < text_char.length; i++) {
                    // A dot gets a fixed cell of half the font size, 8 pixels at size 16, and is
                    // drawn a quarter size into that cell further below.
                    if (text_char[i] == '.') {
                        width += getFontSize() / 2;
                    } else if (text_char[i] == '\n') {
                        indext.add(i);
                        islength.add(width);
                        width = 0;
                    } else {
                        width += getTextWidth(paint, text_char[i] + "");
                    }
                    // Space is added after every character except the last one and newlines; a
                    // one-character text gets none.
                    if (text_char.length != 1 && (i != text_char.length - 1)
                            && text_char[i] != '\n') {
                        width += getCharacterSpace();
                    }
                    // Wraps once the row plus one more space and one more font-size cell would
                    // reach the area width. With width 64, size 16 and space 1, a row closes when
                    // its width reaches 47. The character at i stays on the row being closed.
                    if (width + getCharacterSpace() + getFontSize() >= getWidth()) {
                        indext.add(i);
                        islength.add(width);
                        width = 0;
                    }

                }
                // No break at all means one row holds the whole text. For font sizes 8, 10 and 13,
                // the row width is widened by 2, 5 and 5 pixels.
                if (indext.size() == 0) {
                    indext.add(text_char.length);
                    if (getFontSize() == 8) {
                        islength.add(width + 2);
                    } else if (getFontSize() == 10) {
                        islength.add(width + 5);
                    } else if (getFontSize() == 13) {
                        islength.add(width + 5);
                    } else {
                        islength.add(width);
                    }
                } else if (indext.get(indext.size() - 1) + 1 < text_char.length) {
                    // Characters left after the last break form a final row; if the text ended
                    // exactly on a break, no row is added.
                    indext.add(text_char.length);
                    islength.add(width);
                }

                int max_picture = indext.size();
                int left = 0;
                for (int i = 0; i < max_picture; i++) {
                    // A width of 0 or less, such as a row holding only a newline, becomes 1,
                    // because Bitmap.createBitmap rejects a zero width.
                    int bitmap_width = islength.get(i);
                    if (bitmap_width <= 0) {
                        bitmap_width = 1;
                    }
                    // Row height is the size plus a tenth of it, so 22 pixels at size 20.
                    Bitmap bitmap_row = Bitmap.createBitmap(bitmap_width, getFontSize() + getFontSize() / 10, Bitmap.Config.ARGB_8888);


                    Canvas canvas = new Canvas(bitmap_row);
                    canvas.drawColor(Color.BLACK);
                    // Because ascent is negative, textHeight reduces to -ascent - size/5. text_top
                    // then puts the baseline at half the row height plus half of textHeight, minus
                    // a twentieth of it. Example: at size 20 with an ascent of -18, textHeight is
                    // 18-4 = 14 and the baseline is 11+7-0.7 = 17.3.
                    double textHeight = paint.getTextSize() - (paint.getTextSize() + paint.getFontMetrics().ascent) - (paint.getTextSize() / 5);
                    float text_top = bitmap_row.getHeight() / 2 - (float) textHeight / 2 + (float) textHeight - (float) textHeight / 20;
                    float text_left = 0;
                    // Draws from this row's first character to the end of the text. Characters
                    // beyond the bitmap's right edge are clipped by the canvas, so each row keeps
                    // only the characters that were measured into its width.
                    for (int j = left; j < text_char.length; j++) {
                        if (text_char[j] == '.') {
                            canvas.drawText(text_char[j] + "", getFontSize() / 4 + text_left, text_top, paint);
                            text_left += getFontSize() / 2 + getCharacterSpace();
                        } else if (text_char[j] != '\n') {

                            canvas.drawText(text_char[j] + "", text_left, text_top, paint);

                            text_left += getTextWidth(paint, text_char[j] + "") + getCharacterSpace();
                        }
                    }
                    // The next row starts right after the character that ended this one.
                    left = indext.get(i) + 1;
                    bitmap.add(bitmap_row);
                }
            } else if (getInType() != 3 && getInType() != 4) {
                //逐字累加，超出宽度、遇到换行或到末尾时生成一行
                int start = 0;
                int end = 1;
                for (int i = 0; i < text_char.length; i++) {
                    // line always spans from start to the current character i, and a newline at i
                    // is included in it.
                    String line = str.substring(start, end);
                    Paint paint = new Paint();
                    paint.setTextSize(getFontSize());
                    //设置用来绘制文字的字体
                    paint.setTypeface(getTypeface());
                    //设置文字与背景色对应的颜色
                    paint.setColor(getColor());
                    //设置是否加粗
                    paint.setFakeBoldText(getFakeBoldText());
                    int line_width = (int) getTextWidth(paint, line);
                    // Each leading space adds half the font size to the measured width.
                    for (int j = 0; j < line.length(); j++) {
                        if (line.charAt(j) == ' ') {
                            line_width += getFontSize() / 2;
                        } else {
                            break;
                        }
                    }
                    if (line_width == 0) {
                        line_width += 1;
                    }
                    // Keeps growing the row until the current character is a newline, the row
                    // comes within one font size of the area width, or i is the last character;
                    // then the row is emitted and the next one starts after i. With width 64 and
                    // size 16, a row is cut once it measures 48 or more.
                    if (text_char[i] != '\n' && line_width < getWidth() - getFontSize() && i != text_char.length - 1) {
                        end++;
                        continue;
                    }
                    Bitmap bitmap_row = Bitmap.createBitmap(line_width, getFontSize() + 4, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap_row);
                    canvas.drawColor(Color.BLACK);
                    // When the text's first character lies in the 0x0E81 to 0x0EFE range, every
                    // row's baseline drops by two pixels.
                    if (text_char[0] > 0x0e80 && text_char[0] < 0x0eff) {
                        canvas.drawText(line, 0, getFontSize() - (getFontSize() / 10) + 2, paint);
                    } else {
                        canvas.drawText(line, 0, getFontSize() - (getFontSize() / 10), paint);
                    }
                    bitmap.add(bitmap_row);
                    start = end;
                    end++;
                }
            } else {
                // For types 3 and 4 with listed-script text and no character space, the whole
                // string becomes a single row measured as one string.
                Paint paint = new Paint();
                paint.setTextSize(getFontSize());
                //设置用来绘制文字的字体
                paint.setTypeface(getTypeface());
                //设置文字与背景色对应的颜色
                paint.setColor(getColor());
                //设置是否加粗
                paint.setFakeBoldText(getFakeBoldText());
                int space_width = 0;
                int text_width = (int) getTextWidth(paint, str);
                // Each leading space adds a third of the font size, which is 5 pixels per space at
                // size 16.
                for (int i = 0; i < str.length(); i++) {
                    if (str.charAt(i) == ' ') {
                        space_width = getFontSize() / 3;
                        text_width += space_width;
                    } else {
                        break;
                    }
                }
                if (text_width == 0) {
                    text_width += 1;
                }
                Bitmap bitmap_row = Bitmap.createBitmap(text_width, getFontSize() + 4, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap_row);
                canvas.drawColor(Color.BLACK);
                if (text_char[0] > 0x0e80 && text_char[0] < 0x0eff) {
                    canvas.drawText(str, 0, getFontSize() - (getFontSize() / 10) + 2, paint);
                } else {
                    canvas.drawText(str, 0, getFontSize() - (getFontSize() / 10), paint);
                }
                bitmap.add(bitmap_row);
            }
        }
        return bitmap;
    }

    /**
     * Builds rows whose characters are each turned a quarter turn counterclockwise, with each
     * character taking a cell of font size plus character space along the row. Unlike
     * drawFluctuateText, empty text still yields one row 1 pixel wide, so the list is never empty.
     */
    private List<Bitmap> drawTurnText() {
        char text_char[] = getText().toCharArray();
        List<Integer> indext = new ArrayList<Integer>();
        List<Integer> islength = new ArrayList<Integer>();
        int width = 0;
        for (int i = 0; i < text_char.length; i++) {

            // Space is counted before every character, newlines included, unless the text is one
            // character long.
            if (text_char.length != 1) {
                width += getCharacterSpace();
            }
            if (text_char[i] == '\n') {
                indext.add(i);
                islength.add(width);
                width = 0;
            } else {
                // Each character adds one font-size cell, and the row wraps when one more cell
                // would pass the area width. With width 64, size 16 and space 0, the fourth
                // character brings the width to 64, and 64+16 > 64 closes the row at four
                // characters.
                width += getFontSize();
                if (width + getFontSize() > getWidth()) {
                    indext.add(i);
                    islength.add(width);
                    width = 0;
                }
            }
        }
        // When no break was found, the whole text is one row; the next check then adds any
        // characters after the last break as a closing row.
        if (indext.size() == 0) {
            indext.add(text_char.length);
            islength.add(width);
        }
        if (indext.get(indext.size() - 1) + 1 < text_char.length) {
            indext.add(text_char.length);
            islength.add(width);
        }
        int max_picture = indext.size();
        int left = 0;
        List<Bitmap> bitmap = new ArrayList<Bitmap>();

        for (int i = 0; i < max_picture; i++) {
            int bitmap_width = islength.get(i);
            if (bitmap_width <= 0) {
                bitmap_width = 1;
            }
            // Rotated rows are the font size plus 4 pixels tall, whatever the character widths.
            Bitmap bitmap_row = Bitmap.createBitmap(bitmap_width, getFontSize() + 4, Bitmap.Config.ARGB_8888);


            Canvas canvas = new Canvas(bitmap_row);
            Paint paint = new Paint();
            paint.setTextSize(getFontSize());
            //设置用来绘制文字的字体
            paint.setTypeface(getTypeface());
            //设置文字与背景色对应的颜色
            paint.setColor(getColor());
            //设置是否加粗
            paint.setFakeBoldText(getFakeBoldText());
            // After rotate(-90) about the origin, a point (x, y) lands at device (y, -x). So
            // text_top_2 becomes each character's horizontal position, and -text_top_1 becomes the
            // vertical start of its baseline, which runs upward from there.
            canvas.rotate(-90, 0, 0);
            // At size 16 with row height 20, the default is -(10+8) = -18, so each glyph starts 18
            // pixels down.
            float text_top_1 = -(canvas.getHeight() / 2 + getFontSize() / 2);
            float text_top_2 = paint.getTextSize() - (paint.getTextSize() / 10);
            for (int j = left; j < text_char.length; j++) {
                // Characters accepted by MyTextView.isNumOrLetters, other than w and m, start a
                // quarter size higher instead: -(10+4) gives 14 pixels down at size 16.
                if (MyTextView.isNumOrLetters(String.valueOf(text_char[j]))) {
                    if (String.valueOf(text_char[j]).equals("w") || String.valueOf(text_char[j]).equals("m"))//w、m 使用更大的偏移
                        text_top_1 = -(canvas.getHeight() / 2 + getFontSize() / 2);
                    else
                        text_top_1 = -(canvas.getHeight() / 2 + getFontSize() / 4);
                }
                canvas.drawText(String.valueOf(text_char[j]), text_top_1, text_top_2, paint);
                // Advances one cell per character. Drawing continues to the end of the text, and
                // the canvas clips whatever lies beyond this row's width.
                text_top_2 += getFontSize() + getCharacterSpace();

                // Resets to the default start so that the letter offset applies to one character
                // only.
                text_top_1 = -(canvas.getHeight() / 2 + getFontSize() / 2);
            }
            left = indext.get(i) + 1;
            bitmap.add(bitmap_row);
        }
        return bitmap;


    }

    /**
     * Returns 0 until a frame builder has run.
     */
    public int getPage() {
        return page;
    }

    /**
     * Builds horizontal scroll frames for upright text: all rows are laid end to end on one line,
     * and frame i shows the slice of that line from i·width to (i+1)·width.
     */
    private List<Bitmap> getLeftTextBitmapArray()//从左边进-静止-从左边出
    {
        efficientLengt = 0;
        List<Bitmap> bitmapList = new ArrayList<Bitmap>();
        List<Bitmap> drawText = drawFluctuateText();
        int width = 0;
        int height = 0;
        // A non-zero edge style leaves a frame 2 pixels smaller in each direction, inside the
        // border.
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        } else if (getmEdgeStyle() != 0) {
            width = (int) getWidth() - 2;
            height = (int) getHeight() - 2;
        }
        for (int i = 0; i < drawText.size(); i++) {
            if (haveCharacterSpace) {
                efficientLengt += drawText.get(i).getWidth() + getCharacterSpace();
            } else
                efficientLengt += drawText.get(i).getWidth();
        }
        // The frame count is the length divided by the width, rounded up: 150 pixels on a 64-wide
        // frame gives 2, then 150/64.0 = 2.34 > 2 raises it to 3. Empty text has no rows, so it
        // gives 0 frames.
        int Image_Size = efficientLengt / width;
        if (efficientLengt / (float) width > Image_Size) {
            Image_Size++;
        }
        Paint paint = new Paint();
        paint.setTextSize(getFontSize());
        //设置用来绘制文字的字体
        paint.setTypeface(getTypeface());
        //设置文字与背景色对应的颜色
        paint.setColor(getColor());
        //设置是否加粗
        paint.setFakeBoldText(getFakeBoldText());
        int left = 0;
        int start = 0;
        for (int i = 0; i < Image_Size; i++) {
            Bitmap editFluctuateBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas mCanvas1 = new Canvas(editFluctuateBitmap);
            mCanvas1.drawColor(Color.BLACK);
            // Every frame redraws all rows, and only those overlapping the frame's slice remain
            // visible.
            for (int count = 0; count < drawText.size(); count++) {
                mCanvas1.drawBitmap(drawText.get(count), left, height / 2f - drawText.get(count).getHeight() / 2 + getBasePoint(), paint);
                char[] charArray = getText().toCharArray();
                // Whether a row's advance includes character space depends on the text's character
                // at position count, which is the row index, lying in one of the listed script
                // ranges.
                if (charArray.length >= 1 && ((charArray[count] >= 0x0f00 && charArray[count] <= 0x0fff)
                        || (charArray[count] >= 0x0590 && charArray[count] <= 0x05ff)//希伯来文
                        || (charArray[count] >= 0x0600 && charArray[count] <= 0x06ff)//阿拉伯文
                        || (charArray[count] >= 0x0e00 && charArray[count] <= 0x0e7f)//泰语
                        || (charArray[count] >= 0x0e80 && charArray[count] <= 0x0eff)//老挝
                        || (charArray[count] >= 0x0980 && charArray[count] <= 0x09ff)//孟加拉
                        || (charArray[count] >= 0x0a80 && charArray[count] <= 0x0aff)//古吉拉特文
                        || (charArray[count] >= 0x0c80 && charArray[count] <= 0x0cff)//卡纳达文
                        || (charArray[count] >= 0x0c00 && charArray[count] <= 0x0c7f)//泰卢固语
                        || (charArray[count] >= 0x0d00 && charArray[count] <= 0x0d7f)//马拉雅拉姆文
                        || (charArray[count] >= 0x0a00 && charArray[count] <= 0x0a7f)//旁遮普语
                        || (charArray[count] >= 0x0900 && charArray[count] <= 0x097f)))
                    left += drawText.get(count).getWidth();
                else
                    left += drawText.get(count).getWidth() + getCharacterSpace();
            }

            // Each following frame starts the line one frame width further left: at 0, -64, -128
            // for width 64.
            start -= width;
            left = start;

            bitmapList.add(editFluctuateBitmap);
        }
        page = bitmapList.size();
        return bitmapList;
    }

    /**
     * Builds vertical scroll frames for upright text: rows are stacked top down and centred
     * horizontally, and frame i shows the band of that stack from i·height to (i+1)·height.
     */
    private List<Bitmap> getTopTextBitmapArray()//从上边进-静止-从上边出
    {
        efficientLengt = 0;
        List<Bitmap> drawText = drawFluctuateText();
        int width = 0;
        int height = 0;
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        } else if (getmEdgeStyle() != 0) {
            width = (int) getWidth() - 2;
            height = (int) getHeight() - 2;
        }
        // The scroll length is the sum of row heights plus one row space per row when there is
        // more than one row. Three 22-pixel rows with row space 1 give 69, so a 32-pixel frame
        // needs 3 frames.
        for (int i = 0; i < drawText.size(); i++) {
            efficientLengt += drawText.get(i).getHeight();
            if (drawText.size() > 1)
                efficientLengt += getRowSpace();
        }

        List<Bitmap> bitmapList = new ArrayList<Bitmap>();
        int Image_Size = efficientLengt / height;
        if (efficientLengt / (float) height > Image_Size) {
            Image_Size++;
        }
        int top = 0;
        int start = 0;
        for (int i = 0; i < Image_Size; i++) {
            Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas(newBitmap);
            newCanvas.drawColor(Color.BLACK);
            Paint paint = new Paint();
            for (int count = 0; count < drawText.size(); count++) {
                newCanvas.drawBitmap(drawText.get(count), width / 2f - drawText.get(count).getWidth() / 2, top + getBasePoint(), paint);
                // Every row steps by the first row's height, which is valid because all rows from
                // one drawFluctuateText call share a height.
                top += drawText.get(0).getHeight() + getRowSpace();

            }

            start -= height;
            top = start;
            bitmapList.add(newBitmap);
        }
        page = bitmapList.size();
        return bitmapList;
    }

    /**
     * Builds static pages: rows are grouped into as many as fit in a frame, and each group is
     * centred vertically on its own page.
     */
    private List<Bitmap> getStaticBitmapArray()//从中间进-静止-从中间出
    {
        efficientLengt = 0;
        List<Bitmap> bitmapList = new ArrayList<Bitmap>();
        List<Bitmap> list = drawFluctuateText();
        int width = 0;
        int height = 0;
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        } else if (getmEdgeStyle() != 0) {
            width = (int) getWidth() - 2;
            height = (int) getHeight() - 2;
        }
        if (list == null || list.size() == 0)//文本为空时返回1*1的透明bitmap
        {
            bitmapList.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            return bitmapList;
        } else if (list.get(0).getHeight() >= height) {
            // A row at least as tall as the frame gets a page to itself, centred, and the frame
            // crops it.
            for (int i = 0; i < list.size(); i++) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(bitmap);
                mCanvas.drawColor(Color.BLACK);
                //设置画笔的颜色
                Paint paint = new Paint();
                mCanvas.drawBitmap(list.get(i), bitmap.getWidth() / 2 - list.get(i).getWidth() / 2, bitmap.getHeight() / 2 - list.get(i).getHeight() / 2 + getBasePoint(), paint);
                bitmapList.add(bitmap);
            }
        } else if (list.get(0).getHeight() < height) {
            Bitmap bitmap_1 = list.get(0);
            if (list.size() != 1) {
                int total_height = 0;
                int count = 0;
                // Counts the rows that fit. With frame height 32, rows 10 tall and row space 1,
                // the totals run 10, 21, 32, and the third row ends the scan with count 3 and
                // total_height 32. If every row fits, total_height also includes one trailing row
                // space.
                for (int i = 0; i < list.size(); i++) {
                    total_height += list.get(i).getHeight();
                    count++;
                    if (total_height + getRowSpace() + list.get(i).getHeight() > height) {
                        break;
                    }
                    total_height += getRowSpace();
                }
                // The index i advances inside the inner loop, once per drawn row; a page is
                // finished after count rows or when the rows run out.
                for (int i = 0; i < list.size(); ) {
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas mCanvas = new Canvas(bitmap);
                    mCanvas.drawColor(Color.BLACK);
                    //设置画笔的颜色
                    Paint paint = new Paint();
                    int add = 0;
                    for (int j = 0; j < count; j++) {
                        // Every page uses the same vertical start, H/2 - total_height/2, so a last
                        // page with fewer rows keeps them in the top positions of a full page.
                        mCanvas.drawBitmap(list.get(i), bitmap.getWidth() / 2 - list.get(i).getWidth() / 2, bitmap.getHeight() / 2 - total_height / 2 + add + getBasePoint(), paint);
                        add += list.get(i).getHeight() + getRowSpace();
                        if (j == count - 1) {
                            bitmapList.add(bitmap);
                            i++;
                            break;
                        }
                        i++;
                        if (i > list.size() - 1) {
                            bitmapList.add(bitmap);
                            break;
                        }

                    }
                }

            } else {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(bitmap);
                mCanvas.drawColor(Color.BLACK);
                //设置画笔的颜色
                Paint paint = new Paint();
                // A lone row shorter than the frame is centred and then raised a further 2 pixels.
                mCanvas.drawBitmap(bitmap_1, bitmap.getWidth() / 2 - bitmap_1.getWidth() / 2, bitmap.getHeight() / 2 - bitmap_1.getHeight() / 2 + getBasePoint() - 2, paint);
                bitmapList.add(bitmap);
            }


        }
        page = bitmapList.size();
        return bitmapList;
    }

    /**
     * Builds horizontal scroll frames from rotated rows, sliced as in getLeftTextBitmapArray. Rows
     * sit edge to edge with no extra gap, because drawTurnText already counts character space in
     * each row's width.
     */
    private List<Bitmap> getLeftTrunTextBitmapArray()//从左边进-静止-从左边出-正交
    {
        efficientLengt = 0;
        List<Bitmap> bitmapList = new ArrayList<Bitmap>();
        List<Bitmap> drawText = drawTurnText();
        int width = 0;
        int height = 0;
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        } else if (getmEdgeStyle() != 0) {
            width = (int) getWidth() - 2;
            height = (int) getHeight() - 2;
        }
        // The scroll length is the plain sum of row widths, and the frame count below is that
        // length over the width, rounded up.
        for (int i = 0; i < drawText.size(); i++) {
            efficientLengt += drawText.get(i).getWidth();
        }
        int Image_Size = efficientLengt / width;
        if (efficientLengt / (float) width > Image_Size) {
            Image_Size++;
        }
        int left = 0;
        int start = 0;
        for (int i = 0; i < Image_Size; i++) {
            Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas(newBitmap);
            newCanvas.drawColor(Color.BLACK);
            Paint paint = new Paint();
            for (int count = 0; count < drawText.size(); count++) {
                newCanvas.drawBitmap(drawText.get(count), left, height / 2f - drawText.get(count).getHeight() / 2 + getBasePoint(), paint);
                left += drawText.get(count).getWidth();
            }

            start -= width;
            left = start;

            bitmapList.add(newBitmap);
        }
        page = bitmapList.size();
        return bitmapList;
    }

    /**
     * Builds vertical scroll frames from rotated rows: rows stack with no row space, each stepped
     * by the first row's height, and frame i shows band i of the stack.
     */
    private List<Bitmap> getTopTrunTextBitmapArray()//从上边进-静止-从上边出-正交
    {
        efficientLengt = 0;
        List<Bitmap> drawText = drawTurnText();
        int width = 0;
        int height = 0;
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        } else if (getmEdgeStyle() != 0) {
            width = (int) getWidth() - 2;
            height = (int) getHeight() - 2;
        }
        // Only the row heights are summed: three rows at size 16 give 60 pixels, which is 2 frames
        // of 32.
        for (int i = 0; i < drawText.size(); i++) {
            efficientLengt += drawText.get(i).getHeight();
        }

        List<Bitmap> bitmapList = new ArrayList<Bitmap>();
        int Image_Size = efficientLengt / height;
        if (efficientLengt / (float) height > Image_Size) {
            Image_Size++;
        }
        int top = 0;
        int start = 0;
        for (int i = 0; i < Image_Size; i++) {
            Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas(newBitmap);
            newCanvas.drawColor(Color.BLACK);
            Paint paint = new Paint();
            for (int count = 0; count < drawText.size(); count++) {
                newCanvas.drawBitmap(drawText.get(count), width / 2f - drawText.get(count).getWidth() / 2, top + getBasePoint(), paint);
                top += drawText.get(0).getHeight();

            }

            start -= height;
            top = start;
            bitmapList.add(newBitmap);
        }
        page = bitmapList.size();
        return bitmapList;
    }

    /**
     * Builds static pages from rotated rows; drawTurnText never returns an empty list, so
     * list.get(0) below always exists.
     */
    private List<Bitmap> getStaticTrunTextBitmapArray()//从中间进-静止-从中间出-正交
    {
        efficientLengt = 0;
        List<Bitmap> bitmapList = new ArrayList<Bitmap>();
        List<Bitmap> list = drawTurnText();
        int width = 0;
        int height = 0;
        if (getmEdgeStyle() == 0) {
            width = (int) getWidth();
            height = (int) getHeight();
        } else if (getmEdgeStyle() != 0) {
            width = (int) getWidth() - 2;
            height = (int) getHeight() - 2;
        }
        // A row at least as tall as the frame gets its own centred page, as in
        // getStaticBitmapArray.
        if (list.get(0).getHeight() >= height) {
            for (int i = 0; i < list.size(); i++) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(bitmap);
                mCanvas.drawColor(Color.BLACK);
                //设置画笔的颜色
                Paint paint = new Paint();
                mCanvas.drawBitmap(list.get(i), mCanvas.getWidth() / 2 - list.get(i).getWidth() / 2, mCanvas.getHeight() / 2 - list.get(i).getHeight() / 2 + getBasePoint(), paint);
                bitmapList.add(bitmap);
            }
        } else if (list.get(0).getHeight() < height) {
            Bitmap bitmap_1 = list.get(0);
            if (list.size() == 1) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(bitmap);
                mCanvas.drawColor(Color.BLACK);
                //设置画笔的颜色
                Paint paint = new Paint();
                mCanvas.drawBitmap(bitmap_1, mCanvas.getWidth() / 2 - bitmap_1.getWidth() / 2, mCanvas.getHeight() / 2 - bitmap_1.getHeight() / 2 + getBasePoint(), paint);
                bitmapList.add(bitmap);
            } else {
                // Rows per page are the frame height divided by row height plus row space, and
                // never fewer than 1. A 64-pixel frame at size 16 (rows 20) with space 1 gives
                // 64/21 = 3.
                int edgeLength = height;
                int gridLength = list.get(0).getHeight() + getRowSpace();
                int row = (int) Math.floor(edgeLength / gridLength);
                if (row < 1)
                    row = 1;

                int drawn = 0;
                for (int start = 0; start < list.size(); start += row) {
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas mCanvas = new Canvas(bitmap);
                    mCanvas.drawColor(Color.BLACK);
                    //设置画笔的颜色
                    Paint paint = new Paint();
                    int topHeight;
                    // A group with more rows after it is centred as row·h + (row-1)·space;
                    // otherwise the formula uses only the rows left. With 7 rows of 20, space 1
                    // and 3 per page in a 64 frame, pages start at 32-(60+2)/2 = 1, then 1, and
                    // the last single row starts at 32-(10+1) = 21.
                    if ((start + row) <= (list.size() - 1)) {
                        topHeight = bitmap.getHeight() / 2 - (list.get(start).getHeight() * row + getRowSpace() * (row - 1)) / 2;

                    } else {
                        topHeight = bitmap.getHeight() / 2 - (list.get(start).getHeight() * (list.size() - start) / 2 + (row - (list.size() - start)) / 2);
                    }
                    for (int i = start; i < list.size(); i++) {
                        // Every row on a page is positioned horizontally by the width of that
                        // page's first row.
                        mCanvas.drawBitmap(list.get(i), bitmap.getWidth() / 2 - list.get(start).getWidth() / 2, topHeight + getBasePoint(), paint);
                        topHeight += (list.get(i).getHeight() + getRowSpace());
                        drawn++;

                        // drawn counts rows on the current page and resets once the page is full.
                        if (drawn == row) {
                            drawn = 0;
                            break;
                        }
                    }
                    bitmapList.add(bitmap);
                }

            }
        }
        page = bitmapList.size();
        return bitmapList;

    }

    /**
     * Builds the frames for the current settings and packs them: types 3 and 4 use getBitmapByte
     * below, and every other type goes through LedControl's getBitmapByte. The chosen builder also
     * recomputes efficientLengt and page.
     */
    public List<Byte> getToByteArray() {//获取所有图片数据
        List<Bitmap> bitmapList;
        if (getTurn()) {
            switch (getInType()) {
                case 3:
                case 4:
                    bitmapList = getLeftTrunTextBitmapArray();
                    break;
                case 5:
                case 6:
                    bitmapList = getTopTrunTextBitmapArray();
                    break;
                default:
                    bitmapList = getStaticTrunTextBitmapArray();
                    break;

            }
        } else {
            switch (getInType()) {
                case 3:
                case 4:
                    bitmapList = getLeftTextBitmapArray();
                    break;
                case 5:
                case 6:
                    bitmapList = getTopTextBitmapArray();
                    break;
                default:
                    bitmapList = getStaticBitmapArray();
                    break;

            }
        }

        Bitmap[] bitmaps = new Bitmap[bitmapList.size()];
        for (int i = 0; i < bitmapList.size(); i++) {
            bitmaps[i] = bitmapList.get(i);
        }
        if (getInType() == 3 || getInType() == 4) {
            return getBitmapByte(bitmaps);
        } else {
            return LedControl.getInstance().getBitmapByte(bitmaps);
        }
    }

    /**
     * Packs each frame column by column, left to right. Down each column, every channel is
     * thresholded (128 or more gives 1) and grouped in eights, one byte per group. Per frame the
     * output is all red bytes, then all green, then all blue. The number of planes is the size of
     * colorList on LedProject.getInstance().getPanel(); any size other than 1 to 3 adds nothing.
     */
    private List<Byte> getBitmapByte(Bitmap[] bitmap) {
        List<Byte> result = new ArrayList<Byte>();
        String[] rowCode_R = new String[8];
        String[] rowCode_G = new String[8];
        String[] rowCode_B = new String[8];

        List<Byte> left_1 = new ArrayList<Byte>();
        List<Byte> left_2 = new ArrayList<Byte>();
        List<Byte> left_3 = new ArrayList<Byte>();

        for (int i = 0; i < bitmap.length; i++) {
            left_1.clear();
            left_2.clear();
            left_3.clear();
            int index_r = 0;
            int index_g = 0;
            int index_b = 0;

            for (int j = 0; j < bitmap[i].getWidth(); j++) {
                for (int k = 0; k < bitmap[i].getHeight(); k++) {
                    int color = bitmap[i].getPixel(j, k);

                    switch (LedProject.getInstance().getPanel().colorList.size()) {
                        case 1:
                            if (Color.red(color) >= 128) {
                                rowCode_R[index_r] = "1";
                                index_r++;
                            }
                            if (Color.red(color) < 128) {
                                rowCode_R[index_r] = "0";
                                index_r++;
                            }
                            // At a column's last pixel the unused bits are zeroed, so a 12-pixel
                            // column ends in a byte whose four most significant bits are 0. This
                            // branch runs before the full-byte check and resets the index, so a
                            // group that fills and ends the column at once is emitted only once.
                            if ((k) == (bitmap[i].getHeight() - 1)) {
                                for (int l = index_r; l < 8; l++) {
                                    rowCode_R[l] = "0";
                                }
                                index_r = 0;
                                StringBuilder str_1 = new StringBuilder();
                                for (int m = 0; m < 8; m++) {
                                    str_1.insert(0, rowCode_R[m]);
                                }
                                // Inserting each bit at the front makes the group's top pixel the
                                // least significant bit: only the top pixel lit gives 00000001,
                                // which is 1. Values from 128 to 255 become negative bytes with
                                // the same bits. A 64×16 single-colour frame yields 64·2 = 128
                                // bytes.
                                left_1.add((byte) Integer.parseInt(str_1.toString(), 2));
                            }
                            if (index_r == 8) {
                                index_r = 0;

                                StringBuilder str_1 = new StringBuilder();
                                for (int m = 0; m < 8; m++) {
                                    str_1.insert(0, rowCode_R[m]);
                                }


                                left_1.add((byte) Integer.parseInt(str_1.toString(), 2));

                            }

                            break;
                        case 2:
                            if (Color.red(color) >= 128) {
                                rowCode_R[index_r] = "1";
                                index_r++;
                            }
                            if (Color.red(color) < 128) {
                                rowCode_R[index_r] = "0";
                                index_r++;
                            }
                            if (Color.green(color) >= 128) {
                                rowCode_G[index_g] = "1";
                                index_g++;
                            }
                            if (Color.green(color) < 128) {
                                rowCode_G[index_g] = "0";
                                index_g++;
                            }
                            if ((k) == (bitmap[i].getHeight() - 1)) {
                                // The padding loop also zeroes the green bits, stepping index_g
                                // alongside l; the two indexes always move together, so both
                                // planes pad the same positions.
                                for (int l = index_r; l < 8; l++) {
                                    rowCode_R[l] = "0";
                                    rowCode_G[index_g] = "0";
                                    index_g++;
                                }
                                index_r = 0;
                                index_g = 0;
                                StringBuilder str_1 = new StringBuilder();
                                StringBuilder str_2 = new StringBuilder();
                                for (int m = 0; m < 8; m++) {
                                    str_1.insert(0, rowCode_R[m]);
                                    str_2.insert(0, rowCode_G[m]);
                                }

                                left_1.add((byte) Integer.parseInt(str_1.toString(), 2));
                                left_2.add((byte) Integer.parseInt(str_2.toString(), 2));

                            }
                            if (index_r == 8) {
                                index_r = 0;
                                index_g = 0;
                                StringBuilder str_1 = new StringBuilder();
                                StringBuilder str_2 = new StringBuilder();
                                for (int m = 0; m < 8; m++) {
                                    str_1.insert(0, rowCode_R[m]);
                                    str_2.insert(0, rowCode_G[m]);
                                }

                                left_1.add((byte) Integer.parseInt(str_1.toString(), 2));
                                left_2.add((byte) Integer.parseInt(str_2.toString(), 2));
                            }

                            break;
                        case 3:
                            if (Color.red(color) >= 128) {
                                rowCode_R[index_r] = "1";
                                index_r++;
                            }
                            if (Color.red(color) < 128) {
                                rowCode_R[index_r] = "0";
                                index_r++;
                            }

                            if (Color.green(color) >= 128) {
                                rowCode_G[index_g] = "1";
                                index_g++;
                            }
                            if (Color.green(color) < 128) {
                                rowCode_G[index_g] = "0";
                                index_g++;
                            }

                            if (Color.blue(color) >= 128) {
                                rowCode_B[index_b] = "1";
                                index_b++;
                            }
                            if (Color.blue(color) < 128) {
                                rowCode_B[index_b] = "0";
                                index_b++;
                            }


                            if ((k) == (bitmap[i].getHeight() - 1)) {
                                for (int l = index_r; l < 8; l++) {
                                    rowCode_R[l] = "0";
                                    rowCode_G[index_g] = "0";
                                    rowCode_B[index_b] = "0";
                                    index_g++;
                                    index_b++;
                                }
                                index_r = 0;
                                index_g = 0;
                                index_b = 0;
                                StringBuilder str_1 = new StringBuilder();
                                StringBuilder str_2 = new StringBuilder();
                                StringBuilder str_3 = new StringBuilder();
                                for (int m = 0; m < 8; m++) {
                                    str_1.insert(0, rowCode_R[m]);
                                    str_2.insert(0, rowCode_G[m]);
                                    str_3.insert(0, rowCode_B[m]);
                                }
                                left_1.add((byte) Integer.parseInt(str_1.toString(), 2));
                                left_2.add((byte) Integer.parseInt(str_2.toString(), 2));
                                left_3.add((byte) Integer.parseInt(str_3.toString(), 2));
                            }
                            if (index_r == 8) {
                                index_r = 0;
                                index_g = 0;
                                index_b = 0;
                                StringBuilder str_1 = new StringBuilder();
                                StringBuilder str_2 = new StringBuilder();
                                StringBuilder str_3 = new StringBuilder();
                                for (int m = 0; m < 8; m++) {
                                    str_1.insert(0, rowCode_R[m]);
                                    str_2.insert(0, rowCode_G[m]);
                                    str_3.insert(0, rowCode_B[m]);
                                }
                                left_1.add((byte) Integer.parseInt(str_1.toString(), 2));
                                left_2.add((byte) Integer.parseInt(str_2.toString(), 2));
                                left_3.add((byte) Integer.parseInt(str_3.toString(), 2));
                            }

                            break;
                        default:
                            break;
                    }

                }

            }
            // This frame's planes are appended in red, green, blue order before the next frame
            // starts.
            switch (LedProject.getInstance().getPanel().colorList.size()) {
                case 1:
                    result.addAll(left_1);

                    break;
                case 2:
                    result.addAll(left_1);
                    result.addAll(left_2);

                    break;
                case 3:
                    result.addAll(left_1);
                    result.addAll(left_2);
                    result.addAll(left_3);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Rounds to a whole pixel and keeps at least 2: 1.4 becomes 2 and 63.6 becomes 64.
     */
    public void setWidth(float width) {
        width = Math.round(width);
        if (width <= 2) {
            width = 2;
        }
        mWidth = width;
    }

    public float getWidth() {
        return mWidth;
    }

    /**
     * Uses the same rounding and minimum of 2 as setWidth.
     */
    public void setHeight(float height) {
        height = Math.round(height);
        if (height <= 2) {
            height = 2;
        }
        mHeight = height;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setInType(int inType) {
        mInType = inType;
    }

    public int getInType() {
        return mInType;
    }

    public void setTurn(boolean turn) {

        isMturn = turn;
    }

    private boolean getTurn() {
        return isMturn;
    }

    /**
     * Moves all drawn content one pixel up the next time a preview or frame list is built; down()
     * moves it one pixel back.
     */
    public void up() {
        basePoint -= 1;
    }

    public void down() {
        basePoint += 1;
    }

    /**
     * Returns the identifier fixed at construction; it never changes afterwards.
     */
    public int getTag() {
        return time;
    }

    public Bitmap getBitmap() {
        return createBitmap();
    }

    /**
     * Passes the preview through Bitmap.createBitmap with a 1.0 scale matrix. With a border style
     * it keeps only the top-left (W-2)×(H-2) area, which drops the right and bottom two pixels.
     */
    Bitmap finalBitmap() {
        Matrix matrix = new Matrix();
        float scale = 1.0f;
        matrix.setScale(scale, scale);
        Bitmap bmp = createBitmap();
        Bitmap bitmap;
        if (getmEdgeStyle() == 0) {
            bitmap = Bitmap.createBitmap(bmp, 0, 0,
                    bmp.getWidth(), bmp.getHeight(), matrix,
                    true);
        } else {
            bitmap = Bitmap.createBitmap(bmp, 0, 0,
                    bmp.getWidth() - 2, bmp.getHeight() - 2, matrix,
                    true);
        }
        return bitmap;

    }


    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public void setTypefaceItem(int item) {
        mItem = item;
    }

    public int getTypefaceItem() {
        return mItem;
    }

    public void setFakeBoldText(boolean bold) {
        mbold = bold;
    }

    private boolean getFakeBoldText() {
        return mbold;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Font size in pixels. Row heights derive from it: size + size/10 for per-character upright
     * rows, and size + 4 for substring and rotated rows.
     */
    public void setFontSize(int size) {
        mSize = size;
    }

    private int getFontSize() {
        return mSize;
    }

    public void setCharacterSpace(int characterSpace) {
        mCharacterSpace = characterSpace;
    }

    private int getCharacterSpace() {
        return mCharacterSpace;
    }

    public void setRowSpace(int rowSpace) {
        mRowSpace = rowSpace;
    }

    private int getRowSpace() {
        return mRowSpace;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setStopTime(int stopTime) {
        mStopTime = stopTime;
    }

    public int getStopTime() {
        return mStopTime;
    }

    /**
     * Must not be null, because every row builder calls toCharArray on it directly.
     */
    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    /**
     * Returns twelve bytes that are constant except the seventh, which is the edge mode cast to a
     * byte.
     */
    public List<Byte> getborderParmeter() {
        List<Byte> byteList = new ArrayList<Byte>();
        byteList.add((byte) 12);
        byteList.add((byte) 1);
        byteList.add((byte) 1);
        byteList.add((byte) 32);
        byteList.add((byte) 0);
        byteList.add((byte) 1);
        byteList.add((byte) getmEdgeMode());
        byteList.add((byte) 5);
        byteList.add((byte) 0);
        byteList.add((byte) 0);
        byteList.add((byte) 0);
        byteList.add((byte) 0);

        return byteList;
    }

    /**
     * Turns the first 32 pixels of the border drawable's top row into 12 bytes: four red, four
     * green and four blue. Each byte comes from 8 pixels thresholded at 128, with the leftmost
     * pixel as the most significant bit, the reverse of getBitmapByte's order.
     */
    public List<Byte> drawEdge() {
        List<Byte> byteList = new ArrayList<Byte>();
        Bitmap bitmap_default = getEdgeDataByIndex(getmEdgeStyle());
        // The 32×1 target crops wider drawables, and where a drawable is narrower the pixels stay
        // transparent and give 0 bits.
        Bitmap bitmap_edit = Bitmap.createBitmap(32, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas_edit = new Canvas(bitmap_edit);
        canvas_edit.drawBitmap(bitmap_default, 0, 0, null);
        String[] rowCode_R = new String[32];
        String[] rowCode_G = new String[32];
        String[] rowCode_B = new String[32];

        String[] rowCode_r_higth = new String[4];
        String[] rowCode_g_higth = new String[4];
        String[] rowCode_b_higth = new String[4];


        for (int j = 0; j < bitmap_edit.getWidth(); j++) {

            int color = bitmap_edit.getPixel(j, 0);

            if (Color.red(color) >= 128) {
                rowCode_R[j] = "1";
            }
            if (Color.red(color) < 128) {
                rowCode_R[j] = "0";
            }

            if (Color.green(color) >= 128) {
                rowCode_G[j] = "1";
            }

            if (Color.green(color) < 128) {
                rowCode_G[j] = "0";
            }

            if (Color.blue(color) >= 128) {
                rowCode_B[j] = "1";
            }
            if (Color.blue(color) < 128) {
                rowCode_B[j] = "0";
            }
            // After each eighth pixel the last 8 bits are joined left to right: pixels 0 to 7 all
            // red give red byte 11111111, which is 255 and is stored as -1.
            if ((j == 7) || (j == 15) || (j == 23) || (j == 31)) {
                if (j == 7) {
                    StringBuilder str_1 = new StringBuilder();
                    StringBuilder str_2 = new StringBuilder();
                    StringBuilder str_3 = new StringBuilder();
                    for (int m = 0; m < 8; m++) {
                        str_1.append(rowCode_R[m]);
                        str_2.append(rowCode_G[m]);
                        str_3.append(rowCode_B[m]);
                    }
                    rowCode_r_higth[0] = str_1.toString();
                    rowCode_g_higth[0] = str_2.toString();
                    rowCode_b_higth[0] = str_3.toString();
                } else if (j == 15) {
                    StringBuilder str_1 = new StringBuilder();
                    StringBuilder str_2 = new StringBuilder();
                    StringBuilder str_3 = new StringBuilder();
                    for (int m = 8; m < 16; m++) {
                        str_1.append(rowCode_R[m]);
                        str_2.append(rowCode_G[m]);
                        str_3.append(rowCode_B[m]);
                    }
                    rowCode_r_higth[1] = str_1.toString();
                    rowCode_g_higth[1] = str_2.toString();
                    rowCode_b_higth[1] = str_3.toString();

                } else if (j == 23) {
                    StringBuilder str_1 = new StringBuilder();
                    StringBuilder str_2 = new StringBuilder();
                    StringBuilder str_3 = new StringBuilder();
                    for (int m = 16; m < 24; m++) {
                        str_1.append(rowCode_R[m]);
                        str_2.append(rowCode_G[m]);
                        str_3.append(rowCode_B[m]);
                    }

                    rowCode_r_higth[2] = str_1.toString();
                    rowCode_g_higth[2] = str_2.toString();
                    rowCode_b_higth[2] = str_3.toString();

                } else {
                    StringBuilder str_1 = new StringBuilder();
                    StringBuilder str_2 = new StringBuilder();
                    StringBuilder str_3 = new StringBuilder();
                    for (int m = 24; m < 32; m++) {
                        str_1.append(rowCode_R[m]);
                        str_2.append(rowCode_G[m]);
                        str_3.append(rowCode_B[m]);
                    }

                    rowCode_r_higth[3] = str_1.toString();
                    rowCode_g_higth[3] = str_2.toString();
                    rowCode_b_higth[3] = str_3.toString();
                }
            }
        }
        for (String str : rowCode_r_higth) {
            byteList.add((byte) Integer.parseInt(str, 2));
        }
        for (String str : rowCode_g_higth) {
            byteList.add((byte) Integer.parseInt(str, 2));
        }
        for (String str : rowCode_b_higth) {
            byteList.add((byte) Integer.parseInt(str, 2));
        }
        return byteList;
    }

    /**
     * Styles 1 to 13 map to runborder0 through runborder12; 0 and any other value return null, and
     * drawEdge passes that result straight to drawBitmap.
     */
    private Bitmap getEdgeDataByIndex(int index) {
        Bitmap bitmap = null;
        if (index == 1) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder0);
        } else if (index == 2) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder1);
        } else if (index == 3) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder2);
        } else if (index == 4) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder3);
        } else if (index == 5) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder4);
        } else if (index == 6) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder5);
        } else if (index == 7) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder6);
        } else if (index == 8) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder7);
        } else if (index == 9) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder8);
        } else if (index == 10) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder9);
        } else if (index == 11) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder10);
        } else if (index == 12) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder11);
        } else if (index == 13) {
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder12);
        }
        return bitmap;
    }


    public String classMode() {
        return "text";
    }
}
