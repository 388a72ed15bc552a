package com.dalraro.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.dalraro.control.comm.LedControl;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;

public class DrawDate{

    /**
     * Assigned once when the class loads and never reassigned here. Every resource lookup in this
     * class goes through it.
     */
    static MainActivity mActivity = MainActivity.getInstance();

    private int mType = 1;

    private int mDate = 2;

    private int mWeek = 4;

    private int mTimeStyle = 1;

    private float width = 3.0f;

    private float height = 3.0f;

    private int mBorder;

    /**
     * Index equals digit value: index j holds the image for digit j.
     */
    private int[] numberInt = new int[]{R.drawable.number00, R.drawable.number01,
            R.drawable.number02, R.drawable.number03, R.drawable.number04, R.drawable.number05,
            R.drawable.number06, R.drawable.number07, R.drawable.number08, R.drawable.number09};

    /**
     * Twelve entries, one per month, indexed from 0.
     */
    private int[] month6Int = new int[]{R.drawable.month00, R.drawable.month01, R.drawable.month02, R.drawable.month03, R.drawable.month04, R.drawable.month05, R.drawable.month06, R.drawable.month07,R.drawable.month08, R.drawable.month09, R.drawable.month10, R.drawable.month11};

    /**
     * Each week table holds seven images indexed 0 to 6, and the element bytes take them in that
     * order.
     */
    private int[] week1Int = new int[]{R.drawable.week_en_abb00,R.drawable.week_en_abb01,
            R.drawable.week_en_abb02,R.drawable.week_en_abb03,R.drawable.week_en_abb04,R.drawable.week_en_abb05,
            R.drawable.week_en_abb06};

    private int[] week2Int = new int[]{R.drawable.week_en_full00,R.drawable.week_en_full01,
            R.drawable.week_en_full02,R.drawable.week_en_full03,R.drawable.week_en_full04,R.drawable.week_en_full05,
            R.drawable.week_en_full06};

    private int[] week3Int = new int[]{R.drawable.week00,R.drawable.week01,R.drawable.week02,R.drawable.week03,
            R.drawable.week04,R.drawable.week05,R.drawable.week06};


    private int[] week4Int = new int[]{R.drawable.bit_weektra00,R.drawable.bit_weektra01,R.drawable.bit_weektra02,
            R.drawable.bit_weektra03,R.drawable.bit_weektra04,R.drawable.bit_weektra05,R.drawable.bit_weektra06};

    private float multiple = 1.0f;


    /**
     * 获取数字图片的宽和高
     */
    public List<Integer> getNumberSize(){

        List<Integer> result = new ArrayList<>();
        Bitmap bitmap = drawBitmap(numberInt[0]);
        result.add(bitmap.getWidth());
        result.add(bitmap.getHeight());
        return result;
    }

    public List<Integer> getMonthSize(){

        List<Integer> result = new ArrayList<>();
        Bitmap bitmap = null;
        switch(getmDate()) {

            case 1:
                bitmap = drawBitmap(month6Int[0]);
                break;
            case 2:
            case 3:
            case 4:
                bitmap = drawBitmap(month3Int[0]);
                break;
            case 5:
            case 6:
            case 7:
                bitmap = drawBitmap(month2Int[0]);
                break;
            case 8:
            case 9:
            case 10:
                bitmap = drawBitmap(month4Int[0]);
                break;
            case 11:
            case 12:
            case 13:
                bitmap = drawBitmap(month1Int[0]);
                break;
            default:
                break;
        }
        result.add(bitmap.getWidth());
        result.add(bitmap.getHeight());
        return result;
    }

    public List<Integer> getWeekSize(){

        List<Integer> result = new ArrayList<>();
        Bitmap bitmap = null;

        switch(getmWeek()) {
            case 1:
                bitmap = drawBitmap(week3Int[0]);
                break;
            case 2:
                bitmap = drawWeekStyle()[0];
                break;
            case 3:
                bitmap = drawBitmap(week4Int[0]);
                break;
            case 4:
                bitmap = drawBitmap(week2Int[0]);
                break;
            case 5:
                bitmap = drawBitmap(week1Int[0]);
                break;
            default:
                break;
        }
        result.add(bitmap.getWidth());
        result.add(bitmap.getHeight());
        return result;
    }

    /**
     * Packs one 32-pixel row of the edge image into 12 bytes: 4 red, then 4 green, then 4 blue.
     * Each channel is cut at 128, and each group of 8 columns forms a byte with the leftmost pixel
     * as the high bit. For example, red bits 1,0,1,1,0,0,0,0 give "10110000", which is 176 and is
     * stored as byte -80.
     */
    public List<Byte> drawEdge(){
        List<Byte> result = new ArrayList<>();
        Bitmap bmp = getEdgeDataByIndex(getmEdgeStyle());
        // The strip is 32 by 1 pixels, and the edge image is drawn at its top-left corner. Image
        // pixels beyond 32 columns or below row 0 are cut off. Columns the image does not reach
        // stay transparent (color 0) and read as "0" bits.
        Bitmap bitmap = Bitmap.createBitmap(32, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bmp, 0, 0, null);

        int width = bitmap.getWidth();
        String[] rOut = new String[width];
        String[] gOut = new String[width];
        String[] bOut = new String[width];

        String[] rOut2 = new String[4];
        String[] gOut2 = new String[4];
        String[] bOut2 = new String[4];

        for (int i = 0; i < width; i++) {
            int color = bitmap.getPixel(i, 0);
            if (Color.red(color) >= 128) {
                rOut[i] = "1";
            }
            if (Color.red(color) < 128) {
                rOut[i] = "0";
            }

            if (Color.green(color) >= 128) {
                gOut[i] = "1";
            }
            if (Color.green(color) < 128) {
                gOut[i] = "0";
            }
            if (Color.blue(color) >= 128) {
                bOut[i] = "1";
            }
            if (Color.blue(color) < 128) {
                bOut[i] = "0";
            }

            // A byte is assembled only after the last column of its group (7, 15, 23, 31) has been
            // read, so all 8 entries are already set.
            if(i==7 || i==15 || i==23 || i==31){
                if(i==7){
                    String temp1 = "";
                    String temp2 = "";
                    String temp3 = "";
                    for (int j = 0; j < 8; j++) {
                        temp1 += rOut[j];
                        temp2 += gOut[j];
                        temp3 += bOut[j];
                    }
                    rOut2[0] = temp1;
                    gOut2[0] = temp2;
                    bOut2[0] = temp3;
                }else if(i==15) {
                    String temp1 = "";
                    String temp2 = "";
                    String temp3 = "";
                    for (int j = 8; j < 16; j++) {
                        temp1 += rOut[j];
                        temp2 += gOut[j];
                        temp3 += bOut[j];
                    }
                    rOut2[1] = temp1;
                    gOut2[1] = temp2;
                    bOut2[1] = temp3;
                }else if(i==23) {
                    String temp1 = "";
                    String temp2 = "";
                    String temp3 = "";
                    for (int j = 16; j < 24; j++) {
                        temp1 += rOut[j];
                        temp2 += gOut[j];
                        temp3 += bOut[j];
                    }
                    rOut2[2] = temp1;
                    gOut2[2] = temp2;
                    bOut2[2] = temp3;
                }else {
                    String temp1 = "";
                    String temp2 = "";
                    String temp3 = "";
                    for (int j = 24; j < 32; j++) {
                        temp1 += rOut[j];
                        temp2 += gOut[j];
                        temp3 += bOut[j];
                    }
                    rOut2[3] = temp1;
                    gOut2[3] = temp2;
                    bOut2[3] = temp3;
                }
            }

        }

        for(int i=0;i<rOut2.length;i++){
            // The parsed value is at most 255. The cast keeps its low 8 bits, so values of 128 and
            // up become negative bytes.
            result.add((byte)Integer.parseInt(rOut2[i], 2));
        }
        for(int i=0;i<gOut2.length;i++){
            result.add((byte)Integer.parseInt(gOut2[i], 2));
        }
        for(int i=0;i<bOut2.length;i++){
            result.add((byte)Integer.parseInt(bOut2[i], 2));
        }
        return result;
    }

    /**
     * 依据序号selIndex获取边框的数据图片
     */
    public Bitmap  getEdgeDataByIndex(int selIndex) {
        if(selIndex==1) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder0);
        }else if(selIndex==2) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder1);
        }else if(selIndex==3) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder2);
        }else if(selIndex==4) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder3);
        }else if(selIndex==5) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder4);
        }else if(selIndex==6) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder5);
        }else if(selIndex==7) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder6);
        }else if(selIndex==8) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder7);
        }else if(selIndex==9) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder8);
        }else if(selIndex==10) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder9);
        }else if(selIndex==11) {
            return BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.runborder10);
        }else if(selIndex==12){
            return BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.runborder11);
        }else if(selIndex==13){
            return BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.runborder12);
        }

        return null;
    }

    public List<Byte> getNumberElementByte() {
        Bitmap[] bitmaps = new Bitmap[10];
        for (int j = 0; j < numberInt.length; j++) {
            bitmaps[j] = drawBitmap(numberInt[j]);
        }
        return LedControl.getInstance().getBitmapByte(bitmaps);

    }

    /**
     * The array always has 12 slots. If the date style is outside 1 to 13, every slot stays null.
     */
    public List<Byte> getMonthElementByte() {
        Bitmap[] bitmaps = new Bitmap[12];
        switch(getmDate()) {
            case 1:
                for (int j = 0; j < month6Int.length; j++) {
                    bitmaps[j] = drawBitmap(month6Int[j]);
                }
                break;
            case 2:
            case 3:
            case 4:
                for (int j = 0; j < month3Int.length; j++) {
                    bitmaps[j] = drawBitmap(month3Int[j]);
                }
                break;
            case 5:
            case 6:
            case 7:
                for (int j = 0; j < month2Int.length; j++) {
                    bitmaps[j] = drawBitmap(month2Int[j]);
                }
                break;
            case 8:
            case 9:
            case 10:
                for (int j = 0; j < month4Int.length; j++) {
                    bitmaps[j] = drawBitmap(month4Int[j]);
                }
                break;
            case 11:
            case 12:
            case 13:
                for (int j = 0; j < month1Int.length; j++) {
                    bitmaps[j] = drawBitmap(month1Int[j]);
                }
                break;
            default:
                break;
        }
        return LedControl.getInstance().getBitmapByte(bitmaps);

    }

    public List<Byte> getWeekElementByte() {
        Bitmap[] bitmaps = new Bitmap[7];
        switch(getmWeek()) {
            case 1:
                for (int j = 0; j < 7; j++) {
                    bitmaps[j] = drawBitmap(week3Int[j]);
                }
                break;
            case 2:
                for (int j = 0; j < 7; j++) {
                    bitmaps[j] = drawWeekStyle()[j];
                }
                break;
            case 3:
                for (int j = 0; j < 7; j++) {
                    bitmaps[j] = drawBitmap(week4Int[j]);
                }
                break;
            case 4:
                for (int j = 0; j < 7; j++) {
                    bitmaps[j] = drawBitmap(week2Int[j]);
                }
                break;
            case 5:
                for (int j = 0; j < 7; j++) {
                    bitmaps[j] = drawBitmap(week1Int[j]);
                }
                break;
            default:
                break;
        }
        // One zero byte is appended after the seven images' data, so the list is one longer than
        // the image bytes.
        List<Byte> bitmapByte = LedControl.getInstance().getBitmapByte(bitmaps);
        bitmapByte.add((byte)0);
        return bitmapByte;

    }

    public List<Byte> getBackground() {
        Bitmap background = drawDateBackground();
        return LedControl.getInstance().getBitmapByte(background);

    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    /**
     * Fixed counts for each on/off combination of date, week and time; a value of 0 means off.
     * Date alone gives 4, week alone 2, time alone 4. Date with week gives 5, date with time 7,
     * week with time 5. All three give 8, and all off gives 0.
     */
    public int getElementCount() {
        if(getmDate()!=0 && getmWeek()!=0 && getmTimeStyle()!=0){
            return 8;
        }else if(getmDate()==0 && getmWeek()!=0 && getmTimeStyle()!=0) {
            return 5;
        }else if(getmDate()!=0 && getmWeek()==0 && getmTimeStyle()!=0) {
            return 7;
        }else if(getmDate()!=0 && getmWeek()!=0 && getmTimeStyle()==0) {
            return 5;
        }else if(getmDate()!=0 && getmWeek()==0 && getmTimeStyle()==0){
            return 4;
        }else if(getmDate()==0 && getmWeek()!=0 && getmTimeStyle()==0) {
            return 2;
        }else if(getmDate()==0 && getmWeek()==0 && getmTimeStyle()!=0) {
            return 4;
        }else {
            return 0;
        }
    }

    /**
     * Always 12 bytes. Only the seventh comes from the edge mode, and the cast keeps its low 8
     * bits.
     */
    public List<Byte> getborderParmeter() {
        List<Byte> result = new ArrayList<>();
        result.add((byte) 0x0C);
        result.add((byte) 0x01);
        result.add((byte) 0x01);
        result.add((byte) 0x20);
        result.add((byte) 0x00);
        result.add((byte) 0x01);
        result.add((byte) getmEdgeMode());
        result.add((byte) 0x05);
        result.add((byte) 0x00);
        result.add((byte) 0x00);
        result.add((byte) 0x00);
        result.add((byte) 0x00);
        return result;
    }

    /**
     * A scale of 1 leaves the size unchanged. With any edge style other than 0, 2 pixels are cut
     * from the right and bottom, so 64x32 becomes 62x30. The source must then be wider and taller
     * than 2 pixels, or createBitmap throws.
     */
    public Bitmap finalBitmap() {
        Matrix matrix = new Matrix();
        matrix.setScale(1, 1);
        Bitmap bitmap = drawSubarea();
        if(getmEdgeStyle()==0){
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }else {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth()-2, bitmap.getHeight()-2, matrix, true);
        }
        return bitmap;
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for non-negative results. For example, 3 dp
     * at density 1.5 gives 4.5 + 0.5 = 5 px. Negative values truncate toward zero instead.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public float getWidth() {
        return width;
    }

    /**
     * Rounds to a whole number with a floor of 2. For example, 2.6 becomes 3, while 2.4 and 0.7
     * both become 2.
     */
    public void setWidth(float width) {
        float width1 = Math.round(width);
        if(width1 <= 2) {
            this.width = 2;
        }else {
            this.width = width1;
        }
    }

    public float getHeight() {
        return height;
    }

    /**
     * Rounds to a whole number with a floor of 2. For example, 1.4 becomes 2 and 5.5 becomes 6.
     */
    public void setHeight(float height) {
        float height1 = Math.round(height);
        if(height1 < 2) {
            this.height = 2;
        }else {
            this.height = height1;
        }
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getmDate() {
        return mDate;
    }

    public void setmDate(int mDate) {
        this.mDate = mDate;
    }

    public int getmWeek() {
        return mWeek;
    }

    public void setmWeek(int mWeek) {
        this.mWeek = mWeek;
    }

    public int getmTimeStyle() {
        return mTimeStyle;
    }

    public void setmTimeStyle(int mTimeStyle) {
        this.mTimeStyle = mTimeStyle;
    }

    public int getmBorder() {
        return mBorder;
    }

    public void setmBorder(int mBorder) {
        this.mBorder = mBorder;
    }
}
