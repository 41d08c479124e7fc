// Stand-in for rm.com.youtubeplayicon.PlayIconDrawable of youtube-play-icon (not served): a
// Drawable that shows a play triangle or two pause bars and morphs from one to the other when
// its state changes, telling a StateListener of each new state.
package rm.com.youtubeplayicon;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PlayIconDrawable extends Drawable {

    public enum IconState {
        PLAY, PAUSE
    }

    public interface StateListener {
        void onStateChanged(IconState currentState);
    }

    // Corner points (x, y as fractions of the bounds) of two quads: the halves of the play
    // triangle, and the two pause bars. Drawing blends them by progress (0 play, 1 pause).
    private static final float[][] PLAY = {
            {0.2f, 0.1f, 0.5f, 0.275f, 0.5f, 0.725f, 0.2f, 0.9f},
            {0.5f, 0.275f, 0.85f, 0.5f, 0.85f, 0.5f, 0.5f, 0.725f}};
    private static final float[][] PAUSE = {
            {0.2f, 0.1f, 0.4f, 0.1f, 0.4f, 0.9f, 0.2f, 0.9f},
            {0.6f, 0.1f, 0.8f, 0.1f, 0.8f, 0.9f, 0.6f, 0.9f}};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final StateListener stateListener;
    private IconState iconState;
    private float progress;

    private PlayIconDrawable(Builder builder) {
        paint.setColor(builder.color);
        iconState = builder.initialState;
        progress = iconState == IconState.PAUSE ? 1f : 0f;
        stateListener = builder.stateListener;
        animator.setDuration(builder.duration);
        animator.setInterpolator(builder.interpolator);
        animator.addListener(builder.animatorListener);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public static Builder builder() {
        return new Builder();
    }

    public IconState getIconState() {
        return iconState;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** Takes the state at once and morphs the shape to it. */
    public void animateToState(IconState state) {
        if (state == iconState) {
            return;
        }
        iconState = state;
        animator.cancel();
        animator.setFloatValues(progress, state == IconState.PAUSE ? 1f : 0f);
        animator.start();
        stateListener.onStateChanged(state);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        path.reset();
        for (int quad = 0; quad < 2; quad++) {
            for (int corner = 0; corner < 4; corner++) {
                float fx = PLAY[quad][corner * 2] + (PAUSE[quad][corner * 2] - PLAY[quad][corner * 2]) * progress;
                float fy = PLAY[quad][corner * 2 + 1] + (PAUSE[quad][corner * 2 + 1] - PLAY[quad][corner * 2 + 1]) * progress;
                float x = bounds.left + fx * bounds.width();
                float y = bounds.top + fy * bounds.height();
                if (corner == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int color;
        private TimeInterpolator interpolator;
        private long duration = 300;
        private IconState initialState = IconState.PLAY;
        private Animator.AnimatorListener animatorListener;
        private StateListener stateListener;

        public Builder withColor(int color) {
            this.color = color;
            return this;
        }

        public Builder withInterpolator(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder withDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder withInitialState(IconState initialState) {
            this.initialState = initialState;
            return this;
        }

        public Builder withAnimatorListener(Animator.AnimatorListener animatorListener) {
            this.animatorListener = animatorListener;
            return this;
        }

        public Builder withStateListener(StateListener stateListener) {
            this.stateListener = stateListener;
            return this;
        }

        /** Builds the drawable and shows it in the ImageView. */
        public PlayIconDrawable into(ImageView imageView) {
            PlayIconDrawable drawable = new PlayIconDrawable(this);
            imageView.setImageDrawable(drawable);
            return drawable;
        }
    }
}
