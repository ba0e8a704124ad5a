/*
 * Narrows the return type of the chainable RequestOptions setters it overrides to GlideOptions, so
 * a chain of calls keeps the subclass type. Each override forwards to the superclass and casts the
 * result. The cast holds because the superclass returns either this object or, when auto-clone is
 * on, a clone of it, and clone keeps the runtime class. The class adds no state of its own, so
 * every option value lives in the inherited fields.
 */
package ru.renritec.rutubecore.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Scales the target size before loading: for example, 0.5 on a 200 by 100 view loads a 100 by
     * 50 image. The superclass rejects values outside 0 to 1.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * With the flag set, a request that misses both the memory and disk caches fails instead of
     * fetching the source.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Placeholder, fallback and error each take either a Drawable or a resource id; setting one
     * form clears the other in the superclass, so the last call wins.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions placeholder(@DrawableRes int id) {
        return (GlideOptions) super.placeholder(id);
    }

    /**
     * The fallback is shown when the model is null, while error covers a failed load; with no
     * fallback set, a null model shows the error image.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions fallback(@DrawableRes int id) {
        return (GlideOptions) super.fallback(id);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions error(@DrawableRes int id) {
        return (GlideOptions) super.error(id);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    /**
     * Fixes the decoded size instead of using the view's measured size; the one-argument form
     * below uses the same value for both sides, so 300 means 300 by 300.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    /**
     * The key becomes part of the cache key, so a changed signature forces a fresh load instead of
     * a cache hit.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideOptions signature(@NonNull Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * Returns an independent copy, so options can be varied without changing a shared instance;
     * the cast relies on clone keeping the GlideOptions runtime class.
     */
    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions) super.set(option, y);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions encodeQuality(int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    /**
     * Picks the frame to decode from a video source, given as a time in microseconds.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideOptions frame(long frame) {
        return (GlideOptions) super.frame(frame);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    /**
     * Sets the timeout, in milliseconds, for loads made through the library's HTTP URL loader.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideOptions timeout(int value) {
        return (GlideOptions) super.timeout(value);
    }

    /**
     * The optional variants apply only to resource types that have a registered transformation and
     * skip the others; with the required forms below, a load of such a type fails instead.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * Runs the transformations in the order given, each one working on the output of the one
     * before. The method is final because the language allows SafeVarargs only on methods that
     * cannot be overridden.
     */
    @NonNull
    @Override
    @SafeVarargs
    @CheckResult
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transform(transformations);
    }

    /**
     * A deprecated alias of the varargs transform above, with the same effect.
     */
    @NonNull
    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    /**
     * The class-keyed forms tie a transformation to one decoded resource type, such as Bitmap, and
     * leave other types as they are.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> aClass, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(aClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> GlideOptions transform(@NonNull Class<Y> aClass, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.transform(aClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * Merges only the values that were set on the other options, so fields left unset there do not
     * reset choices made here.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    /**
     * After lock, any further setter throws unless auto-clone is on. autoClone locks and turns
     * auto-clone on, so each later setter returns a changed clone and leaves this instance as it
     * is. That is why the setters are marked CheckResult.
     */
    @NonNull
    @Override
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @NonNull
    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}
