/*
 * Shows a four-page swipeable intro before login. initData fills parallel arrays of image
 * resources and radio-button ids, and initView builds one ImageView per image inside the
 * ViewFlipper. Touch events reach onFling through the GestureDetector. onFling moves currentIndex
 * one step and calls setCurrentDot before flipping, so the dot row and the skip and enter buttons
 * follow the page after each swipe. goHome opens LoginCodeActivity and stores a flag in the
 * "first_pre" preferences.
 */
package com.drarivia.chartmer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.garrinex.commonlib.base.BaseActivity;
import com.drarivia.chartmer.bundles.login.login_code.LoginCodeActivity;

public class GuideActivity  extends BaseActivity implements GestureDetector.OnGestureListener {

    private Button btn_jump;
    private Button btn_enter;
    private ViewFlipper view_flipper;
    private ImageView[] ads;
    private int[] guideImages;
    private int[] dots;
    private int currentIndex;
    private int ad_count;
    private GestureDetector gesture_detector;
    private RadioGroup dots_group;

    /**
     * A swipe turns the page only if the finger moved more than 100 pixels horizontally and the
     * horizontal speed is above 200 pixels per second.
     */
    private static final int FLING_MIN_DISTANCE = 100, FLING_MIN_VELOCITY = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initData();
        initView();
    }

    private void initData() {
        guideImages = new int[] { R.mipmap.ad1, R.mipmap.ad2, R.mipmap.ad3, R.mipmap.ad4 };

        // Must hold as many ids as guideImages has images: currentIndex is bounded by ad_count but
        // indexes dots, and the last dot index decides when the enter button appears.
        dots = new int[]{R.id.radioButton_flipperPoint0, R.id.radioButton_flipperPoint1,R.id.radioButton_flipperPoint2,R.id.radioButton_flipperPoint3};
        ad_count = guideImages.length;
        currentIndex = 0;


    }

    protected void initView() {

        // The activity is its own listener, so the detector calls onFling and the other callbacks
        // below.
        gesture_detector = new GestureDetector(this,this);
        view_flipper = (ViewFlipper) findViewById(R.id.viewFlipper_ad);
        dots_group=(RadioGroup)findViewById(R.id.dots_group);
        btn_jump = (Button) findViewById(R.id.btn_jump);//跳过Button
        btn_enter = (Button) findViewById(R.id.btn_enter);//进入按钮
        // Stays hidden until setCurrentDot reaches the last page.
        btn_enter.setVisibility(View.INVISIBLE);

        addAdFlipperImageViews();

    }

    private void addAdFlipperImageViews() {
        ads = new ImageView[ad_count];
        for (int i=0;i<ad_count;i++)
        {
            ImageView adFlipper = makeAdFlipperImageView(guideImages[i]);
            ads[i] = adFlipper;
            view_flipper.addView(adFlipper);
        }
    }

    private ImageView makeAdFlipperImageView(int adIv) {
        ImageView adFlipperImageView = new ImageView(this);
        adFlipperImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        adFlipperImageView.setLayoutParams(layoutParams);
        adFlipperImageView.setImageResource(adIv);

        return adFlipperImageView;
    }

    private void setCurrentDot(){
        // Example: from index 0, three left swipes give index 3, which equals dots.length - 1.
        // Dots and the skip button then hide and the enter button shows; one right swipe back to 2
        // restores them.
        if(currentIndex >= 0){
            //设置index == 3时 跳过按钮隐藏 进入按钮显示
            if(currentIndex == (dots.length -1)){
                dots_group.setVisibility(View.INVISIBLE);
                btn_jump.setVisibility(View.INVISIBLE);
                btn_enter.setVisibility(View.VISIBLE);
            } else {
                dots_group.setVisibility(View.VISIBLE);
                btn_jump.setVisibility(View.VISIBLE);
                btn_enter.setVisibility(View.INVISIBLE);
            }

            dots_group.check(dots[currentIndex]);
        }
    }

    /**
     * The login screen is started before the flag is saved and this screen finishes, so the guide
     * leaves the back stack. The View argument is not read.
     */
    public void goHome(View v) {
        Intent  intent = new Intent(this, LoginCodeActivity.class);
        startActivity(intent);
        setGuided();
        finish();
    }

    private void setGuided(){
        SharedPreferences preferences = getSharedPreferences("first_pre", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putBoolean("isFirst", false);
        //提交修改
        editor.commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without this forwarding the detector never sees touches and onFling never runs.
        return gesture_detector.onTouchEvent(event);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // e1 is the down event and e2 the current one, so a positive e1 minus e2 means a leftward
        // swipe. For example, 500 to 350 gives 150, which is more than 100; with velocityX of -800
        // the next page shows.
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
                && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            // On the last page a further left swipe does nothing.
            if (currentIndex < ad_count - 1) {
                currentIndex++;
                setCurrentDot();
                view_flipper.setInAnimation(this,R.anim.flipper_left_in);
                view_flipper.setOutAnimation(this, R.anim.flipper_left_out);
                view_flipper.showNext();
            }
        } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            // On the first page a right swipe does nothing.
            if(currentIndex > 0 && currentIndex < ad_count){
                currentIndex--;
                setCurrentDot();
                view_flipper.setInAnimation(this,R.anim.flipper_right_in);
                view_flipper.setOutAnimation(this, R.anim.flipper_right_out);
                view_flipper.showPrevious();
            }
        }
        return false;
    }
    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }
    @Override
    public void onLongPress(MotionEvent arg0) {
    }
    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
                            float arg3) {
        return false;
    }
    @Override
    public void onShowPress(MotionEvent arg0) {
    }
    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }
}
