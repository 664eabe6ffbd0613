/*
 * Gives typed access to the views of a top-up landing layout rooted at a LinearLayout. inflate
 * builds R.layout.fragment_topup_landing, adds it to a parent if asked, and then always calls
 * bind. bind can also be called on its own with a view inflated elsewhere. It resolves fifteen
 * required descendants in a fixed order, stops at the first one that is missing and throws an
 * exception naming it. On success, the private constructor stores each reference in a public final
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvobex.lite.R;
import com.dorvobex.lite.utils.views.NoticeComponentView;

public final class TopupLandingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonHelp;

    /**
     * The bank and voucher images and their chevrons may sit inside the two row layouts. bind
     * still finds them from the root, because each lookup searches the whole subtree below each
     * direct child.
     */
    @NonNull
    public final ImageView imageViewBank;

    @NonNull
    public final ImageView imageViewChevronRightBank;

    @NonNull
    public final ImageView imageViewChevronRightVoucher;

    @NonNull
    public final ImageView imageViewVoucher;

    /**
     * Stored as ConstraintLayout, so the row views with these ids must be of that class for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final ConstraintLayout layoutTopUpBank;

    @NonNull
    public final ConstraintLayout layoutTopUpVoucher;

    /**
     * A custom view type that bind requires, so the layout must declare one with id noticeView.
     */
    @NonNull
    public final NoticeComponentView noticeView;

    @NonNull
    public final TextView textViewActivationCardDescription;

    @NonNull
    public final TextView textViewActivationCardTitle;

    @NonNull
    public final TextView textViewLinkingCardDescription;

    @NonNull
    public final TextView textViewLinkingCardTitle;

    @NonNull
    public final TextView textViewTitleTopup;

    /**
     * The androidx AppCompat Toolbar. A framework Toolbar with the same id would pass the null
     * check but fail the cast when it is assigned in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View viewTopDivider;

    /**
     * Private. Every argument arrives from bind after its null check has passed.
     */
    private TopupLandingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHelp,
            @NonNull ImageView imageViewBank, @NonNull ImageView imageViewChevronRightBank,
            @NonNull ImageView imageViewChevronRightVoucher, @NonNull ImageView imageViewVoucher,
            @NonNull ConstraintLayout layoutTopUpBank, @NonNull ConstraintLayout layoutTopUpVoucher,
            @NonNull NoticeComponentView noticeView,
            @NonNull TextView textViewActivationCardDescription,
            @NonNull TextView textViewActivationCardTitle,
            @NonNull TextView textViewLinkingCardDescription,
            @NonNull TextView textViewLinkingCardTitle, @NonNull TextView textViewTitleTopup,
            @NonNull Toolbar toolbar, @NonNull View viewTopDivider) {
        this.rootView = rootView;
        this.buttonHelp = buttonHelp;
        this.imageViewBank = imageViewBank;
        this.imageViewChevronRightBank = imageViewChevronRightBank;
        this.imageViewChevronRightVoucher = imageViewChevronRightVoucher;
        this.imageViewVoucher = imageViewVoucher;
        this.layoutTopUpBank = layoutTopUpBank;
        this.layoutTopUpVoucher = layoutTopUpVoucher;
        this.noticeView = noticeView;
        this.textViewActivationCardDescription = textViewActivationCardDescription;
        this.textViewActivationCardTitle = textViewActivationCardTitle;
        this.textViewLinkingCardDescription = textViewLinkingCardDescription;
        this.textViewLinkingCardTitle = textViewLinkingCardTitle;
        this.textViewTitleTopup = textViewTitleTopup;
        this.toolbar = toolbar;
        this.viewTopDivider = viewTopDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view object that bind received, typed as LinearLayout.
        return rootView;
    }

    @NonNull
    public static TopupLandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the inflated LinearLayout rather than the parent, so bind
        // sees the layout root. The parent is still used to build its layout params.
        View root = inflater.inflate(R.layout.fragment_topup_landing, parent, false);
        // parent is dereferenced here, so it must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view throws from bind, so inflate never returns a partly filled binding.
        return bind(root);
    }

    @NonNull
    public static TopupLandingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed check breaks out of this labeled block to the throw below, with id still set
        // to the id that failed.
        missingId: {
            // Lookups run in this order, so if both button_help and toolbar are missing, only
            // button_help is reported.
            id = R.id.button_help;
            // findChildViewById casts its result to the type of the variable. A view with the
            // right id but the wrong class gets past the null check and throws ClassCastException
            // on assignment instead.
            Button buttonHelp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelp == null) {
                break missingId;
            }

            id = R.id.imageView_bank;
            ImageView imageViewBank = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBank == null) {
                break missingId;
            }

            id = R.id.imageView_chevron_right_bank;
            ImageView imageViewChevronRightBank = ViewBindings.findChildViewById(rootView, id);
            if (imageViewChevronRightBank == null) {
                break missingId;
            }

            id = R.id.imageView_chevron_right_voucher;
            ImageView imageViewChevronRightVoucher = ViewBindings.findChildViewById(rootView, id);
            if (imageViewChevronRightVoucher == null) {
                break missingId;
            }

            id = R.id.imageView_voucher;
            ImageView imageViewVoucher = ViewBindings.findChildViewById(rootView, id);
            if (imageViewVoucher == null) {
                break missingId;
            }

            id = R.id.layout_top_up_bank;
            ConstraintLayout layoutTopUpBank = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopUpBank == null) {
                break missingId;
            }

            id = R.id.layout_top_up_voucher;
            ConstraintLayout layoutTopUpVoucher = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopUpVoucher == null) {
                break missingId;
            }

            id = R.id.noticeView;
            NoticeComponentView noticeView = ViewBindings.findChildViewById(rootView, id);
            if (noticeView == null) {
                break missingId;
            }

            id = R.id.textView_activation_card_description;
            TextView textViewActivationCardDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewActivationCardDescription == null) {
                break missingId;
            }

            id = R.id.textView_activation_card_title;
            TextView textViewActivationCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewActivationCardTitle == null) {
                break missingId;
            }

            id = R.id.textView_linking_card_description;
            TextView textViewLinkingCardDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewLinkingCardDescription == null) {
                break missingId;
            }

            id = R.id.textView_linking_card_title;
            TextView textViewLinkingCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewLinkingCardTitle == null) {
                break missingId;
            }

            id = R.id.textView_title_topup;
            TextView textViewTitleTopup = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleTopup == null) {
                break missingId;
            }

            // If several descendants share this id, the first match found while walking the root's
            // direct children in order is used.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_top_divider;
            View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewTopDivider == null) {
                break missingId;
            }

            // Needs the root itself to be a LinearLayout, otherwise this throws ClassCastException
            // after all fifteen lookups have succeeded.
            return new TopupLandingBinding((LinearLayout) rootView, buttonHelp, imageViewBank,
                    imageViewChevronRightBank, imageViewChevronRightVoucher, imageViewVoucher,
                    layoutTopUpBank, layoutTopUpVoucher, noticeView,
                    textViewActivationCardDescription, textViewActivationCardTitle,
                    textViewLinkingCardDescription, textViewLinkingCardTitle, textViewTitleTopup,
                    toolbar, viewTopDivider);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry form of
        // the id, e.g. a name ending in id/view_top_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
