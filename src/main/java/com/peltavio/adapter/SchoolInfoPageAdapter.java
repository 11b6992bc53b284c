/*
 * Supplies a pager with one center-cropped picture per page from a fixed list of three drawables.
 * Each page is a new ImageView that is added to the pager's container when the page is created and
 * removed when it is destroyed. The view itself serves as the page's key object, which is why
 * isViewFromObject compares by identity.
 */
package com.peltavio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.peltavio.R;

/**
 * Pictures of the school, one a page.
 */
public class SchoolInfoPageAdapter extends PagerAdapter {

    /**
     * Its length fixes the page count, and a page's position indexes it directly, so positions 0
     * to 2 are valid.
     */
    private final int[] pictures = {R.drawable.school_picture_1, R.drawable.school_picture_2, R.drawable.school_picture_3};
    private final Context context;

    public SchoolInfoPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return pictures.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(pictures[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
