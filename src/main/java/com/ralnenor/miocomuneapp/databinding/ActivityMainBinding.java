/*
 * Connects the views of the main screen layout to typed fields, so callers reach them without
 * their own lookups. An instance comes from one of the inflate methods, which inflate the layout
 * and hand its root to bind, or from calling bind on a root that is already inflated. bind looks
 * up each required child by id in a fixed order and passes them all to the private constructor.
 * The first id that is not found stops the lookups and is reported in a NullPointerException, so a
 * returned instance always holds every view.
 */
package com.ralnenor.miocomuneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralnenor.miocomuneapp.R;

/*Binding class for activity_main.xml*/


public final class ActivityMainBinding implements ViewBinding {

    /* Root view*/
    @NonNull
    private final LinearLayout rootView;

    /* ImageView that allows the user to reload the web page */
    @NonNull
    public final ImageView btnRefresh;

    /* Button that tries to load again the webpage */
    @NonNull
    public final MaterialButton btnRetry;

    /* Button to switch municipality */
    @NonNull
    public final MaterialButton btnSwitchMunicipality;

    /* Contains the information about the Municipality. */
    @NonNull
    public final LinearLayout containerCurrentMunicipality;

    /* Container that shows the error message and the retry button */
    @NonNull
    public final LinearLayout layoutError;

    /* Adds swipe-to-refresh behavior for the WebView */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /* Top bar that contains the buttons */
    @NonNull
    public final LinearLayout topBar;

    /* CAP of the Municipality */
    @NonNull
    public final TextView txtCurrentCap;

    /* Name of the Municipality */
    @NonNull
    public final TextView txtCurrentMunicipality;

    /* Loading progress bar that shows the status of the current web page being loaded*/
    @NonNull
    public final ProgressBar webProgressBar;

    /*  Integrated Web View inside the app */
    @NonNull
    public final WebView webViewPortal;

    /**
     * Only reached from bind after every lookup has succeeded, so each argument is already
     * non-null; it just stores them once in final fields.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRefresh,
            @NonNull MaterialButton btnRetry, @NonNull MaterialButton btnSwitchMunicipality,
            @NonNull LinearLayout containerCurrentMunicipality, @NonNull LinearLayout layoutError,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout topBar,
            @NonNull TextView txtCurrentCap, @NonNull TextView txtCurrentMunicipality,
            @NonNull ProgressBar webProgressBar, @NonNull WebView webViewPortal) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.btnRetry = btnRetry;
        this.btnSwitchMunicipality = btnSwitchMunicipality;
        this.containerCurrentMunicipality = containerCurrentMunicipality;
        this.layoutError = layoutError;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topBar = topBar;
        this.txtCurrentCap = txtCurrentCap;
        this.txtCurrentMunicipality = txtCurrentMunicipality;
        this.webProgressBar = webProgressBar;
        this.webViewPortal = webViewPortal;
    }

    /**
     * Gives back the exact object bind received, the view whose descendants all the other fields
     * point into.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        /* Returns the root view of the layout being inflated*/
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is attached to nothing;
     * placing it is left to the caller.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        /* look for R.layout.activity_main and inflate the layout*/
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build layout
        // params for the root, and the returned view is the root itself rather than the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; the root is added as its last
            // child before any lookup runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        /* id of the view being looked up, reported if it is missing */
        int id;
        // The labeled block lets a failed lookup jump straight to the error path with id still
        // holding the id that failed; only full success returns from inside it. Example: if
        // btnRetry is absent, btnRefresh is found, then the break leaves id at 2131230824 and the
        // later views are never searched.
        missingId: {
            id = R.id.btnRefresh;
            // findChildViewById returns null when no view under rootView has this id; a view of
            // another class fails the implicit cast to ImageView with ClassCastException.
            ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.btnSwitchMunicipality;
            MaterialButton btnSwitchMunicipality = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchMunicipality == null) {
                break missingId;
            }

            id = R.id.containerCurrentMunicipality;
            LinearLayout containerCurrentMunicipality = ViewBindings.findChildViewById(rootView, id);
            if (containerCurrentMunicipality == null) {
                break missingId;
            }

            id = R.id.layoutError;
            LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.topBar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtCurrentCap;
            TextView txtCurrentCap = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentCap == null) {
                break missingId;
            }

            id = R.id.txtCurrentMunicipality;
            TextView txtCurrentMunicipality = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentMunicipality == null) {
                break missingId;
            }

            id = R.id.webProgressBar;
            ProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (webProgressBar == null) {
                break missingId;
            }

            id = R.id.webViewPortal;
            WebView webViewPortal = ViewBindings.findChildViewById(rootView, id);
            if (webViewPortal == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout here, so a root of another type throws
            // ClassCastException even when every child was found.
            return new ActivityMainBinding(
                (LinearLayout) rootView,
                btnRefresh,
                btnRetry,
                btnSwitchMunicipality,
                containerCurrentMunicipality,
                layoutError,
                swipeRefreshLayout,
                topBar,
                txtCurrentCap,
                txtCurrentMunicipality,
                webProgressBar,
                webViewPortal
            );
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message names the missing view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
