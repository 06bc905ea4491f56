/*
 * Wraps Glide image loading for the app. Each method builds a RequestOptions with animation off
 * and automatic disk caching, adds a chain of transformations, and then either loads straight into
 * an ImageView or hands the decoded Bitmap to a ResourceReadyListener. Rectangular loads
 * center-crop, then round every corner by 5dp, with an optional blur after that. Circular loads
 * center-crop, then apply CircleCrop. Placeholder and error drawables differ per method. No state
 * is kept between calls, so the methods can be called in any order.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvilin.android.phoneapp.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtils {

    /**
     * glide加载图片默认使用的fitcenter（缩放填充，可能会被拉伸）
     * 若想达到类似scaleType=center_crop效果，请使用站位图或动画时添加如下
     * {@link com.bumptech.glide.load.resource.bitmap.CenterCrop}
     */
    public static void getBipmapFromUrl(Context context, String url, ImageView target, boolean blur) {
        // The radius is 5dp converted to pixels for this device, with a margin of 0, so the
        // rounding follows the image edges on all four corners.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DisplayUtil.dpToPixel(context, 5), 0, RoundedCornersTransformation.CornerType.ALL);
        // The blur radius is also 5dp in pixels; the 3 is the sampling factor given to
        // BlurTransformation, so the image is scaled down by that factor before it is blurred.
        BlurTransformation blurTransformation = new BlurTransformation(DisplayUtil.dpToPixel(context, 5), 3);
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(context.getResources().getDrawable(R.mipmap.img_questionaire_holder))
                .error(context.getResources().getDrawable(R.mipmap.img_questionaire_holder));
        if (!blur) {
            // Order matters here: CenterCrop fills the target bounds first, so the corners are cut
            // on the final visible edges rather than on the source image.
            requestOptions.transforms(new CenterCrop(), roundedCornersTransformation);
        } else {
            // The blur runs last, after cropping and rounding, so it acts on the already rounded
            // image.
            requestOptions.transforms(new CenterCrop(), roundedCornersTransformation, blurTransformation);
        }

        // The request is tied to the ImageView's own context, while the context parameter is only
        // used for resources and the dp conversion.
        Glide.with(target.getContext()).load(url).apply(requestOptions).into(target);
    }

    /**
     * Same pipeline as the overload above, but the caller's drawable resource serves as both
     * placeholder and error image instead of the fixed questionnaire holder.
     */
    public static void getBipmapFromUrl(Context context, String url, @DrawableRes int defaultImgRes, ImageView target, boolean blur) {
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DisplayUtil.dpToPixel(context, 5), 0, RoundedCornersTransformation.CornerType.ALL);
        BlurTransformation blurTransformation = new BlurTransformation(DisplayUtil.dpToPixel(context, 5), 3);
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(context.getResources().getDrawable(defaultImgRes))
                .error(context.getResources().getDrawable(defaultImgRes));
        if (!blur) {
            requestOptions.transforms(new CenterCrop(), roundedCornersTransformation);
        } else {
            requestOptions.transforms(new CenterCrop(), roundedCornersTransformation, blurTransformation);
        }

        Glide.with(target.getContext()).load(url).apply(requestOptions).into(target);
    }

    /**
     * Loads the resource id itself rather than a URL, with a grey rectangle shape as placeholder
     * and error image. The resource still goes through the crop, the rounding and the optional
     * blur.
     */
    public static void getBipmapFromUrlDefault(Context context, int defaultImgRes, ImageView target, boolean blur) {
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DisplayUtil.dpToPixel(context, 5), 0, RoundedCornersTransformation.CornerType.ALL);
        BlurTransformation blurTransformation = new BlurTransformation(DisplayUtil.dpToPixel(context, 5), 3);
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(context.getResources().getDrawable(R.drawable.shape_bg_rect_color999999))
                .error(context.getResources().getDrawable(R.drawable.shape_bg_rect_color999999));
        if (!blur) {
            requestOptions.transforms(new CenterCrop(), roundedCornersTransformation);
        } else {
            requestOptions.transforms(new CenterCrop(), roundedCornersTransformation, blurTransformation);
        }

        Glide.with(target.getContext()).load(defaultImgRes).apply(requestOptions).into(target);
    }

    /**
     * 获取glide的加载结果（bitmap形式）
     * 带回调可获取加载的 bitmap 可作对图片加载结果的二次处理（如：适应图片大小的高斯模糊）
     * @param url
     */
    public static void getResourceReadyCallBack(@NonNull Context context, String url, final ResourceReadyListener resourceReadyListener) {
        // The request is tied to the given context. The listener receives the bitmap after
        // CenterCrop and 5dp corner rounding, and no placeholder or error image is set.
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dpToPixel(context, 5), 0, RoundedCornersTransformation.CornerType.ALL)))
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Only a successful load reaches this method, so the listener is never
                        // told about a failure; with a null listener the load still runs and its
                        // result is dropped.
                        if (resourceReadyListener != null)
                            resourceReadyListener.onResourceLoadReady(resource);
                    }
                });
    }

    /**
     * 获取glide的加载结果（bitmap形式）
     * 带回调可获取加载的 bitmap 可作对图片加载结果的二次处理（如：适应图片大小的高斯模糊）
     * @param context
     * @param url
     */
    public static void getResourceReadyCallBackCircle(@NonNull Context context, String url, final ResourceReadyListener resourceReadyListener) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Placeholder and error drawables go onto the same options object that then receives the
        // circle transforms below.
        options.placeholder(context.getResources().getDrawable(R.drawable.about_us))
                .error(context.getResources().getDrawable(R.drawable.about_us));
        Glide.with(context)
                .asBitmap()
                .apply(options
                        .transforms(new CenterCrop(), new CircleCrop()))
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // As in the rounded version, only success is forwarded, and the listener
                        // gets the circular bitmap.
                        if (resourceReadyListener != null)
                            resourceReadyListener.onResourceLoadReady(resource);
                    }
                });
    }

    public interface ResourceReadyListener {
        void onResourceLoadReady(@NonNull Bitmap resource);
    }


    /**
     * 圆形
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCircleImg(@NonNull Context context, String url, @NonNull ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transforms(new CenterCrop(), new CircleCrop());
        // No placeholder or error drawable is set, unlike loadCircleImgPhoto.
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * 圆形 且带占位图
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCircleImgPhoto(@NonNull Context context, String url, @NonNull ImageView imageView) {
        // A null or empty URL skips the request and loads the default drawable without the circle
        // transforms; for example, url "" shows bg_heard_default unshaped.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(R.drawable.bg_heard_default).into(imageView);
            return;
        }
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transforms(new CenterCrop(), new CircleCrop());
        // The same default drawable covers both loading and failure when a non-empty URL is given.
        options.placeholder(context.getResources().getDrawable(R.drawable.bg_heard_default))
                .error(context.getResources().getDrawable(R.drawable.bg_heard_default));
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(imageView);
    }
}
