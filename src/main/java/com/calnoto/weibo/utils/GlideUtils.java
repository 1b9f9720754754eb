/*
 * Loads an image from a path into an ImageView through Glide, decoding it either as a Bitmap
 * (displayImage) or as a Drawable (displayImageDrawable). The overloads differ only by the
 * lifecycle owner handed to Glide.with: Context, Activity, FragmentActivity, framework Fragment or
 * support Fragment. Each shorter overload fills in null for the listener and then the options
 * until it reaches the five-argument form of the same owner type, which does the work. Overloads
 * without an owner pass CalnotoApp.getInstance(). The Target Glide returns is handed back to the
 * caller, or null if Glide rejects the request with IllegalArgumentException.
 */
package com.calnoto.weibo.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calnoto.weibo.CalnotoApp;

public class GlideUtils {

    /**
     * Built once and used by every call that passes null options; AT_MOST downsamples in
     * power-of-two steps so the decoded image is no larger than the requested size.
     */
    private static final RequestOptions defaultOptions = RequestOptions.downsampleOf(DownsampleStrategy.AT_MOST);

    /**
     * Lets callers without a screen or fragment at hand start a load, with
     * CalnotoApp.getInstance() as the owner.
     */
    public static final Target displayImage(String path, ImageView imageView) {
        return displayImage(CalnotoApp.getInstance(), path, imageView);
    }

    /**
     * Same as the Bitmap form above, but it reaches the Drawable chain.
     */
    public static final Target displayImageDrawable(String path, ImageView imageView) {
        return displayImageDrawable(CalnotoApp.getInstance(), path, imageView);
    }

    /**
     * The listener is carried through unchanged to the five-argument Context form.
     */
    public static final Target displayImage(String path, ImageView imageView, RequestListener listener) {
        return displayImage(CalnotoApp.getInstance(), path, imageView, listener);
    }

    public static final Target displayImageDrawable(String path, ImageView imageView, RequestListener listener) {
        return displayImageDrawable(CalnotoApp.getInstance(), path, imageView, listener);
    }

    /**
     * Passing null for the listener is unambiguous here, because only one four-argument overload
     * exists for each owner type.
     */
    public static final Target displayImage(Context context, String path, ImageView imageView) {
        return displayImage(context, path, imageView, null);
    }

    /**
     * Java picks the overload by the argument's static type, so a caller holding an Activity stays
     * on the Activity chain rather than the Context one.
     */
    public static final Target displayImage(Activity context, String path, ImageView imageView) {
        return displayImage(context, path, imageView, null);
    }

    /**
     * FragmentActivity is more specific than Activity, so this chain is the one chosen for
     * FragmentActivity callers.
     */
    public static final Target displayImage(FragmentActivity context, String path, ImageView imageView) {
        return displayImage(context, path, imageView, null);
    }

    /**
     * For the framework Fragment; Glide ties the request to that fragment's start, stop and
     * destroy.
     */
    public static final Target displayImage(android.app.Fragment context, String path, ImageView imageView) {
        return displayImage(context, path, imageView, null);
    }

    /**
     * For the support-library Fragment, which is a separate type from the framework one and needs
     * its own chain.
     */
    public static final Target displayImage(android.support.v4.app.Fragment context, String path, ImageView imageView) {
        return displayImage(context, path, imageView, null);
    }

    /**
     * Drawable counterpart of the three-argument Context overload.
     */
    public static final Target displayImageDrawable(Context context, String path, ImageView imageView) {
        return displayImageDrawable(context, path, imageView, null);
    }

    public static final Target displayImageDrawable(Activity context, String path, ImageView imageView) {
        return displayImageDrawable(context, path, imageView, null);
    }

    public static final Target displayImageDrawable(FragmentActivity context, String path, ImageView imageView) {
        return displayImageDrawable(context, path, imageView, null);
    }

    public static final Target displayImageDrawable(android.app.Fragment context, String path, ImageView imageView) {
        return displayImageDrawable(context, path, imageView, null);
    }

    public static final Target displayImageDrawable(android.support.v4.app.Fragment context, String path, ImageView imageView) {
        return displayImageDrawable(context, path, imageView, null);
    }

    /**
     * Passes null options, which the five-argument form replaces with the shared downsampling
     * options.
     */
    public static final Target displayImage(Context context, String path, ImageView imageView, RequestListener listener) {
        return displayImage(context, path, imageView, null, listener);
    }

    public static final Target displayImage(Activity context, String path, ImageView imageView, RequestListener listener) {
        return displayImage(context, path, imageView, null, listener);
    }

    public static final Target displayImage(FragmentActivity context, String path, ImageView imageView, RequestListener listener) {
        return displayImage(context, path, imageView, null, listener);
    }

    public static final Target displayImage(android.app.Fragment context, String path, ImageView imageView, RequestListener listener) {
        return displayImage(context, path, imageView, null, listener);
    }

    public static final Target displayImage(android.support.v4.app.Fragment context, String path, ImageView imageView, RequestListener listener) {
        return displayImage(context, path, imageView, null, listener);
    }

    /**
     * Drawable chain with a listener, ending in the five-argument Context Drawable form.
     */
    public static final Target displayImageDrawable(Context context, String path, ImageView imageView, RequestListener listener) {
        return displayImageDrawable(context, path, imageView, null, listener);
    }

    public static final Target displayImageDrawable(Activity context, String path, ImageView imageView, RequestListener listener) {
        return displayImageDrawable(context, path, imageView, null, listener);
    }

    public static final Target displayImageDrawable(FragmentActivity context, String path, ImageView imageView, RequestListener listener) {
        return displayImageDrawable(context, path, imageView, null, listener);
    }

    public static final Target displayImageDrawable(android.app.Fragment context, String path, ImageView imageView, RequestListener listener) {
        return displayImageDrawable(context, path, imageView, null, listener);
    }

    public static final Target displayImageDrawable(android.support.v4.app.Fragment context, String path, ImageView imageView, RequestListener listener) {
        return displayImageDrawable(context, path, imageView, null, listener);
    }

    /**
     * Glide.with on a Context follows an Activity when the Context is one; an application context
     * follows the application, so its loads are not paused or cleared with any screen.
     */
    public static final Target displayImage(Context context, String path, ImageView imageView, RequestOptions options, RequestListener listener) {
        Target target = null;
        // Caller options replace the defaults entirely rather than being merged, so a caller that
        // wants downsampling must set it itself.
        if (options == null) {
            options = defaultOptions;
        }
        try {
            // If the listener's onResourceReady returns true, Glide treats the result as handled
            // and does not set it on imageView.
            if (listener != null) {
                target = Glide.with(context).asBitmap().load(path).apply(options).listener(listener).into(imageView);
            } else {
                target = Glide.with(context).asBitmap().load(path).apply(options).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The returned Target can be passed to Glide's clear to cancel the load or release the
        // image.
        return target;
    }

    /**
     * With an Activity owner, Glide pauses the request when the Activity stops and clears it when
     * the Activity is destroyed.
     */
    public static final Target displayImage(Activity context, String path, ImageView imageView, RequestOptions options, RequestListener listener) {
        Target target = null;
        if (options == null) {
            options = defaultOptions;
        }
        try {
            if (listener != null) {
                target = Glide.with(context).asBitmap().load(path).apply(options).listener(listener).into(imageView);
            } else {
                target = Glide.with(context).asBitmap().load(path).apply(options).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Same flow as the Activity form; Glide follows the FragmentActivity's lifecycle.
     */
    public static final Target displayImage(FragmentActivity context, String path, ImageView imageView, RequestOptions options, RequestListener listener) {
        Target target = null;
        if (options == null) {
            options = defaultOptions;
        }
        try {
            if (listener != null) {
                target = Glide.with(context).asBitmap().load(path).apply(options).listener(listener).into(imageView);
            } else {
                target = Glide.with(context).asBitmap().load(path).apply(options).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Framework Fragment owner; when the Fragment is destroyed its requests are cleared.
     */
    public static final Target displayImage(android.app.Fragment context, String path, ImageView imageView, RequestOptions options, RequestListener listener) {
        Target target = null;
        if (options == null) {
            options = defaultOptions;
        }
        try {
            if (listener != null) {
                target = Glide.with(context).asBitmap().load(path).apply(options).listener(listener).into(imageView);
            } else {
                target = Glide.with(context).asBitmap().load(path).apply(options).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Support Fragment owner; the request follows this fragment's lifecycle rather than its host
     * Activity's.
     */
    public static final Target displayImage(android.support.v4.app.Fragment context, String path, ImageView imageView, RequestOptions options, RequestListener listener) {
        Target target = null;
        if (options == null) {
            options = defaultOptions;
        }
        try {
            if (listener != null) {
                target = Glide.with(context).asBitmap().load(path).apply(options).listener(listener).into(imageView);
            } else {
                target = Glide.with(context).asBitmap().load(path).apply(options).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * asDrawable lets Glide pick the decoded type, so an animated GIF shows as an animated
     * drawable, whereas the asBitmap forms show only its first frame.
     */
    public static final Target displayImageDrawable(Context context, String path, ImageView imageView, RequestOptions options, RequestListener listener) {
        Target target = null;
        // Drawable loads share the same default options as the Bitmap forms.
        if (options == null) {
            options = defaultOptions;
        }
        try {
            if (listener != null) {
                target = Glide.with(context).asDrawable().load(path).apply(options).listener(listener).into(imageView);
            } else {
                target = Glide.with(context).asDrawable().load(path).apply(options).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Drawable form for an Activity owner; null options and the caught exception are handled as in
     * the Bitmap forms.
     */
    public static final Target displayImageDrawable(Activity context, String path, ImageView imageView, RequestOptions options, RequestListener listener) {
        Target target = null;
        if (options == null) {
            options = defaultOptions;
        }
        try {
            if (listener != null) {
                target = Glide.with(context).asDrawable().load(path).apply(options).listener(listener).into(imageView);
            } else {
                target = Glide.with(context).asDrawable().load(path).apply(options).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Drawable form for a FragmentActivity owner.
     */
    public static final Target displayImageDrawable(FragmentActivity context, String path, ImageView imageView, RequestOptions options, RequestListener listener) {
        Target target = null;
        if (options == null) {
            options = defaultOptions;
        }
        try {
            if (listener != null) {
                target = Glide.with(context).asDrawable().load(path).apply(options).listener(listener).into(imageView);
            } else {
                target = Glide.with(context).asDrawable().load(path).apply(options).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Drawable form for a framework Fragment owner.
     */
    public static final Target displayImageDrawable(android.app.Fragment context, String path, ImageView imageView, RequestOptions options, RequestListener listener) {
        Target target = null;
        if (options == null) {
            options = defaultOptions;
        }
        try {
            if (listener != null) {
                target = Glide.with(context).asDrawable().load(path).apply(options).listener(listener).into(imageView);
            } else {
                target = Glide.with(context).asDrawable().load(path).apply(options).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * Drawable form for a support Fragment owner.
     */
    public static final Target displayImageDrawable(android.support.v4.app.Fragment context, String path, ImageView imageView, RequestOptions options, RequestListener listener) {
        Target target = null;
        if (options == null) {
            options = defaultOptions;
        }
        try {
            if (listener != null) {
                target = Glide.with(context).asDrawable().load(path).apply(options).listener(listener).into(imageView);
            } else {
                target = Glide.with(context).asDrawable().load(path).apply(options).into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A null result means Glide rejected the request and no load was started.
        return target;
    }
}
