/*
 * Binds the views of one list row layout to typed fields, with a MaterialCardView as the root. The
 * inflate methods inflate the row and call bind, which takes the card from the root itself and
 * looks up the five children by id in declared order. Only when every lookup succeeds is an
 * instance built; otherwise a NullPointerException names the first missing id.
 */
package com.ralnenor.miocomuneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralnenor.miocomuneapp.R;

/* Binding class for item_municipality.xml.
 * An item represents a row in the list */


public final class ItemMunicipalityBinding implements ViewBinding {

    /* Root view*/
    @NonNull
    private final MaterialCardView rootView;

    /* Card of the row, same view as the root */
    @NonNull
    public final MaterialCardView cardMunicipality;

    /* Select action icon */
    @NonNull
    public final ImageView imgActionSelect;

    /* Municipality CAP */
    @NonNull
    public final TextView txtCap;

    /* Default badge */
    @NonNull
    public final TextView txtDefaultBadge;

    /* Distance */
    @NonNull
    public final TextView txtDistance;

    /* Municipality name */
    @NonNull
    public final TextView txtMunicipalityName;

    /**
     * rootView and cardMunicipality arrive as the same object, so either field can be used to
     * reach the card.
     */
    private ItemMunicipalityBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardMunicipality, @NonNull ImageView imgActionSelect,
            @NonNull TextView txtCap, @NonNull TextView txtDefaultBadge,
            @NonNull TextView txtDistance, @NonNull TextView txtMunicipalityName) {
        this.rootView = rootView;
        this.cardMunicipality = cardMunicipality;
        this.imgActionSelect = imgActionSelect;
        this.txtCap = txtCap;
        this.txtDefaultBadge = txtDefaultBadge;
        this.txtDistance = txtDistance;
        this.txtMunicipalityName = txtMunicipalityName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        /* Returns the root view of the layout being inflated*/
        return rootView;
    }

    @NonNull
    public static ItemMunicipalityBinding inflate(@NonNull LayoutInflater inflater) {
        /* look for R.layout.item_municipality and inflate the layout*/
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the row gets the parent's layout params even if it is not attached,
     * which keeps the sizes set in the row layout.
     */
    @NonNull
    public static ItemMunicipalityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_municipality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMunicipalityBinding bind(@NonNull View rootView) {
        /* id of the view being looked up, reported if it is missing */
        int id;
        // The card is taken by casting the root, not by a lookup, so it can never trigger the
        // break; a root that is not a MaterialCardView throws ClassCastException before any
        // search.
        missingId: {
            MaterialCardView cardMunicipality = (MaterialCardView) rootView;

            // From here each failed lookup breaks out with id left on that view's id; for example,
            // a missing txtDistance leaves id at 2131231221 and txtMunicipalityName is never
            // searched.
            id = R.id.imgActionSelect;
            // Searches only the views under the card and returns null when none carries this id.
            ImageView imgActionSelect = ViewBindings.findChildViewById(rootView, id);
            if (imgActionSelect == null) {
                break missingId;
            }

            id = R.id.txtCap;
            TextView txtCap = ViewBindings.findChildViewById(rootView, id);
            if (txtCap == null) {
                break missingId;
            }

            id = R.id.txtDefaultBadge;
            TextView txtDefaultBadge = ViewBindings.findChildViewById(rootView, id);
            if (txtDefaultBadge == null) {
                break missingId;
            }

            id = R.id.txtDistance;
            TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
            if (txtDistance == null) {
                break missingId;
            }

            id = R.id.txtMunicipalityName;
            TextView txtMunicipalityName = ViewBindings.findChildViewById(rootView, id);
            if (txtMunicipalityName == null) {
                break missingId;
            }

            // The card is passed twice, once as root and once as cardMunicipality, matching the
            // constructor's two parameters.
            return new ItemMunicipalityBinding(cardMunicipality, cardMunicipality, imgActionSelect,
                    txtCap, txtDefaultBadge, txtDistance, txtMunicipalityName);
        }
        // The numeric id becomes a readable resource name so the thrown message identifies which
        // row view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
