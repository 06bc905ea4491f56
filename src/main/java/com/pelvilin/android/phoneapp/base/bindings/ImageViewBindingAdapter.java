package com.pelvilin.android.phoneapp.base.bindings;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Image loaders the binding classes and screens call: each loads url into the view through Glide,
 * showing the given drawable while loading and when the url is empty or fails.
 */
public class ImageViewBindingAdapter {

    /** Corner radius of the round-angle images, in dp. */
    private static final int ROUND_ANGLE_DP = 5;

    /** Fills the view, cropping the image to its shape. */
    public static void loadRectImage(ImageView imageView, @Nullable Drawable placeholder, String url) {
        load(imageView, url, options(placeholder).centerCrop());
    }

    /** Shows the whole image with square corners, e.g. a share picture that must not be cut. */
    public static void loadRectAngleImage(ImageView imageView, @Nullable Drawable placeholder, String url) {
        load(imageView, url, options(placeholder).fitCenter());
    }

    /** Fills the view with a blurred copy of the image, for backgrounds. */
    public static void loadRectAndBlurImage(ImageView imageView, @Nullable Drawable placeholder, String url) {
        load(imageView, url, options(placeholder).transforms(new CenterCrop(), new BlurTransformation(25, 3)));
    }

    /** A circle, for avatars. */
    public static void loadRoundImage(ImageView imageView, @Nullable Drawable placeholder, String url) {
        load(imageView, url, options(placeholder).circleCrop());
    }

    /** Fills the view with rounded corners; blur also blurs the rounded image. */
    public static void loadRoundAngleImage(ImageView imageView, @Nullable Drawable placeholder, String url, boolean blur) {
        int radius = (int) (ROUND_ANGLE_DP * imageView.getResources().getDisplayMetrics().density + 0.5f);
        RoundedCornersTransformation corners = new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL);
        RequestOptions options = options(placeholder);
        if (blur) {
            options.transforms(new CenterCrop(), corners, new BlurTransformation(radius, 3));
        } else {
            options.transforms(new CenterCrop(), corners);
        }
        load(imageView, url, options);
    }

    private static RequestOptions options(@Nullable Drawable placeholder) {
        return new RequestOptions().dontAnimate().placeholder(placeholder).error(placeholder);
    }

    private static void load(ImageView imageView, String url, RequestOptions options) {
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
