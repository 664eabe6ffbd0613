/*
 * Binds the views of a card-linking form whose root is a CoordinatorLayout. The form has an app
 * bar with a collapsing toolbar and a toolbar, help and call-to-action controls, and three text
 * inputs, each with its own input layout, for card number, ID number and ID type. inflate builds
 * the view tree from its layout resource and passes the root to bind. bind resolves each view by
 * id and throws naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvobex.lite.R;
import com.dorvobex.lite.ui.view.SetelTextInputLayout;

public final class LinkPhysicalCardBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as TextView, so any TextView subclass with id button_cta satisfies the lookup.
     */
    @NonNull
    public final TextView buttonCta;

    @NonNull
    public final Button buttonHelp;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Not looked up: bind stores the root itself here, so coordinator and getRoot() return the
     * same object.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextInputEditText textCardNumber;

    @NonNull
    public final TextInputEditText textIdNumber;

    @NonNull
    public final TextInputEditText textIdType;

    @NonNull
    public final TextInputLayout cardNumberLayout;

    @NonNull
    public final TextInputLayout idNumberLayout;

    /**
     * The view with id til_id_type must be of this custom input layout class, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final SetelTextInputLayout idTypeLayout;

    @NonNull
    public final Toolbar toolbar;

    private LinkPhysicalCardBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull TextView buttonCta, @NonNull Button buttonHelp,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinator, @NonNull TextInputEditText textCardNumber,
            @NonNull TextInputEditText textIdNumber, @NonNull TextInputEditText textIdType,
            @NonNull TextInputLayout cardNumberLayout, @NonNull TextInputLayout idNumberLayout,
            @NonNull SetelTextInputLayout idTypeLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonCta = buttonCta;
        this.buttonHelp = buttonHelp;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.textCardNumber = textCardNumber;
        this.textIdNumber = textIdNumber;
        this.textIdType = textIdType;
        this.cardNumberLayout = cardNumberLayout;
        this.idNumberLayout = idNumberLayout;
        this.idTypeLayout = idTypeLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkPhysicalCardBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup. When a lookup fails, the break leaves id holding the
        // missing view's id for the error path after the block.
        missingId: {
            id = R.id.appbarLayout;
            // findChildViewById searches below the root's children, not the root itself, and
            // returns the first match in child order, or null.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.button_cta;
            TextView buttonCta = ViewBindings.findChildViewById(rootView, id);
            if (buttonCta == null) {
                break missingId;
            }

            id = R.id.button_help;
            Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The cast sits between the lookups. A missing view from the lookups above is reported
            // first. After that, a root that is not a CoordinatorLayout throws ClassCastException
            // here, before the text fields are searched.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.text_card_number;
            TextInputEditText textCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (textCardNumber == null) {
                break missingId;
            }

            id = R.id.text_id_number;
            TextInputEditText textIdNumber = ViewBindings.findChildViewById(rootView, id);
            if (textIdNumber == null) {
                break missingId;
            }

            id = R.id.text_id_type;
            TextInputEditText textIdType = ViewBindings.findChildViewById(rootView, id);
            if (textIdType == null) {
                break missingId;
            }

            // Text fields and their input layouts are looked up separately. Nothing here checks
            // that each field sits inside its matching layout.
            id = R.id.til_card_number;
            TextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberLayout == null) {
                break missingId;
            }

            id = R.id.til_id_number;
            TextInputLayout idNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (idNumberLayout == null) {
                break missingId;
            }

            id = R.id.til_id_type;
            SetelTextInputLayout idTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (idTypeLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView and coordinator both receive the same root object.
            return new LinkPhysicalCardBinding((CoordinatorLayout) rootView, appBar, buttonCta,
                    buttonHelp, collapsingToolbar, coordinator, textCardNumber, textIdNumber,
                    textIdType, cardNumberLayout, idNumberLayout, idTypeLayout, toolbar);
        }
        // Example: if til_id_number is absent, id is R.id.til_id_number at the break, and the
        // message ends with ":id/til_id_number".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    @NonNull
    public static LinkPhysicalCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself for bind. A non-null
        // parent still provides layout parameters for that root.
        View root = inflater.inflate(R.layout.fragment_link_physical_mesra_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
