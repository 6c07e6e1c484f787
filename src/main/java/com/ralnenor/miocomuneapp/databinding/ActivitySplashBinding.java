/*
 * Binds the two views of the splash layout, an image and a progress bar, to typed fields under a
 * FrameLayout root. Inflating goes through bind, which looks up both ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.ralnenor.miocomuneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnenor.miocomuneapp.R;

/*Binding class for activity_splash.xml*/

public final class ActivitySplashBinding implements ViewBinding {

    /* Root view*/
    @NonNull
    private final FrameLayout rootView;

    /* image that represent the app  */
    @NonNull
    public final ImageView imgSplash;

    /* loading indicator */
    @NonNull
    public final ProgressBar splashProgressBar;

    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSplash,
            @NonNull ProgressBar splashProgressBar) {
        this.rootView = rootView;
        this.imgSplash = imgSplash;
        this.splashProgressBar = splashProgressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        /* Returns the root view of the layout being inflated*/
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        /* look for R.layout.activity_splash and inflate the layout*/
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching, when asked, is done separately and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        /* id of the view being looked up, reported if it is missing */
        int id;
        // A break leaves id on the lookup that failed, so if imgSplash is missing,
        // splashProgressBar is never searched.
        missingId: {
            id = R.id.imgSplash;
            ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
            if (imgSplash == null) {
                break missingId;
            }

            id = R.id.splashProgressBar;
            ProgressBar splashProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (splashProgressBar == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ActivitySplashBinding((FrameLayout) rootView, imgSplash, splashProgressBar);
        }
        // Converts the stored numeric id into its resource name so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
