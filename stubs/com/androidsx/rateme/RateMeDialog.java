// Stand-in for the rate-me dialog library (com.androidsx.rateme), which no registry serves here.
// Not the real library: only the members the app calls. The user picks 1-5 stars; Rate opens the
// store page at 4 stars or more, else an e-mail to the feedback address; Share sends the store link.
package com.androidsx.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * The Builder collects the app's package and name, the share flag, an optional icon and feedback
 * address, and five colours into one Bundle that build() attaches as the fragment's arguments;
 * onCreateDialog reads the same keys back to build its views in code. Rate stays disabled until a
 * non-zero rating is set, and a tap on it always dismisses the dialog, even when under 4 stars
 * with no address set, where nothing else starts.
 */
public class RateMeDialog extends DialogFragment {

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String appPackageName, String appName) {
            args.putString("package", appPackageName);
            args.putString("name", appName);
            args.putBoolean("share", true);
            args.putInt("header", Color.DKGRAY);
            args.putInt("body", Color.GRAY);
            args.putInt("divider", Color.LTGRAY);
            args.putInt("button", Color.DKGRAY);
            args.putInt("pressed", Color.BLACK);
        }

        public Builder enableFeedbackByEmail(String email) { args.putString("email", email); return this; }

        public Builder showAppIcon(int iconId) { args.putInt("icon", iconId); return this; }

        public Builder setShowShareButton(boolean show) { args.putBoolean("share", show); return this; }

        public Builder setHeaderBackgroundColor(int color) { args.putInt("header", color); return this; }

        public Builder setBodyBackgroundColor(int color) { args.putInt("body", color); return this; }

        public Builder setLineDividerColor(int color) { args.putInt("divider", color); return this; }

        public Builder setRateButtonBackgroundColor(int color) { args.putInt("button", color); return this; }

        public Builder setRateButtonPressedBackgroundColor(int color) { args.putInt("pressed", color); return this; }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final String pkg = args.getString("package");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(args.getInt("body"));

        LinearLayout header = new LinearLayout(getActivity());
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(args.getInt("header"));
        header.setPadding(24, 24, 24, 24);
        if (args.getInt("icon") != 0) {
            ImageView icon = new ImageView(getActivity());
            icon.setImageResource(args.getInt("icon"));
            header.addView(icon);
        }
        TextView title = new TextView(getActivity());
        title.setText("Rate " + args.getString("name"));
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(16, 0, 16, 0);
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (args.getBoolean("share")) {
            Button share = new Button(getActivity());
            share.setText("Share");
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                            "http://play.google.com/store/apps/details?id=" + pkg);
                    startActivity(Intent.createChooser(send, "Share"));
                }
            });
            header.addView(share);
        }
        root.addView(header);
        View divider = new View(getActivity());
        divider.setBackgroundColor(args.getInt("divider"));
        root.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 4);

        final RatingBar stars = new RatingBar(getActivity());
        stars.setNumStars(5);
        stars.setStepSize(1);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wrap.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(stars, wrap);

        final Button rate = new Button(getActivity());
        rate.setText("Rate");
        rate.setTextColor(Color.WHITE);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt("pressed")));
        background.addState(new int[0], new ColorDrawable(args.getInt("button")));
        rate.setBackground(background);
        rate.setEnabled(false);
        root.addView(rate);
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rate.setEnabled(rating > 0);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stars.getRating() >= 4) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } else if (args.getString("email") != null) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("email")))
                            .putExtra(Intent.EXTRA_SUBJECT, args.getString("name") + " feedback"));
                }
                dismiss();
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(root).setNegativeButton("No, thanks", null).create();
    }
}
