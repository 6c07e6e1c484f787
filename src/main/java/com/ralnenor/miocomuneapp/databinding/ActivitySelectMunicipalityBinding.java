/*
 * Connects the views of the municipality selection layout to typed fields. Both inflate methods
 * inflate the layout and pass its root to bind, which can also be called on its own for a root
 * inflated elsewhere. bind finds each of the eight children by id, in the order the fields are
 * declared, and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first id that was not found, so callers never see a partly
 * filled binding.
 */
package com.ralnenor.miocomuneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralnenor.miocomuneapp.R;

/*Binding class for activity_select_municipality.xml*/

public final class ActivitySelectMunicipalityBinding implements ViewBinding {

    /* Root view*/
    @NonNull
    private final LinearLayout rootView;

    /* Back button in the header */
    @NonNull
    public final ImageView btnBackHeader;

    /* Allows the user to clean the search text  */
    @NonNull
    public final ImageView btnClearSearch;

    /* Initiates GPS detection */
    @NonNull
    public final MaterialButton btnGpsDetect;

    /* Set as Default Checkbox */
    @NonNull
    public final CheckBox chkSetAsDefault;

    /* Search field for municipalities */
    @NonNull
    public final EditText edtSearchMunicipality;

    /* Filtered list of municipalities */
    @NonNull
    public final RecyclerView recyclerMunicipalities;

    /* Message shown when the list is empty */
    @NonNull
    public final TextView txtEmptyList;

    /* Shows the GPS detection status */
    @NonNull
    public final TextView txtGpsStatus;

    /**
     * Private so that every instance goes through bind's checks; each argument is a view already
     * found under rootView.
     */
    private ActivitySelectMunicipalityBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBackHeader, @NonNull ImageView btnClearSearch,
            @NonNull MaterialButton btnGpsDetect, @NonNull CheckBox chkSetAsDefault,
            @NonNull EditText edtSearchMunicipality, @NonNull RecyclerView recyclerMunicipalities,
            @NonNull TextView txtEmptyList, @NonNull TextView txtGpsStatus) {
        this.rootView = rootView;
        this.btnBackHeader = btnBackHeader;
        this.btnClearSearch = btnClearSearch;
        this.btnGpsDetect = btnGpsDetect;
        this.chkSetAsDefault = chkSetAsDefault;
        this.edtSearchMunicipality = edtSearchMunicipality;
        this.recyclerMunicipalities = recyclerMunicipalities;
        this.txtEmptyList = txtEmptyList;
        this.txtGpsStatus = txtGpsStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        /* Returns the root view of the layout being inflated*/
        return rootView;
    }

    @NonNull
    public static ActivitySelectMunicipalityBinding inflate(@NonNull LayoutInflater inflater) {
        /* look for R.layout.activity_select_municipality and inflate the layout*/
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectMunicipalityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false makes the inflater size the root with the
        // parent's layout params without adding it, which keeps the return value the inflated
        // root.
        View root = inflater.inflate(R.layout.activity_select_municipality, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; the root becomes the
            // parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectMunicipalityBinding bind(@NonNull View rootView) {
        /* id of the view being looked up, reported if it is missing */
        int id;
        // id is reassigned before every lookup, so after a break it names the failing view.
        // Example: if edtSearchMunicipality is absent, the first four lookups pass and the break
        // leaves id at 2131230905.
        missingId: {
            id = R.id.btnBackHeader;
            // Returns null when no view under rootView carries this id, and fails with
            // ClassCastException if one does but is not an ImageView.
            ImageView btnBackHeader = ViewBindings.findChildViewById(rootView, id);
            if (btnBackHeader == null) {
                break missingId;
            }

            id = R.id.btnClearSearch;
            ImageView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearch == null) {
                break missingId;
            }

            id = R.id.btnGpsDetect;
            MaterialButton btnGpsDetect = ViewBindings.findChildViewById(rootView, id);
            if (btnGpsDetect == null) {
                break missingId;
            }

            id = R.id.chkSetAsDefault;
            CheckBox chkSetAsDefault = ViewBindings.findChildViewById(rootView, id);
            if (chkSetAsDefault == null) {
                break missingId;
            }

            id = R.id.edtSearchMunicipality;
            EditText edtSearchMunicipality = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchMunicipality == null) {
                break missingId;
            }

            id = R.id.recyclerMunicipalities;
            RecyclerView recyclerMunicipalities = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMunicipalities == null) {
                break missingId;
            }

            id = R.id.txtEmptyList;
            TextView txtEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyList == null) {
                break missingId;
            }

            id = R.id.txtGpsStatus;
            TextView txtGpsStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtGpsStatus == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException after
            // all eight lookups have passed.
            return new ActivitySelectMunicipalityBinding((LinearLayout) rootView, btnBackHeader,
                    btnClearSearch, btnGpsDetect, chkSetAsDefault, edtSearchMunicipality,
                    recyclerMunicipalities, txtEmptyList, txtGpsStatus);
        }
        // Reached only through a break; the resource name gives the readable id of the first
        // missing view for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
