/*
 * Binds the views of the full-screen layout. inflate parses the layout without attaching it to a
 * parent, and bind looks up each required child view by resource id, casting it to its expected
 * type. Once every lookup yields a view, the views go to the private constructor, which stores
 * them in fields that callers read directly. The root FrameLayout serves both as the root returned
 * by getRoot and as the container field. A missing child ends construction with an exception
 * naming that view's resource name, so no binding is built around a null view.
 */
package com.jallelor.sdk.chars;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallelor.sdk.R;
import com.jallelor.sdk.effect.FrameRenderer;
import com.jallelor.sdk.overlay.Companion;
import com.jallelor.sdk.overlay.FaceOverlayView;
import com.jallelor.sdk.overlay.ShimmerImageView;

import q1.a_2;
import q1.b_2;

/**
 * Holds one reference per required view of the inflated layout; instances come only from bind
 * because the constructor is private.
 */
public final class FullScreenBinding implements a_2 {

    private final FrameLayout rootLayout;

    public final ImageView closeButton;

    public final FrameLayout container;

    private LinearLayout header;

    public final FrameLayout headerContainer;

    public final FaceOverlayView hovalView;

    public final ImageView imageHistogramPreview;

    public final ShimmerImageView jallelorLogo;

    public final Companion liveDebugOverlay;

    public final ImageView logoImage;

    public final TextView promptText;

    public final FrameRenderer renderer;

    public final AppCompatTextView debugText;

    public final AppCompatTextView titleText;

    /**
     * Receives views that bind has already checked to be non-null; rootLayout and container are
     * the same object.
     */
    private FullScreenBinding(final FrameLayout rootLayout, final ImageView closeButton, final FrameLayout container, final LinearLayout header, final FrameLayout headerContainer, final FaceOverlayView hovalView, final ImageView imageHistogramPreview, final ShimmerImageView jallelorLogo, final Companion liveDebugOverlay, final ImageView logoImage, final TextView promptText, final FrameRenderer renderer, final AppCompatTextView debugText,
                                  final AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.container = container;
        this.header = header;
        this.headerContainer = headerContainer;
        this.hovalView = hovalView;
        this.imageHistogramPreview = imageHistogramPreview;
        this.jallelorLogo = jallelorLogo;
        this.liveDebugOverlay = liveDebugOverlay;
        this.logoImage = logoImage;
        this.promptText = promptText;
        this.renderer = renderer;
        this.debugText = debugText;
        this.titleText = titleText;
    }

    public final FrameLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Satisfies a_2 by returning the root FrameLayout, widened to View.
     */
    @Override
    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * Public entry point; the inflating and the binding both happen in inflateLayout.
     */
    public static FullScreenBinding inflate(final LayoutInflater inflater) {
      return inflateLayout(inflater);
    }

    private static FullScreenBinding inflateLayout(final LayoutInflater inflater) {

        // A null parent with attachToRoot false leaves the view detached, so the caller must still
        // place it in a hierarchy, for example via setContentView(getRoot()).
        final View root = inflater.inflate(R.layout.activity_full_screen, null, false);
        return bind(root);
    }

    private static FullScreenBinding bind(View rootView) {
        // Each required child view is looked up in turn; the first missing one ends in the exception below.
        int id;
        // Any break jumps past the return to the code after this block, with id still holding the
        // id whose lookup failed.
        missingId:
        {
            // Setting id before each lookup is what lets the error path name the right view; a
            // lookup added without updating id would report the previous view's name.
            id = R.id.jallelor__closeButtonImageView;

            // A view of the wrong class fails at this cast with ClassCastException rather than
            // with the missing-view exception.
            final ImageView closeButton = (ImageView) b_2.a(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The container is the root itself, cast rather than looked up, so it can never be
            // missing.
            final FrameLayout container = (FrameLayout) rootView;

            id = R.id.jallelor__header;
            final LinearLayout header = (LinearLayout) b_2.a(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.jallelor_header_container;
            final FrameLayout headerContainer = (FrameLayout) b_2.a(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.jallelor__hovalView;
            final FaceOverlayView hovalView = (FaceOverlayView) b_2.a(rootView, id);
            if (hovalView == null) {
                break missingId;
            }

            id = R.id.jallelor__imageHistogramPreView;
            final ImageView imageHistogramPreview = (ImageView) b_2.a(rootView, id);
            if (imageHistogramPreview == null) {
                break missingId;
            }

            id = R.id.jallelor__jallelorLogoImageView;
            final ShimmerImageView jallelorLogo = (ShimmerImageView) b_2.a(rootView, id);
            if (jallelorLogo == null) {
                break missingId;
            }

            id = R.id.jallelor__liveness_debug_overlay;
            final Companion liveDebugOverlay = (Companion) b_2.a(rootView, id);
            if (liveDebugOverlay == null) {
                break missingId;
            }

            id = R.id.jallelor__logoImageView;
            final ImageView logoImage = (ImageView) b_2.a(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.jallelor__promptTextView;
            final TextView promptText = (TextView) b_2.a(rootView, id);
            if (promptText == null) {
                break missingId;
            }

            id = R.id.jallelor__rendererView;
            final FrameRenderer renderer = (FrameRenderer) b_2.a(rootView, id);
            if (renderer == null) {
                break missingId;
            }

            id = R.id.jallelor__textViewDebug;
            final AppCompatTextView debugText = (AppCompatTextView) b_2.a(rootView, id);
            if (debugText == null) {
                break missingId;
            }

            id = R.id.jallelor__titleTextView;
            final AppCompatTextView titleText = (AppCompatTextView) b_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups produced views.
            return new FullScreenBinding((FrameLayout) rootView, closeButton, container, header, headerContainer, hovalView, imageHistogramPreview, jallelorLogo, liveDebugOverlay, logoImage, promptText, renderer, debugText, titleText);
        }
        // For example, if only the title lookup fails, id equals R.id.jallelor__titleTextView and
        // its full resource name, in package:type/entry form, goes into the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
