/*
 * Draws one player slot of a formation: a name, a coloured ball, two arrow glyphs and a status
 * strip. The constructors only inflate the layout into this view; onFinishInflate then stores the
 * child views, so setPlayerInfo and the shake methods depend on that lookup having run.
 * setPlayerInfo maps the two ratings to arrow colours, the position to a ball drawable, and the
 * position together with type and subtype to a status colour. A rating of 0 greys out the arrows
 * and the strip. startShake and stopShake run a shake animation on the ball.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class CustomPositionView extends RelativeLayout {
    private View statusView;
    private TextView nameView;
    private TextView defenseView;
    private TextView attackView;
    private View ballView;

    public CustomPositionView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CustomPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
         inflateLayout(context);
    }

    public CustomPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomPositionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    private void inflateLayout(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout's children to this view; their references are picked up in
        // onFinishInflate.
        inflater.inflate(R.layout.position_formation_customview, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.nameView = findViewById(R.id.player_name);
        this.ballView = findViewById(R.id.ball);
        this.attackView = findViewById(R.id.attack_wr);
        this.defenseView = findViewById(R.id.def_wr);
        this.statusView = findViewById(R.id.player_status);
    }

    public void setPlayerInfo(final Context context, final String pname, final int prating, final int xrating,
                              final int type, final int subtype, final int pos) {
        // The font is loaded from assets on every call; createFromAsset throws a RuntimeException
        // if the asset is missing.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        defenseView.setTypeface(font);
        attackView.setTypeface(font);
        // These strings hold glyphs from the icon font, which is why the typeface is set on both
        // views first.
        defenseView.setText(R.string.font_awesome_longarrow_down);
        attackView.setText(R.string.font_awesome_longarrow_up);
        int ballNeutral = ContextCompat.getColor(context, R.color.ball_red);
        int ballAttacking =  ContextCompat.getColor(context, R.color.subscolor2);
        int ballDefending = ContextCompat.getColor(context, R.color.ball_darkgreen);
        int ballRetreat = ContextCompat.getColor(context, R.color.ball_lessgreen);

        // Rating 1 gives the neutral colour and 2 the attacking colour; anything else, including
        // 0, gives the defending colour. A rating of 0 is then overridden at the end of the
        // method.
        if (prating == 1)
            defenseView.setTextColor(ballNeutral);
        else if(prating == 2)
            defenseView.setTextColor(ballAttacking);
        else
            defenseView.setTextColor(ballDefending);

        if (xrating == 1)
            attackView.setTextColor(ballNeutral);
        else if (xrating == 2)
            attackView.setTextColor(ballAttacking);
        else
            attackView.setTextColor(ballDefending);

        nameView.setText(pname);

        // Three bands: pos 21 and above gets dark green, 6 to 20 yellow, and 5 or less (including
        // 0 or negative values) red. For example, pos 6 is yellow and pos 5 is red.
        if(pos>=21) {
            ballView.setBackground(ContextCompat.getDrawable(context, R.drawable.circletextview_32dp_darkgreen));
        }
        else if(pos>=6) {
            ballView.setBackground(ContextCompat.getDrawable(context, R.drawable.circletextview_32dp_subyellow2));
        }
        else {
            ballView.setBackground(ContextCompat.getDrawable(context, R.drawable.circletextview_32dp_red));
        }

        // status color depends on the position group and the type/subtype combination
        if((pos == 21)||(pos == 25))
        {
            // Positions 21 and 25 are checked before the general pos > 21 branch, so they use this
            // table. There, subtype 1 with type 3 is the defending case, the reverse of the table
            // used by the other positions above 21.
            if((type == 3) && (subtype == 1))
                statusView.setBackgroundColor(ballDefending);
            else if((type == 3) && (subtype == 0))
                statusView.setBackgroundColor(ballRetreat);
            else if((type == 2) && (subtype == 1))
                statusView.setBackgroundColor(ballAttacking);
            else
                statusView.setBackgroundColor(ballNeutral);
        }
        else if(pos > 21)
        {
            // Reached by pos 22, 23, 24 and 26 or higher.
            if((type == 3) && (subtype == 0))
                statusView.setBackgroundColor(ballDefending);
            else if((type == 3) && (subtype == 1))
                statusView.setBackgroundColor(ballRetreat);
            else if((type == 2) && (subtype == 0))
                statusView.setBackgroundColor(ballAttacking);
            else
                statusView.setBackgroundColor(ballNeutral);
        }
        else if((pos == 13)||(pos == 12)||(pos == 14)||(pos == 7)||(pos == 8)||(pos == 9)||(pos == 17)||(pos == 18)||(pos == 19))
        {
            // Applies only to the listed positions between 7 and 19. For example, pos 13 with type
            // 1 and subtype 0 gives the attacking colour.
            if((type == 2) && (subtype == 0))
                statusView.setBackgroundColor(ballDefending);
            else if((type == 2) && (subtype == 1))
                statusView.setBackgroundColor(ballRetreat);
            else if((type == 1) && (subtype == 0))
                statusView.setBackgroundColor(ballAttacking);
            else if((type == 3) && (subtype == 0))
                statusView.setBackgroundColor(ballAttacking);
            else
                statusView.setBackgroundColor(ballNeutral);
        }
        else if (pos > 5)
        {
            // Reached by the remaining positions from 6 to 20 (6, 10, 11, 15, 16 and 20). For
            // example, pos 10 with type 2 and subtype 1 gives the defending colour.
            if((type == 2) && (subtype == 1))
                statusView.setBackgroundColor(ballDefending);
            else if((type == 2) && (subtype == 0))
                statusView.setBackgroundColor(ballRetreat);
            else if((type == 1) && (subtype == 1))
                statusView.setBackgroundColor(ballAttacking);
            else if((type == 3) && (subtype == 1))
                statusView.setBackgroundColor(ballAttacking);
            else
                statusView.setBackgroundColor(ballNeutral);

        }
        else if((pos == 1)||(pos == 5))
        {
            if((type == 1) && (subtype == 1))
                statusView.setBackgroundColor(ballDefending);
            else if((type == 1) && (subtype == 0))
                statusView.setBackgroundColor(ballRetreat);
            else if((type == 2) && (subtype == 1))
                statusView.setBackgroundColor(ballAttacking);
            else
                statusView.setBackgroundColor(ballNeutral);

        }
        else
        {
            // Reached by every pos of 5 or below other than 1 and 5, including 0 and negative
            // values.
            if((type == 1) && (subtype == 0))
                statusView.setBackgroundColor(ballDefending);
            else if((type == 1) && (subtype == 1))
                statusView.setBackgroundColor(ballRetreat);
            else if((type == 2) && (subtype == 0))
                statusView.setBackgroundColor(ballAttacking);
            else
                statusView.setBackgroundColor(ballNeutral);

        }

        // The no-player style overrides only the arrow and status colours; the name and ball
        // drawable set above remain.
        if (prating == 0)
            setNoPlayerStyle(ContextCompat.getColor(context, R.color.colorTextDisabled2));

    }

    public void setNoPlayerStyle(int color)
    {
        defenseView.setTextColor(color);
        attackView.setTextColor(color);
        statusView.setBackgroundColor(color);
    }

    public void startShake(Context context) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.shake);
        ballView.startAnimation(anim);
    }

    public void stopShake() {
        // Requires an animation on the ball, normally from startShake, because getAnimation's
        // result is dereferenced without a check.
        ballView.getAnimation().cancel();
        ballView.clearAnimation();
    }

    /**
     * Returns null when no animation is attached, which lets callers tell whether the ball is
     * shaking.
     */
    public Animation getAnime() { return ballView.getAnimation(); }



    // The older formation fragments pass a context; the disabled colour comes from it.
    public void setNoPlayerStyle(Context context) { setNoPlayerStyle(ContextCompat.getColor(context, R.color.colorTextDisabled2)); }
}
