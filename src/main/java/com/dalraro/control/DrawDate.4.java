package com.dalraro.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import com.ralvevan.ledmoblie.R;
import java.util.Calendar;

public class DrawDate  {
    private Bitmap gang;
    private Bitmap mao;
    private Bitmap xie;
    private int mTimeType=0;
    /**
     * Indexes 0, 1 and 2 are the icons drawn after the hour, minute and second in style 2.
     */
    private int[] timeSInt = {R.drawable.unit_hour,
                              R.drawable.unit_minute,
                              R.drawable.unit_second};
    /**
     * This is used by style 3. It matches timeSInt except for the first entry.
     */
    private int[] timeCInt = {R.drawable.bit_weektra07,
                              R.drawable.unit_minute,
                              R.drawable.unit_second};
    /**
     * Renders the current time as a 13-pixel-high strip. Style 1 is 56 wide, and styles 2 and 3
     * are 87 wide. Any other style returns the 1x1 black bitmap made below.
     */
    private Bitmap drawTime(){
        gang=drawBitmap(R.drawable.unit_gang);
        xie= drawBitmap(R.drawable.unit_xie);

        mao=drawBitmap(R.drawable.unit_mao);
        this.mTimeType=getmTimeStyle();

        long systemTime = System.currentTimeMillis();
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(systemTime);//将毫秒数转换为Calendar对象
        cd.get(Calendar.HOUR_OF_DAY);
        cd.get(Calendar.MINUTE);
        cd.get(Calendar.SECOND);

        Bitmap be = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvase = new Canvas(be);
        canvase.drawColor(Color.BLACK);
        Paint paint=new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(12);
        paint.setAntiAlias(true);

        Matrix matrix = new Matrix();
        switch (mTimeType){
            case 1: {
                this.mao=drawBitmap(R.drawable.unit_mao);
                // The clock is read again here, so the value drawn is the time at this point, not
                // the time read above.
                long systemTime3 = System.currentTimeMillis();
                Calendar cd3 = Calendar.getInstance();
                cd3.setTimeInMillis(systemTime3);//将毫秒数转换为Calendar对象
                int hours3 = cd3.get(Calendar.HOUR_OF_DAY);
                int minutes3 = cd3.get(Calendar.MINUTE);
                int seconds3  = cd3.get(Calendar.SECOND);

                // The layout is hh, separator at x=15, mm at 22, separator at 36, and ss at 43.
                // The text baseline is y=11 inside the 13-pixel height.
                be = Bitmap.createBitmap(56,13,Bitmap.Config.ARGB_8888);
                Canvas canvase3 = new Canvas(be);
                canvase3.drawColor(Color.BLACK);
                paint=new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(12);
                paint.setAntiAlias(true);
                paint.setFakeBoldText(true);
                matrix = new Matrix();

                // With an identity matrix this yields a bitmap the same size as mao.
                Bitmap bitmape = Bitmap.createBitmap(mao,0,0,mao.getWidth(),mao.getHeight(),matrix,true);
                // Values below 10 get a leading "0" so every field is two digits. For example, 7
                // becomes "07". This keeps the fixed x offsets that follow lined up.
                if(hours3<10){
                    canvase3.drawText("0"+hours3,0,11,paint);
                }else{
                    canvase3.drawText(""+hours3,0,11,paint);
                }
                canvase3.drawBitmap(bitmape,15,0,paint);
                if(minutes3<10){
                    canvase3.drawText("0"+minutes3,22,11,paint);
                }else{
                    canvase3.drawText(""+minutes3,22,11,paint);
                }
                canvase3.drawBitmap(bitmape,36,0,paint);
                if(seconds3<10){
                    canvase3.drawText("0"+seconds3,43,11,paint);
                }else{
                    canvase3.drawText(""+seconds3,43,11,paint);
                }
                break;
            }
            case 2: {
                this.mao=drawBitmap(R.drawable.unit_mao);
                long systemTime2= System.currentTimeMillis();
                Calendar cd2 = Calendar.getInstance();
                cd2.setTimeInMillis(systemTime2);//将毫秒数转换为Calendar对象
                int hour2 = cd2.get(Calendar.HOUR_OF_DAY);
                int minute2 = cd2.get(Calendar.MINUTE);
                int second2 = cd2.get(Calendar.SECOND);

                // Each two-digit number is followed by its unit icon: hour at 0 with its icon at
                // 16, minute at 30 with its icon at 44, and second at 57 with its icon at 73. That
                // leaves 14 pixels for the last icon.
                be = Bitmap.createBitmap(87,13,Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(be);
                canvas2.drawColor(Color.BLACK);
                paint=new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(12);
                paint.setAntiAlias(true);
                paint.setFakeBoldText(true);
                matrix = new Matrix();
                Bitmap bitmaps = drawBitmap(timeSInt[0]);
                Bitmap bitmapss = Bitmap.createBitmap(bitmaps, 0, 0, bitmaps.getWidth(), bitmaps.getHeight(), matrix, true);
                Bitmap bitmapmin = drawBitmap(timeSInt[1]);
                Bitmap bitmapsmin = Bitmap.createBitmap(bitmapmin, 0, 0, bitmapmin.getWidth(), bitmapmin.getHeight(), matrix, true);
                Bitmap bitmapsec = drawBitmap(timeSInt[2]);
                Bitmap bitmapssec = Bitmap.createBitmap(bitmapsec, 0, 0, bitmapsec.getWidth(), bitmapsec.getHeight(), matrix, true);
                if(hour2<10){
                    canvas2.drawText("0"+hour2,0,11,paint);
                }else{
                    canvas2.drawText(""+hour2,0,11,paint);
                }
                canvas2.drawBitmap(bitmapss, 16, 0, paint);
                if(minute2<10){
                    canvas2.drawText("0"+minute2,30,11,paint);
                }else{
                    canvas2.drawText(""+minute2,30,11,paint);
                }
                canvas2.drawBitmap(bitmapsmin, 44, 0, paint);
                if(second2<10){
                    canvas2.drawText("0"+second2,57,11,paint);
                }else{
                    canvas2.drawText(""+second2,57,11,paint);
                }
                canvas2.drawBitmap(bitmapssec,73,0,paint);
                break;
            }
            case 3: {
                this.mao=drawBitmap(R.drawable.unit_mao);
                long systemTime1 = System.currentTimeMillis();
                Calendar cd1 = Calendar.getInstance();
                cd1.setTimeInMillis(systemTime1);//将毫秒数转换为Calendar对象
                int hours = cd1.get(Calendar.HOUR_OF_DAY);
                int minutes = cd1.get(Calendar.MINUTE);
                int seconds  = cd1.get(Calendar.SECOND);

                be = Bitmap.createBitmap(87,13,Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(be);
                canvas.drawColor(Color.BLACK);
                paint=new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(12);
                paint.setAntiAlias(true);
                paint.setFakeBoldText(true);
                matrix = new Matrix();
                Bitmap bitmaps = drawBitmap(timeCInt[0]);
                Bitmap bitmapss = Bitmap.createBitmap(bitmaps, 0, 0, bitmaps.getWidth(), bitmaps.getHeight(), matrix, true);
                Bitmap bitmapmin = drawBitmap(timeCInt[1]);
                Bitmap bitmapsmin = Bitmap.createBitmap(bitmapmin, 0, 0, bitmapmin.getWidth(), bitmapmin.getHeight(), matrix, true);
                Bitmap bitmapsec = drawBitmap(timeCInt[2]);
                Bitmap bitmapssec = Bitmap.createBitmap(bitmapsec, 0, 0, bitmapsec.getWidth(), bitmapsec.getHeight(), matrix, true);
                if(hours<10){
                    canvas.drawText("0"+hours,0,11,paint);
                }else{
                    canvas.drawText(""+hours,0,11,paint);
                }
                canvas.drawBitmap(bitmapss, 16, 0, paint);
                if(minutes<10){
                    canvas.drawText("0"+minutes,30,11,paint);
                }else{
                    canvas.drawText(""+minutes,30,11,paint);
                }
                canvas.drawBitmap(bitmapsmin, 44, 0, paint);
                if(seconds<10){
                    // Style 3 starts the seconds at x=58, one pixel further right than style 2.
                    canvas.drawText("0"+seconds,58,11,paint);
                }else{
                    canvas.drawText(""+seconds,58,11,paint);
                }
                canvas.drawBitmap(bitmapssec,73,0,paint);
                break;
            }
        }


        return be;
    }

    /**
     * Builds the whole area from the date, week and time bitmaps. Layout 0 puts them in one row,
     * and layout 1 stacks them centred. Any other layout returns the plain black bitmap created
     * first.
     */
    public Bitmap drawSubarea(){//绘制区域
        Bitmap bitsub = Bitmap.createBitmap((int)getWidth(),(int)getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitsub);
        Paint paint=new Paint();
        canvas.drawColor(Color.BLACK);
        paint.setColor(Color.RED);
        // All three parts are rendered before the layout is chosen, even ones that end up not
        // drawn.
        Bitmap bitmap1=drawDate();
        Bitmap bitmap2=drawWeek();
        Bitmap bitmap3=drawTime();

        switch (getmType()){
            case 0:
                //水平排列
                int w=(int)getWidth();              //区域宽度
                int hj=(int)getHeight();
                // Bitmap.createBitmap throws for a zero or negative size, so both sides are raised
                // to at least 2 pixels. A width of 1 also becomes 2.
                if(w<=2){
                    w=2;
                }
                if(hj<=2){
                    hj=2;
                }

                bitsub = Bitmap.createBitmap(w,hj,Bitmap.Config.ARGB_8888);
                canvas=new Canvas(bitsub);
                canvas.drawColor(Color.BLACK);          //绘制背景色
                paint=new Paint();

                if(getmDate()==0&&getmWeek()==0) {
                    getmTimeStyle();
                }
                // Date, week and time style are each tested only for zero or non-zero, so at most
                // one of these blocks matches. When all three are zero, nothing is drawn and the
                // area stays black.
                if(getmDate()!=0&&getmWeek()==0&&getmTimeStyle()==0){
                    // Each item is centred vertically as H/2-h/2. A 13-pixel time strip in a
                    // 32-pixel area lands at 16-6=10.
                    canvas.drawBitmap(bitmap1, 0,bitsub.getHeight() / 2 - bitmap1.getHeight() / 2 , paint);
                }
                if(getmDate()==0&&getmWeek()!=0&&getmTimeStyle()==0){
                    canvas.drawBitmap(bitmap2,0,bitsub.getHeight() / 2- bitmap2.getHeight() / 2, paint);
                }
                if(getmDate()==0&&getmWeek()==0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap3,0,bitsub.getHeight() / 2- bitmap3.getHeight() / 2, paint);
                }
                // Items are placed left to right, each starting at the summed widths of the ones
                // before it. Anything past the bitmap's width is clipped by the canvas, not
                // wrapped.
                if(getmDate()!=0&&getmWeek()!=0&&getmTimeStyle()==0){
                    canvas.drawBitmap(bitmap1,0,bitsub.getHeight() / 2- bitmap1.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap2,bitmap1.getWidth(),bitsub.getHeight() / 2- bitmap2.getHeight() / 2, paint);
                }
                if(getmDate()!=0&&getmWeek()==0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap1,0,bitsub.getHeight() / 2- bitmap1.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap3,bitmap1.getWidth(),bitsub.getHeight() / 2- bitmap3.getHeight() / 2, paint);
                }
                if(getmDate()==0&&getmWeek()!=0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap2,0,bitsub.getHeight() / 2- bitmap2.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap3,bitmap2.getWidth(),bitsub.getHeight() / 2- bitmap3.getHeight() / 2, paint);
                }
                if(getmDate()!=0&&getmWeek()!=0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap1, 0,bitsub.getHeight() / 2- bitmap1.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap2,bitmap1.getWidth(),bitsub.getHeight() / 2- bitmap2.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap3,bitmap1.getWidth()+bitmap2.getWidth(),bitsub.getHeight()/2 - bitmap3.getHeight()/2, paint);
                }
                break;
            case 1:
                //上下排列,水平居中
                w=(int)getWidth()-2;              //区域宽度
                hj=(int)getHeight()-2;
                // Only a width or height below zero is replaced by 2.
                if(w<0){
                    w=2;
                }
                if(hj<0){
                    hj=2;
                }
                bitsub = Bitmap.createBitmap(w,hj,Bitmap.Config.ARGB_8888);
                canvas=new Canvas(bitsub);
                canvas.drawColor(Color.BLACK);          //绘制背景色
                paint=new Paint();
                if(getmDate()==0&&getmWeek()==0){
                    getmTimeStyle();
                }
                if(getmDate()!=0&&getmWeek()==0&&getmTimeStyle()==0){
                    // Horizontal centring uses W/2-w/2. Integer division can shift an item left by
                    // one pixel.
                    canvas.drawBitmap(bitmap1,(bitsub.getWidth()/2)-bitmap1.getWidth()/2,bitsub.getHeight()/2-bitmap1.getHeight()/2,paint);
                }
                if(getmDate()==0&&getmWeek()!=0&&getmTimeStyle()==0){
                    canvas.drawBitmap(bitmap2,(bitsub.getWidth()/2)-bitmap2.getWidth()/2,bitsub.getHeight()/2-bitmap2.getHeight()/2,paint);
                }
                if(getmDate()==0&&getmWeek()==0&&getmTimeStyle()!=0) {
                    canvas.drawBitmap(bitmap3,(bitsub.getWidth()/2)-bitmap3.getWidth()/2,bitsub.getHeight()/2-bitmap3.getHeight()/2,paint);
                }
                if(getmDate()!=0&&getmWeek()!=0&&getmTimeStyle()==0){
                    // With two items, their centres sit at a quarter and three quarters of the
                    // height. For a height of 30 that is y=7 and y=22 (7+15).
                    canvas.drawBitmap(bitmap1, (bitsub.getWidth() / 2) - bitmap1.getWidth() / 2, bitsub.getHeight() /4- bitmap1.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap2, (bitsub.getWidth() / 2) - bitmap2.getWidth() / 2, bitsub.getHeight()/4 +bitsub.getHeight()/2- bitmap2.getHeight() / 2, paint);
                }
                if(getmDate()!=0&&getmWeek()==0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap1, (bitsub.getWidth() / 2) - bitmap1.getWidth() / 2, bitsub.getHeight() /4- bitmap1.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap3, (bitsub.getWidth() / 2) - bitmap3.getWidth() / 2, bitsub.getHeight()/4 +bitsub.getHeight()/2- bitmap3.getHeight() / 2, paint);
                }
                if(getmDate()==0&&getmWeek()!=0&&getmTimeStyle()!=0){
                    canvas.drawBitmap(bitmap2, (bitsub.getWidth() / 2) - bitmap2.getWidth() / 2, bitsub.getHeight() /4- bitmap2.getHeight() / 2, paint);
                    canvas.drawBitmap(bitmap3, (bitsub.getWidth() / 2) - bitmap3.getWidth() / 2, bitsub.getHeight()/4 +bitsub.getHeight()/2- bitmap3.getHeight() / 2, paint);
                }
                if(getmDate()!=0&&getmWeek()!=0&&getmTimeStyle()!=0){
                    // With three items, the centres sit at H/6, H/2 and H/2+H/3. For a height of
                    // 30 that is 5, 15 and 25.
                    canvas.drawBitmap(bitmap1,(bitsub.getWidth()/2)-bitmap1.getWidth()/2,bitsub.getHeight()/3/2-bitmap1.getHeight()/2,paint);
                    canvas.drawBitmap(bitmap2,(bitsub.getWidth()/2)-bitmap2.getWidth()/2,bitsub.getHeight()/2-bitmap2.getHeight()/2,paint);
                    canvas.drawBitmap(bitmap3,(bitsub.getWidth()/2)-bitmap3.getWidth()/2,bitsub.getHeight()/2+bitsub.getHeight()/3-bitmap3.getHeight()/2,paint);
                }
               break;
        }
        return bitsub;
    }



}
